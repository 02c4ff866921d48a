/*
 * Drives the shop app's screens end to end under Robolectric against the test server held in
 * server. The tests cover the address list, the province-city-area dialog, order paging, the
 * message centre, the in-app web page with its invitation code and file pickers, the shop tab's
 * login-dependent page and back key, and sharing. Most tests act on views, then check both the
 * texts on screen and the JSON the server stores. Region and address tests share the DataInstance
 * caches, which are emptied before each test. waitForRows and pickRegion are static so other test
 * classes can reuse them.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.elvelin.mall.phone.act.bean.AreaResultBean;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.fragment.ShopFragment;
import com.elvelin.mall.phone.act.utils.ShareSDKUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Callable;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShopJobsTest extends AppTest {

    /**
     * DataInstance is a singleton, so its province, city and area caches would otherwise carry
     * over between tests; emptying them makes region lists come from the server again, which the
     * cityMap checks below depend on.
     */
    @Before
    public void clearAreaCache() {
        DataInstance.getInstance().provinceList.clear();
        DataInstance.getInstance().cityMap.clear();
        DataInstance.getInstance().areaMap.clear();
    }

    /**
     * Walks one account through the address flow: two stored addresses on open, a third added, one
     * edited, then one deleted, each step checked on screen and in the server's stored JSON.
     */
    @Test
    public void addressesAreListedAddedEditedAndDeleted() {
        login(NUMBER, PASSWORD);
        SimpleBackActivity list = page(SimplePage.Address);
        final ListView rows = (ListView) list.findViewById(R.id.addreess_list);
        waitForRows(rows, 2);
        // A row joins region and street with \r\n, and the mobile number is masked.
        assertTrue(texts(list).contains("[王小明][170***34567][广东省 广州市 越秀区\r\n中山五路100号]"));

        ((ViewGroup) list.findViewById(R.id.ll_right_container)).getChildAt(0).performClick();
        SimpleBackActivity add = next();
        type(add, R.id.add_edit_name, "李四");
        type(add, R.id.add_edit_address, "天河路123号");
        type(add, R.id.add_edit_mobile, "13812345678");
        // Picks province row 0 (广东省, code 440000), city row 1 (深圳市) and area row 0 (罗湖区), as the
        // stored city_name and the row text below confirm; the pick also fills cityMap.
        pickRegion(add, 0, 1, 0);
        assertTrue(DataInstance.getInstance().cityMap.containsKey("440000"));
        save(list, add);
        waitForRows(rows, 3);
        // stored is the server's own array, not a copy read once, so later asserts on it see the
        // edit and the delete.
        JsonArray stored = server.account(NUMBER).getAsJsonArray("addresses");
        assertEquals("深圳市", stored.get(2).getAsJsonObject().get("city_name").getAsString());
        // The new address is stored last but shown first, and 13812345678 shows as 138***45678:
        // the first three and last five digits are kept.
        assertTrue(texts(list).startsWith("[收货地址][新增][李四][138***45678][广东省 深圳市 罗湖区\r\n天河路123号]"));

        // Child 2 holds the 南京市 address, which the server stores at index 1, so screen positions
        // are not stored indexes.
        rows.getChildAt(2).findViewById(R.id.address_item_edit_btn).performClick();
        SimpleBackActivity edit = next();
        assertTrue(texts(edit).contains("[江苏省 南京市 玄武区 ]"));
        type(edit, R.id.add_edit_address, "北京东路99号");
        save(list, edit);
        assertEquals("北京东路99号", stored.get(1).getAsJsonObject().get("address").getAsString());
        assertTrue(texts(list).contains("[江苏省 南京市 玄武区\r\n北京东路99号]"));

        // Child 1 now holds the 中山五路100号 address; its delete reaches the server, and the list
        // reloads to two rows.
        rows.getChildAt(1).findViewById(R.id.address_item_del_btn).performClick();
        waitForRows(rows, 2);
        assertEquals(2, stored.size());
        assertFalse(texts(list).contains("中山五路100号"));
    }

    /**
     * A slow city reply must not land under the wrong province: 江苏省's cities are requested, the
     * user backs out and picks 广东省 before they come, yet the list shows 广东省's cities and each
     * reply is cached under its own code (440000, 320000).
     */
    @Test
    public void regionDialogKeepsALateReplyUnderItsOwnProvinceAndStopsLoadingOffline() {
        SimpleBackActivity add = page(SimplePage.AddEditAddress);
        click(add, R.id.add_edit_select_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView provinces = (ListView) dialog.findViewById(R.id.province_list);
        ListView cities = (ListView) dialog.findViewById(R.id.city_list);
        View back = dialog.findViewById(R.id.title_layout);
        final View loading = dialog.findViewById(R.id.my_form_base_loading);
        waitForRows(provinces, 2);
        provinces.performItemClick(null, 0, 0); // 广东省
        waitForRows(cities, 2);
        // 江苏省 is picked, then back and 广东省 again before 江苏省's cities come
        back.performClick();
        provinces.performItemClick(null, 1, 0);
        back.performClick();
        provinces.performItemClick(null, 0, 0);
        // Waiting for the loading view to hide lets the pending city replies, the late one
        // included, arrive before the checks.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        });
        assertEquals("广州市", ((AreaResultBean.Items) cities.getItemAtPosition(0)).getName());
        assertEquals("广州市", DataInstance.getInstance().cityMap.get("440000").get(0).getName());
        assertEquals("南京市", DataInstance.getInstance().cityMap.get("320000").get(0).getName());

        // no connection: the county request fails, the loading sign goes and the user is told
        System.setProperty("api.base.url", "http://127.0.0.1:1/");
        // With the base URL pointed at port 1 on the loopback address no connection can be made,
        // so the county request fails: loading shows at once and hides once the network error
        // toast appears.
        cities.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitForToast("网络异常，请稍后重试");
        assertEquals(View.GONE, loading.getVisibility());
    }

    /**
     * The first page brings 10 of the account's 13 orders (11 rows with the header); one pull adds
     * the last 3 (14 rows), and a further pull with all 13 shown must add nothing.
     */
    @Test
    public void ordersLoadPageByPageUntilTheTotal() {
        login(NUMBER, PASSWORD);
        SimpleBackActivity a = page(SimplePage.AllOrder);
        PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.listview);
        ListView rows = pull.getRefreshableView();
        waitForRows(rows, 11); // 10 orders and the header row
        assertTrue(texts(a).contains("[170手机卡  已完成][E20269000  19.90元  2026-11-20 10:00:00]"));
        pull.setRefreshing();
        waitForRows(rows, 14);
        assertFalse(texts(a).contains("正在加载"));
        pull.setRefreshing(); // all 13 shown: no more pulls
        idle();
        assertEquals(14, rows.getCount());
    }

    /**
     * The message centre is opened from the shop tab header; rows are newest first.
     */
    @Test
    public void messagesFromTheShopHeaderAreMarkedReadAndOpened() {
        login(NUMBER, PASSWORD);
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        shop(main).getView().findViewById(R.id.tv_header_right).performClick();
        final SimpleBackActivity a = next();
        ListView rows = (ListView) a.findViewById(R.id.message_listview);
        waitForRows(rows, 3);
        assertTrue(texts(a).startsWith("[消息中心][官方][充值有礼]")); // newest first

        rows.performItemClick(null, 0, 0); // method "0": no screen is registered
        assertEquals("官方暂时没有此活动界面", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, 1, 0); // method "1": its URL
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        // The message page finishes after starting an activity whose data is the message's URL,
        // read here from the application's started activities.
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("http://m.shop.example/activity/flow.html"), view.getData());
        // On the server M2 is marked read while M3 stays unread.
        assertEquals("1", message("M2").get("is_reader").getAsString());
        assertEquals("0", message("M3").get("is_reader").getAsString());
    }

    /**
     * The page is paused right after its resume, so the reply to the request made on resume comes
     * to a page the user has left.
     */
    @Test
    public void messagesLeftBeforeTheirAnswer() {
        leave(opening(SimplePage.MessageList).resume().pause(), 1); // it asks for them on resume
    }

    @Test
    public void webPageLoadsItsUrlAsksTheInvitationCodeAndPicksAFile() throws Exception {
        login(NUMBER, PASSWORD);
        SimpleBackActivity a = start(new Intent(app, SimpleBackActivity.class).putExtra("KEY_PAGE", SimplePage.UWap)
                .putExtra("KEY_TITLE", "由你购").putExtra("URL", "m.shop.example/younigou/index.html"));
        // The UWap fragment's root view is the WebView itself.
        WebView web = (WebView) a.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        assertTrue(texts(a).startsWith("[由你购]"));
        assertEquals("http://m.shop.example/younigou/index.html", shadowOf(web).getLastLoadedUrl());

        String manage = "http://m.shop.example/wap/ajax/address/managerAddress";
        // Returning true keeps the WebView from loading the address-management URL itself; it is
        // loaded only after the invitation dialog is answered.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, manage));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请输入邀请码", shadowOf(dialog).getTitle());
        ((EditText) shadowOf(dialog).getView()).setText("UI2046");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(manage, shadowOf(web).getLastLoadedUrl());
        // The code is posted to the server in the background, hence the wait for the server's
        // array to get its one entry.
        final JsonArray invitations = server.state.getAsJsonArray("invitations");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return invitations.size() == 1;
            }
        });
        assertEquals("UI2046", invitations.get(0).getAsJsonObject().get("invitation_code").getAsString());

        // the page's file input, as the WebView of the code's time reports it
        final Uri[] picked = new Uri[1];
        Object chrome = shadowOf(web).getWebChromeClient();
        // openFileChooser(ValueCallback, String, String) is the callback older WebViews call and
        // is not declared in the public WebChromeClient API, so it is looked up by reflection on
        // the app's client; setAccessible lets the call through even if that class is not public.
        Method open = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        open.setAccessible(true);
        open.invoke(chrome, new ValueCallback<Uri>() {
            public void onReceiveValue(Uri value) {
                picked[0] = value;
            }
        }, "image/*", "");
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri photo = Uri.parse("content://media/external/images/1");
        // Handing RESULT_OK with the photo back to the activity must reach the page's callback.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, picked[0]);
    }

    /**
     * On Android 5 and later the WebView calls onShowFileChooser; returning true claims the
     * request, null chooser params are accepted, and the picked URI comes back as a one-element
     * array.
     */
    @Test
    public void webPageFileInputOpensThePickerOnAndroid5AndLater() {
        SimpleBackActivity a = start(new Intent(app, SimpleBackActivity.class).putExtra("KEY_PAGE", SimplePage.UWap)
                .putExtra("KEY_TITLE", "由你购").putExtra("URL", "m.shop.example/younigou/index.html"));
        WebView web = (WebView) a.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        final Uri[][] picked = new Uri[1][];
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, new ValueCallback<Uri[]>() {
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        }, null));
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("content://media/external/images/1");
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertArrayEquals(new Uri[]{photo}, picked[0]);
    }

    /**
     * The shop tab shows no page while logged out and loads its page once a login made through the
     * UI takes effect.
     */
    @Test
    public void shopTabLoadsTheNumbersPageAfterALoginAndBackGoesThroughItThenAsksToExit() {
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        final WebView web = (WebView) shop(main).getView().findViewById(R.id.wv_shop);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertNull(web.getUrl()); // logged out: no page
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_me);
        idle();
        // Logging in through the Me tab while the main activity lives means the shop tab must pick
        // up the login itself.
        click(main, R.id.wode_login_btn);
        SimpleBackActivity login = next();
        type(login, R.id.login_name, NUMBER);
        type(login, R.id.login_pwd, PASSWORD);
        click(login, R.id.login_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return DataInstance.getInstance().isMobileLogin();
            }
        });
        // Back on the shop tab, the page loaded carries login_name=NUMBER.
        shop(main);
        final String first = "http://m.shop.example/younigou/index.html?login_name=" + NUMBER;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return first.equals(web.getUrl());
            }
        });
        // a link followed in the page stays in it and goes to its history, as the WebView keeps it
        String link = "http://m.shop.example/b.html";
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(link);
        // The first back press steps back in the WebView's history; the second, with no earlier
        // page, only shows the press-again-to-exit toast and leaves the activity running.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(first, web.getUrl());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    /**
     * The caller passes no link or logo, so the url and imageUrl checked here are filled in by
     * ShareSDKUtils; OnekeyShare.lastShare records the parameters of the latest share.
     */
    @Test
    public void shareHandsItsContentToShareSdk() {
        ShareSDKUtils.showShare(app, "充值有礼", "充值满100元赠送话费10元", "/sdcard/share.png", null);
        Map<String, String> s = OnekeyShare.lastShare;
        assertEquals("充值有礼", s.get("title"));
        assertEquals("充值满100元赠送话费10元", s.get("text"));
        assertEquals("/sdcard/share.png", s.get("imagePath"));
        assertEquals("http://shop.example/mallPortal/help/index/phone", s.get("url"));
        assertEquals("http://appapi.shop.example/logo.png", s.get("imageUrl"));
    }

    /**
     * Waits for an adapter and exactly count rows, so a list that overshoots the count never
     * satisfies it.
     */
    static void waitForRows(final ListView rows, final int count) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null && rows.getCount() == count;
            }
        });
    }

    /** Picks province, city and area by row in the region dialog. */
    static void pickRegion(Activity form, int... picks) {
        // picks needs at least three entries, one per list; each list is awaited at two rows
        // before its pick, and choosing the area closes the dialog.
        click(form, R.id.add_edit_select_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] lists = {R.id.province_list, R.id.city_list, R.id.area_list};
        for (int i = 0; i < lists.length; i++) {
            ListView list = (ListView) dialog.findViewById(lists[i]);
            waitForRows(list, 2);
            list.performItemClick(null, picks[i], 0);
        }
        assertFalse(dialog.isShowing());
    }

    /** Saves the form and hands its result back to the address list, as Android does. */
    private static void save(Activity list, final Activity form) {
        // The result is read only after the form finishes; the list's pending for-result intent,
        // the form's result code and its data are passed to receiveResult, then idle lets the list
        // react.
        click(form, R.id.edit_save_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idle();
    }

    /**
     * Selects the shop tab, lets the switch run, then returns the attached ShopFragment, failing
     * the test if there is none.
     */
    private static Fragment shop(MainTabActivity main) {
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_shop);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) return f;
        }
        throw new AssertionError("no shop tab");
    }

    /**
     * Looks a message up in the server's live state by push_id, failing the test with the id if it
     * is absent.
     */
    private JsonObject message(String pushId) {
        for (int i = 0; i < server.state.getAsJsonArray("messages").size(); i++) {
            JsonObject m = server.state.getAsJsonArray("messages").get(i).getAsJsonObject();
            if (pushId.equals(m.get("push_id").getAsString())) return m;
        }
        throw new AssertionError(pushId);
    }
}
