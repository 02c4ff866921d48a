/*
 * Checks the shop app's rules and edge cases against the test server: the address form's checks in
 * their order, the region dialog's back steps, the five-address cap, a delete the server refuses,
 * order paging that ends exactly at the total, an empty order list, a message whose remark is not
 * a URL, and a cancelled invitation code. Each case is set up by editing the server's JSON
 * directly, and the region and row helpers come from ShopJobsTest.
 */
package com.elvelin.mall.phone.act;

import static com.elvelin.mall.phone.act.ShopJobsTest.pickRegion;
import static com.elvelin.mall.phone.act.ShopJobsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class ShopRulesTest extends AppTest {

    /**
     * Each save with one more field filled must show the next message, which pins the order of
     * checks: name present, name without special characters, region, address present, address of
     * at least 5 characters (北京东路 has 4, 北京东路1号 has 6), mobile present, mobile well formed (10
     * digits refused).
     */
    @Test
    public void addressFormIsCheckedFieldByFieldBeforeSaving() {
        login(NUMBER, PASSWORD);
        SimpleBackActivity form = page(SimplePage.AddEditAddress);
        saveShows(form, "请输入收货人姓名");
        type(form, R.id.add_edit_name, "李四#");
        saveShows(form, "名字不能包含特殊字符");
        type(form, R.id.add_edit_name, "李四");
        saveShows(form, "请选择所在地区");

        // the region dialog's title steps back a level at a time
        click(form, R.id.add_edit_select_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView provinces = (ListView) dialog.findViewById(R.id.province_list);
        waitForRows(provinces, 2);
        provinces.performItemClick(null, 1, 0);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        assertEquals("选择城市", title.getText().toString());
        dialog.findViewById(R.id.title_layout).performClick();
        assertEquals("选择省份", title.getText().toString());
        dialog.findViewById(R.id.title_layout).performClick();
        // A back press at the province level closes the dialog.
        assertFalse(dialog.isShowing());

        // Picks province row 1 (江苏省), its first city and its second area.
        pickRegion(form, 1, 0, 1);
        saveShows(form, "请输入详细地址");
        type(form, R.id.add_edit_address, "北京东路");
        saveShows(form, "详细地址不能少于5个字");
        type(form, R.id.add_edit_address, "北京东路1号");
        saveShows(form, "请输入收货人手机号码");
        type(form, R.id.add_edit_mobile, "1709123456");
        saveShows(form, "请输入正确的手机号码");
        // After all the refusals the form is still open and the server still holds the account's
        // two addresses.
        assertFalse(form.isFinishing());
        assertEquals(2, server.account(NUMBER).getAsJsonArray("addresses").size());
    }

    /**
     * Three copies of the first address, with ids A3 to A5, bring the stored count to five, the
     * cap: the add button shows the limit toast and starts nothing.
     */
    @Test
    public void addressListStopsAtFiveAndTellsARefusedDelete() {
        login(NUMBER, PASSWORD);
        JsonArray stored = server.account(NUMBER).getAsJsonArray("addresses");
        for (int i = 3; i <= 5; i++) {
            JsonObject copy = new JsonParser().parse(stored.get(0).toString()).getAsJsonObject();
            copy.addProperty("id", "A" + i);
            stored.add(copy);
        }
        SimpleBackActivity list = page(SimplePage.Address);
        ListView rows = (ListView) list.findViewById(R.id.addreess_list);
        waitForRows(rows, 5);
        ((ViewGroup) list.findViewById(R.id.ll_right_container)).getChildAt(0).performClick();
        assertEquals("您的收货地址数已经达到额定值，请您删除后添加", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        stored.remove(0); // gone on the server meanwhile
        rows.getChildAt(0).findViewById(R.id.address_item_del_btn).performClick();
        // The server refuses the delete of an id it no longer holds, so the failure toast shows
        // and the list keeps all five rows.
        waitForToast("删除地址失败，请重试");
        assertEquals(5, rows.getCount());
    }

    /**
     * With exactly 10 orders, one page plus the header (11 rows) already covers the total, so a
     * pull must not start loading; with none, the page shows only its title and the empty-list
     * notice.
     */
    @Test
    public void ordersStopPagingAtTheTotalAndShowWhenThereAreNone() {
        login(NUMBER, PASSWORD);
        JsonArray orders = server.account(NUMBER).getAsJsonArray("orders");
        while (orders.size() > 10) orders.remove(0);
        SimpleBackActivity a = page(SimplePage.AllOrder);
        PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.listview);
        waitForRows(pull.getRefreshableView(), 11);
        pull.setRefreshing();
        assertFalse(texts(a).contains("正在加载"));

        while (orders.size() > 0) orders.remove(0);
        final SimpleBackActivity none = page(SimplePage.AllOrder);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(none).equals("[全部订单][暂无订单]");
            }
        });
    }

    /**
     * A message whose remark is not a URL is still marked read on the server, but the page neither
     * finishes nor starts anything; idle lets any pending start run before the checks.
     */
    @Test
    public void messageWhoseRemarkIsNoUrlIsMarkedReadAndStays() {
        final JsonObject m2 = server.state.getAsJsonArray("messages").get(1).getAsJsonObject();
        m2.addProperty("remark", "流量包活动");
        final SimpleBackActivity a = page(SimplePage.MessageList);
        ListView rows = (ListView) a.findViewById(R.id.message_listview);
        waitForRows(rows, 3);
        rows.performItemClick(null, 1, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "1".equals(m2.get("is_reader").getAsString());
            }
        });
        idle();
        assertFalse(a.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Cancelling the invitation dialog still posts to the server, with 0 sent as the code.
     */
    @Test
    public void cancelledInvitationCodeSendsZero() {
        login(NUMBER, PASSWORD);
        SimpleBackActivity a = start(new android.content.Intent(app, SimpleBackActivity.class)
                .putExtra("KEY_PAGE", SimplePage.UWap).putExtra("KEY_TITLE", "由你购").putExtra("URL", "http://m.shop.example/"));
        WebView web = (WebView) a.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.shop.example/wap/ajax/address/managerAddress");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        final JsonArray invitations = server.state.getAsJsonArray("invitations");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return invitations.size() == 1;
            }
        });
        assertEquals("0", invitations.get(0).getAsJsonObject().get("invitation_code").getAsString());
    }

    /**
     * Clicks save and compares the latest toast exactly, so a save that raised no new toast leaves
     * the previous text and fails the match.
     */
    private static void saveShows(SimpleBackActivity form, String toast) {
        click(form, R.id.edit_save_btn);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
