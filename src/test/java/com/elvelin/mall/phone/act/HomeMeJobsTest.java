/*
 * Drives the home tab, the update download, the Me tab with its avatar, Settings and About through
 * the app's screens, against the API server replacement. Most tests start MainTabActivity, wait
 * until server-driven content appears, then click and check the intents the app recorded.
 * Robolectric does not pass results between activities built on their own, so a test that starts a
 * page for a result hands the result back itself with receiveResult. The picked avatar is kept in
 * the xUtils database "u_you" and is read back from there. dialogText and find are package-visible
 * helpers that walk a view tree.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.fragment.MeFragment;
import com.elvelin.mall.phone.act.update.DownAPKService;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Home, the update download, Me with the avatar, Settings and About, as a user drives them. */
public class HomeMeJobsTest extends AppTest {

    @Test
    public void homeGridBannerHeaderAndYouNiGouOpenTheirPages() {
        final MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        final AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_home);
        // The second cell shows an icon only after the grid has been filled and its pictures
        // loaded.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return icon(grid.getChildAt(1)) != null;
            }
        });
        // 余额查询 needs login: the page asks for it, then shows the server's balance
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The balance page starts first and then starts the login page itself.
        final Activity balance = next();
        Activity loginPage = next();
        type(loginPage, R.id.login_name, NUMBER);
        type(loginPage, R.id.login_pwd, PASSWORD);
        click(loginPage, R.id.login_btn);
        waitFor(finishing(loginPage));
        // Hands the login page's result code to the balance page's pending request by hand, with
        // no data.
        shadowOf(balance).receiveResult(shadowOf(balance).getNextStartedActivityForResult().intent,
                shadowOf(loginPage).getResultCode(), null);
        waitFor(shows(balance, "[58.6元]"));

        // the banner: the server's pictures, one dot each, the timed switch moves the dot, a tap opens the entry
        final ImageView banner = (ImageView) ((ViewGroup) main.findViewById(R.id.shouye_gallery)).getChildAt(1);
        // A width of 640 marks the server's banner picture.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Drawable d = banner.getDrawable();
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 640;
            }
        });
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.shouye_gallery_ovalLayout);
        // One dot for each banner picture.
        assertEquals(3, dots.getChildCount());
        AdapterView<?> gallery = (AdapterView<?>) main.findViewById(R.id.shouye_gallery);
        gallery.performItemClick(banner, gallery.getSelectedItemPosition(), 0);
        Intent entry = shadowOf(app).getNextStartedActivity();
        assertEquals(SimplePage.UWap, entry.getSerializableExtra("KEY_PAGE"));
        assertEquals("充值有礼", entry.getStringExtra("KEY_TITLE"));
        assertEquals("http://m.shop.example/activity/charge.html", entry.getStringExtra("URL"));
        // Moving the main looper's clock three seconds runs the timed switch, which focuses the
        // second dot.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // getCreatedFromResId tells which drawable resource the dot was made from.
        assertEquals(R.drawable.dot_focused, shadowOf(((ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());

        click(main, R.id.tv_header_right);
        assertEquals(SimplePage.MessageList, shadowOf(app).getNextStartedActivity().getSerializableExtra("KEY_PAGE"));
        click(main, R.id.tv_header_left);
        // The left header button dials the hotline.
        assertEquals(Uri.parse("tel:10021"), shadowOf(app).getNextStartedActivity().getData());

        click(main, R.id.home_zixun2);
        // This page opens only after an answer arrives, so the wait peeks without taking the
        // intent.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Activity uwap = next();
        // The page's URL carries the number that logged in earlier in this test.
        assertEquals("http://m.shop.example/younigou/index.html?login_name=" + NUMBER,
                shadowOf(find(uwap.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void updateDownloadsTheServersApkAndStartsTheInstaller() {
        start(new Intent(app, MainTabActivity.class));
        // Starting the main screen checks for an update, and the dialog appears once the server
        // answers.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(dialog).contains("发现新版本1.1"));
        // The confirm button starts the download service and toasts.
        dialog.findViewById(R.id.edit_save_btn).performClick();
        assertEquals("正在后台进行下载...", ShadowToast.getTextOfLatestToast());

        // Robolectric records started services without running them, so the service is built from
        // the recorded intent and given start id 1.
        final DownAPKService service = Robolectric.buildService(DownAPKService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The service stops itself when the download is done.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(service).isStoppedBySelf();
            }
        });
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertEquals("下载完成,正在进行安装", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("100.00%", n.extras.getString(Notification.EXTRA_INFO_TEXT));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("U.友商城.apk", apk.getName());
        // The saved file must be exactly the 256 KiB the server sends.
        assertEquals(256 * 1024, apk.length());
    }

    @Test
    public void meShowsTheAccountAndKeepsThePickedAvatar() throws Exception {
        MainTabActivity main = me();
        assertTrue(main.findViewById(R.id.wode_login_btn).isShown());
        click(main, R.id.wode_login_btn);
        assertEquals(SimplePage.Login, shadowOf(app).getNextStartedActivity().getSerializableExtra("KEY_PAGE"));
        login(NUMBER, PASSWORD);
        // login() runs its own page, and the Me tab already shows the account after it.
        assertTrue(texts(main).contains("[王小明][17091234567]"));
        assertFalse(main.findViewById(R.id.wode_login_btn).isShown());

        click(main, R.id.wode_user_head_portrait_img);
        // Peeking leaves the intent recorded so its result can be delivered to the same request
        // later.
        Intent pickIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity pick = start(pickIntent);
        click(pick, R.id.sel_btn_pick_photo);
        // the gallery needs the storage permission: the user grants it
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Calls the permission callback directly; 0x102 has to be the request code the pick page
        // checks.
        pick.onRequestPermissionsResult(0x102, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // A real 40 by 30 PNG, so the picture can be decoded and its width checked later.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(picked);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // Delivering the gallery's answer makes the pick page finish with its own result.
        shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(pick.isFinishing());
        // That result is forwarded to the Me tab.
        shadowOf(main).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        // Exactly one avatar row, pointing to an existing file.
        List<MeFragment.UserTouImg> saved = DbUtils.create(app, "u_you").findAll(MeFragment.UserTouImg.class);
        assertEquals(1, saved.size());
        assertTrue(new File(saved.get(0).getUserImgPath()).isFile());

        // next visit: the avatar is the picked picture
        final MainTabActivity again = me();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Drawable d = ((ImageView) again.findViewById(R.id.wode_user_head_portrait_img)).getDrawable();
                return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 40;
            }
        });
        // Rows and pages are matched by index.
        int[] rows = {R.id.rl_me_pwd_reset, R.id.rl_me_pwd_change, R.id.rl_me_about_us};
        SimplePage[] pages = {SimplePage.RetPassword, SimplePage.ChangePWD, SimplePage.About};
        for (int i = 0; i < rows.length; i++) {
            click(again, rows[i]);
            assertEquals(pages[i], shadowOf(app).getNextStartedActivity().getSerializableExtra("KEY_PAGE"));
        }
        // The version row runs the same update check as at start.
        click(again, R.id.rl_me_version_update);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("发现新版本1.1"));
    }

    @Test
    public void aPickedFileThatIsNoPictureSavesNoAvatar() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as a device: no picture from other bytes
        MainTabActivity main = me();
        login(NUMBER, PASSWORD);
        click(main, R.id.wode_user_head_portrait_img);
        Intent pickIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        File notAPicture = new File(app.getCacheDir(), "broken.png");
        FileOutputStream out = new FileOutputStream(notAPicture);
        out.write("not a picture".getBytes());
        out.close();
        // The result carries the photo path itself, skipping the pick page, and nothing may be
        // saved.
        shadowOf(main).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra("photo_path", notAPicture.getPath()));
        assertTrue(DbUtils.create(app, "u_you").findAll(MeFragment.UserTouImg.class).isEmpty());
    }

    @Test
    public void settingsRowsOpenTheirPages() {
        // Before login the exit button is hidden.
        assertFalse(page(SimplePage.Setting).findViewById(R.id.exit_btn).isShown());
        login(NUMBER, PASSWORD);
        final Activity settings = page(SimplePage.Setting);
        assertTrue(settings.findViewById(R.id.exit_btn).isShown());
        assertTrue(texts(settings).contains("[修改密码][帮助中心][关于我们][客服热线 10021]"));
        final AdapterView<?> list = (AdapterView<?>) settings.findViewById(R.id.myasd_setting_list);

        list.performItemClick(null, 0, 0);
        Intent change = shadowOf(app).getNextStartedActivity();
        assertEquals(SimplePage.ChangePWD, change.getSerializableExtra("KEY_PAGE"));
        // Change password is flagged as needing login.
        assertTrue(change.getBooleanExtra("KEY_IS_LOGIN_NEEDED", false));
        // help opens once getPageUrl has answered
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Clicks again on each poll, since the help row starts nothing until the page URL
                // has arrived.
                list.performItemClick(null, 1, 1);
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        });
        Activity help = next();
        assertTrue(texts(help).contains("[帮助中心]"));
        assertEquals("http://m.shop.example/help/index.html",
                shadowOf(find(help.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        list.performItemClick(null, 2, 2);
        assertEquals(SimplePage.About, shadowOf(app).getNextStartedActivity().getSerializableExtra("KEY_PAGE"));
        list.performItemClick(null, 3, 3);
        // The hotline row dials 10021.
        assertEquals(Uri.parse("tel:10021"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void aboutShowsTheAppVersion() {
        click(me(), R.id.rl_me_about_us);
        assertTrue(texts(next()).contains("[版本：V1.0 for Android]"));
    }

    /**
     * Starts the main screen and idles after choosing the Me tab so its views exist.
     */
    private MainTabActivity me() {
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_me);
        idle();
        return main;
    }

    private static Drawable icon(View gridItem) {
        // Null while the grid has no such cell yet.
        return gridItem == null ? null : ((ImageView) gridItem.findViewById(R.id.iv_icon)).getDrawable();
    }

    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    private static Callable<Boolean> shows(final Activity a, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return texts(a).contains(text);
            }
        };
    }

    /** The texts of the dialog's views, in order. */
    static String dialogText(Dialog d) {
        return viewTexts(d.getWindow().getDecorView());
    }

    private static String viewTexts(View v) {
        // Unlike AppTest's texts, empty texts give "[]" and a view counts only when it and its
        // ancestors are visible.
        String s = v instanceof TextView && v.isShown() ? "[" + ((TextView) v).getText() + "]" : "";
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s += viewTexts(((ViewGroup) v).getChildAt(i));
            }
        }
        return s;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
