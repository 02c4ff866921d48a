package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elvelin.mall.phone.act.bean.HomePageBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.ApiServer;

/**
 * Runs the app as Android would, against the API server replacement on loopback: activities start
 * from the intents the app sends, and the main looper runs while HTTP answers come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Seed account of the server replacement (联通 number). */
    protected static final String NUMBER = "17091234567";
    protected static final String PASSWORD = "123456";

    protected ApiServer server;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<ActivityController<?>>();

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopAll() {
        for (ActivityController<?> c : controllers) {
            try {
                // Throwing here must not skip the remaining controllers or server.stop.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
        server.stop();
    }

    /** Starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            // The intent needs an explicit component, or this throws NullPointerException. The
            // cast is unchecked, so a wrong T fails at the caller's assignment.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the app asked for last. */
    protected <T extends Activity> T next() {
        // Consumes the intent, so each call returns the following start. The result is null when
        // nothing more was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(intent);
    }

    protected SimpleBackActivity page(SimplePage page) {
        return start(new Intent(app, SimpleBackActivity.class).putExtra(SimpleBackActivity.KEY_PAGE, page));
    }

    protected static void idle() {
        // Runs what is already queued on the main looper; work posted later by other threads waits
        // for the next call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) return;
                // fail throws AssertionError, an Error, so the catch below does not wrap it. The
                // condition is checked before the deadline, so one that already holds returns
                // without sleeping.
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Checked exceptions from the condition or an interrupted sleep become test failures.
            throw new AssertionError(e);
        }
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The page, created and started but not yet shown, so nothing the server answers has run. */
    protected ActivityController<SimpleBackActivity> opening(SimplePage page) {
        // Not added to controllers, so stopAll never tears it down. The caller owns it, and leave
        // destroys it.
        return Robolectric.buildActivity(SimpleBackActivity.class,
                new Intent(app, SimpleBackActivity.class).putExtra(SimpleBackActivity.KEY_PAGE, page)).create().start();
    }

    /** Leaves the activity, then runs the server's next n answers, which come after it is gone. */
    protected static void leave(ActivityController<?> c, int answers) {
        // Destroyed before any answer is counted or run, so the answers can only reach a page that
        // is gone. The test passes if handling them throws nothing.
        c.stop().destroy();
        MessageQueue queue = Looper.getMainLooper().getQueue();
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                int n = 0;
                // MessageQueue locks itself while enqueueing, so holding its lock here stops
                // answer threads from relinking the list while it is walked.
                synchronized (queue) { // Retrofit hands each answer to the main looper as a retrofit2 runnable
                    // Walks the pending message list by its private fields and only counts.
                    // Nothing runs until all the answers are queued, so every one of them is
                    // handled after the destroy.
                    for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                        if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith("retrofit2.")) n++;
                    }
                }
                if (n >= answers) break;
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Logs in through the app's own login page. */
    protected void login(String number, String password) {
        final Activity login = page(SimplePage.Login);
        type(login, R.id.login_name, number);
        type(login, R.id.login_pwd, password);
        click(login, R.id.login_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // If the page never finishes, waitFor fails after 10 s.
                return login.isFinishing();
            }
        });
    }

    /** Taps the Home grid entry with this title. */
    protected static void tapHome(Activity main, String title) {
        GridView grid = (GridView) main.findViewById(R.id.gv_home);
        ListAdapter items = grid.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (title.equals(((HomePageBean.HomeEntity) items.getItem(i)).getTitle())) {
                // getChildAt counts from the first visible child, so this view matches position i
                // only while the grid shows from its top.
                grid.performItemClick(grid.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(title);
    }

    /** The texts shown on the activity's screen, in order. */
    protected static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // A hidden view drops its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. Texts "A" and "B" give "[A][B]", so expectations match
        // contiguous runs in screen order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
