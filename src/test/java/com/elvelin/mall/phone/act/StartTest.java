/*
 * Drives the app under Robolectric through a launch from the home screen, switching between tabs,
 * leaving with the back key and recreating the main screen, and checks the visible fragments and
 * the stored login. The first test puts one row into the XPhoneProvider stub, built from the test
 * server's account for NUMBER. It registers the stub under the authority com.torvetra.login before
 * launching, so the launch can read that login. The After method empties the stub's static row
 * list. The helpers start, next, idle and texts are inherited from AppTest.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.fragment.BusinessWraperFragment;
import com.elvelin.mall.phone.act.ui.fragment.HomeFragment;
import com.elvelin.mall.phone.act.ui.fragment.MeFragment;
import com.elvelin.mall.phone.act.ui.fragment.ShopFragment;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.XPhoneProvider;

public class StartTest extends AppTest {

    @After
    public void clearProvider() {
        // rows is static, so it outlives the test; clearing it keeps one test's seeded login from
        // reaching the next test.
        XPhoneProvider.rows.clear();
    }

    @Test
    public void launchImportsTheOtherAppsLoginThenShowsHome() {
        JsonObject a = server.account(NUMBER);
        // The ten values make up one provider row. The fourth value is the server's credential for
        // the account and the fifth is the number, which is later expected back as display_name.
        XPhoneProvider.rows.add(new String[]{"200", "10001", "北京", server.credential(a), NUMBER, "1",
                "标准资费套餐", "0", "38", "王小明"});
        // The stub must be registered before the launch below, which is expected to query it.
        Robolectric.setupContentProvider(XPhoneProvider.class, "com.torvetra.login");

        // The launcher intent of the app's own package, as if the user tapped the app's icon.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(DataInstance.getInstance().isMobileLogin());
        assertEquals(NUMBER, SharedPreferencesUtilsNew.get(app, "display_name", ""));

        // Runs the main looper's tasks that fall due within five seconds, so a delayed move to the
        // main screen takes place before that activity is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        MainTabActivity main = next();
        Fragment home = main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        assertTrue(home instanceof HomeFragment && home.isVisible());
        assertTrue(texts(main).contains("[话费充值]"));
    }

    @Test
    public void tabsShowTheirScreensAndBackExitsOnTheSecondPress() {
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tab_group);
        // screens[i] is the fragment expected for ids[i]. Home comes last, so the loop also checks
        // returning to a tab whose fragment already exists.
        Class<?>[] screens = {BusinessWraperFragment.class, ShopFragment.class, MeFragment.class, HomeFragment.class};
        int[] ids = {R.id.tab_business, R.id.tab_shop, R.id.tab_me, R.id.tab_home};
        for (int i = 0; i < ids.length; i++) {
            tabs.check(ids[i]);
            idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Each fragment the manager holds is checked, so the tabs left earlier must be
                // hidden, not merely present, and only the checked tab's fragment may be visible.
                assertEquals(screens[i].isInstance(f), f.isVisible());
            }
        }

        // No idle follows the post, so the switch to the business tab must already have happened
        // when post returns.
        EventBus.getDefault().post(new EventBean(1001));
        assertEquals(R.id.tab_business, tabs.getCheckedRadioButtonId());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press only warns. The second press comes straight after, inside the exit
        // interval, so it finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneFragmentPerTabAndShowsTheCheckedOne() {
        // setup() takes the activity through create, start and resume, so the tab group exists
        // before a tab is checked.
        ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
        ((RadioGroup) c.get().findViewById(R.id.tab_group)).check(R.id.tab_me);
        idle();
        c.recreate(); // e.g. the phone is turned
        idle();
        List<Fragment> fragments = c.get().getSupportFragmentManager().getFragments();
        // Exactly two fragments are expected: home, created at start, and me, checked before the
        // recreate. If restored fragments were not reused, the list would hold duplicates.
        assertEquals(2, fragments.size());
        for (Fragment f : fragments) {
            assertEquals(f instanceof MeFragment, f.isVisible());
        }
        // Ends the recreated activity's life so it does not stay alive after the test.
        c.pause().stop().destroy();
    }
}
