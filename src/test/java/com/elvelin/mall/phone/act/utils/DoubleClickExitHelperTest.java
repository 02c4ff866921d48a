/*
 * Checks DoubleClickExitHelper on a plain Robolectric activity. The first back press is consumed
 * and only shows a toast. A second press within EXIT_INTERVAL finishes the activity, and a press
 * after the interval only warns again. Robolectric's clock advances only when the looper is idled,
 * so two presses with no idle between them always fall inside the interval.
 */
package com.elvelin.mall.phone.act.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** 主界面按返回键: 第一次提示, 间隔内第二次退出 */
@RunWith(RobolectricTestRunner.class)
public class DoubleClickExitHelperTest {

    private final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void secondBackWithinIntervalFinishes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleClickExitHelper helper = new DoubleClickExitHelper(activity);

        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterIntervalOnlyWarnsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleClickExitHelper helper = new DoubleClickExitHelper(activity);

        helper.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Moves the main looper's clock 100 ms past the interval, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(DoubleClickExitHelper.EXIT_INTERVAL + 100, TimeUnit.MILLISECONDS);
        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        // Two toasts, one for each press, because both presses counted as first presses.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
