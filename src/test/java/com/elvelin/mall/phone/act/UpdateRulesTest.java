/*
 * Checks when an update is offered, whether it can be declined, and how the download reports
 * progress. The first two tests change the version object in server.state, which the app is
 * expected to fetch, then wait for the resulting dialogs and toasts. The download test gives
 * FileDownloadHelper a main-looper handler that keeps a copy of each message. It then sends
 * messages straight into DownAPKService's handler and reads the notification they produce. The
 * last checks cover a service start that must stop itself: one with a file name leading outside
 * the download folder, and one with no intent.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.fragment.HomeFragment;
import com.elvelin.mall.phone.act.update.DownAPKService;
import com.elvelin.mall.phone.act.utils.FileDownloadHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The rules the update rests on: which version counts as new, forced or not, the download's messages. */
public class UpdateRulesTest extends AppTest {

    @Test
    public void homeComparesTheVersionNameAndMeTheVersionCode() {
        JsonObject version = server.state.getAsJsonObject("version");
        version.addProperty("ver", "1.0"); // the app's name, a newer code
        final MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        // the banner's answer enables the update bar again: ask once it has come
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) main.findViewById(R.id.shouye_gallery_ovalLayout)).getChildCount() > 0;
            }
        });
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.tabcontent)).initUpVersion();
        // A disabled update bar shows that Home's check has run. Because Home compares version
        // names and the names are equal here, no dialog may have appeared.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !main.findViewById(R.id.shouye_top_gengxin).isEnabled();
            }
        });
        // Null means no dialog was shown at any point, not just that none is open now.
        assertNull(ShadowDialog.getLatestDialog());

        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_me);
        idle();
        // The Me tab compares version codes, and the server's code is newer, so it must offer the
        // update.
        click(main, R.id.rl_me_version_update);
        waitFor(dialogShown());
        // The dialog's text is read with a helper from HomeMeJobsTest.
        assertTrue(HomeMeJobsTest.dialogText(ShadowDialog.getLatestDialog()).contains("发现新版本1.0"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // With vercode 1 the server's code is no longer newer than the app's, as the toast
        // expected below shows.
        version.addProperty("vercode", 1);
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.rl_me_version_update);
        waitForToast("您当前已是最新版本！");
        // The version row must be hidden once the app is found to be current.
        assertFalse(main.findViewById(R.id.rl_me_version_update).isShown());
    }

    @Test
    public void onlyAForcedUpdateStaysAndComesBack() {
        ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Without is_force, a fresh main screen offers the update in a dialog that has a cancel
        // button.
        waitFor(dialogShown());
        Dialog later = ShadowDialog.getLatestDialog();
        later.findViewById(R.id.edit_cancel_btn).performClick();
        // Going to the background and back must not bring back an offer the user declined.
        c.pause().stop().start().resume();
        assertFalse(later.isShowing());
        c.pause().stop().destroy();

        server.state.getAsJsonObject("version").addProperty("is_force", 1);
        c = Robolectric.buildActivity(MainTabActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        AlertDialog forced = (AlertDialog) ShadowDialog.getLatestDialog();
        // Not cancelable, and no negative button, so the forced offer cannot be dismissed.
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting must start a service, which is the download.
        assertNotNull(shadowOf(app).getNextStartedService());
        c.pause().stop().start().resume();
        // Unlike the declined offer, the forced dialog is still showing after the activity
        // resumes.
        assertTrue(forced.isShowing());
        c.pause().stop().destroy();
    }

    @Test
    public void downloadReportsStartProgressAndEnd() throws Exception {
        final List<Message> messages = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The copy is needed because the looper recycles the original Message once
                // handleMessage returns.
                messages.add(Message.obtain(msg));
            }
        };
        File file = new File(app.getCacheDir(), "new.apk");
        // Downloads a 256 KiB file from the test server into the cache folder.
        new FileDownloadHelper(handler).newDownloadFile(server.baseUrl() + "apk/phone-1.1.apk", file.getPath());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // In these messages, what 0 marks the start, what 1 carries progress with arg1 as
                // bytes done and arg2 as the total, and what 2 marks the end. The test waits until
                // a message with what 2 has been received.
                return !messages.isEmpty() && messages.get(messages.size() - 1).what == 2;
            }
        });
        assertEquals(0, messages.get(0).what);
        int done = 0;
        // Every message between the first and the last must report progress, with arg1 strictly
        // rising and the last value equal to the full 262144 bytes.
        for (Message m : messages.subList(1, messages.size() - 1)) {
            assertEquals(1, m.what);
            assertTrue(m.arg1 > done);
            assertEquals(256 * 1024, m.arg2);
            done = m.arg1;
        }
        assertEquals(256 * 1024, done);
        assertEquals(256 * 1024, file.length());

        // the service turns the messages into its notification
        DownAPKService service = Robolectric.buildService(DownAPKService.class).create().get();
        // MyHandler is an inner class, so it has to be created from the service instance.
        Handler h = service.new MyHandler();
        h.sendEmptyMessage(0);
        // Progress 1 of 3 must show as 33.33%, which is 1/3 = 0.3333 rounded to two decimals, with
        // a progress maximum of 3.
        h.obtainMessage(1, 1, 3).sendToTarget();
        idle();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertEquals("正在下载,请稍后....", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("33.33%", n.extras.getString(Notification.EXTRA_INFO_TEXT));
        assertEquals(3, n.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        // a name that leads out of the download folder is not downloaded
        ServiceController<DownAPKService> outside = Robolectric.buildService(DownAPKService.class,
                new Intent().putExtra("apk_url", server.baseUrl() + "apk/phone-1.1.apk").putExtra("apk_name", "../x.apk"));
        // The URL points at a real file, so only the name is left to stop the download.
        outside.create().startCommand(0, 1);
        assertTrue(shadowOf(outside.get()).isStoppedBySelf());
    }

    @Test
    public void aDownloadRestartedWithoutItsIntentStops() {
        // the system restarts the killed service with no intent
        DownAPKService service = Robolectric.buildService(DownAPKService.class).create().get();
        // START_NOT_STICKY tells the system not to restart the service again after it is killed,
        // so a download that lost its intent is not retried.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static Callable<Boolean> dialogShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                // The latest dialog must also still be showing, so a dialog already dismissed does
                // not count.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        };
    }
}
