/*
 * Drives the account service screens (data packages, caller display, call reminders, line stop and
 * start, package changes, resource gifts and a few plain pages) through the app's UI against the
 * API server replacement. Each job test acts as a user would, waits for the asynchronous answer
 * with waitFor and a condition from shows, started or finishing, then checks the screen, toast or
 * server account state; many reopen the page to see the change read back. The helpers near the end
 * stand in for user acts: tapping grid tiles, answering dialogs and permission requests, typing
 * into fields and picking from the package spinner, each idling the main looper after acting.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elvelin.mall.phone.act.bean.ModifyCurrentBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.fragment.DefaultFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class ServiceJobsTest extends AppTest {

    @Test
    public void dataPackageOrderedFromHomeThenListedAsOrdered() {
        login(NUMBER, PASSWORD);
        Activity a = fromHome("流量包");
        // The page's lists come from the server, so the test waits until the orderable 100M tile
        // is shown.
        waitFor(shows(a, "[可订购流量包][100M]"));
        // The first orderable tile is the 100M pack; the dialog's save button then goes ahead.
        tapGrid(a, R.id.gv_not_order, 0);
        click(a, R.id.bt_ok);
        confirm();
        // The result page opens only after the server answers; peekNextStartedActivity leaves the
        // intent queued for next to take.
        waitFor(started());
        Activity done = next();
        assertTrue(texts(done), texts(done).startsWith("[流量包办理结果][订购成功][尊敬的" + NUMBER + "用户,您的流量包业务订购成功][10元(100M流量包)："));

        // Reopened from home, the page queries again and now lists 100M among the ordered packs,
        // next to the 30M one.
        a = fromHome("流量包");
        waitFor(shows(a, "[已订购流量包][100M][(10元/月)][当月有效][30M]"));
    }

    @Test
    public void callerIdOrderedFromHomeThenShownOpen() {
        login(NUMBER, PASSWORD);
        Activity a = fromHome("来电显示");
        // The account starts without caller display, so this button orders it here; once the
        // service is open, the page ends with an unsubscribe button.
        waitFor(shows(a, "[未开通]"));
        click(a, R.id.bt_tuiding);
        confirm();
        waitFor(started());
        Activity done = next();
        assertTrue(texts(done), texts(done).startsWith("[来电显示办理结果][订购成功][尊敬的" + NUMBER + "用户,来电显示业务受理成功]"));

        a = fromHome("来电显示");
        waitFor(shows(a, "[已开通]"));
        assertTrue(texts(a), texts(a).endsWith("[退订]"));
    }

    @Test
    public void callReminderSwitchedReadAndCalledBack() {
        login(NUMBER, PASSWORD);
        Activity a = fromHome("来电提醒");
        // Opening the page asks for the contacts permissions; grant checks that request and
        // answers it before the call list can load.
        grant(a, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        waitFor(shows(a, "[13812345678][未知来电]"));
        // reminder and first are the server's own objects, so the wait below sees the server's
        // change to the first missed call's status.
        final JsonObject reminder = server.account(NUMBER).getAsJsonObject("reminder");
        final JsonObject first = reminder.getAsJsonArray("leak").get(0).getAsJsonObject();

        ListView calls = (ListView) a.findViewById(R.id.tv_wakeup);
        // Tapping a call also asks for the call permission, and once that is granted the page
        // dials the number.
        calls.performItemClick(calls.getChildAt(0), 0, 0);
        grant(a, Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        // grant has already taken the permission request intent, so the next started one is the
        // dial.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13812345678", dial.getDataString());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Calling back sets the missed call's status to "0" on the server.
                return "0".equals(first.get("status").getAsString());
            }
        });

        // Switching the reminder off shows the closed toast and sets its server status to "1".
        click(a, R.id.cb_open);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("来电提醒已关闭");
            }
        });
        assertEquals("1", reminder.get("status").getAsString());
    }

    @Test
    public void lineStoppedThenShownStopped() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.SWITCH_SERVICE);
        waitFor(shows(a, "[在用][查询日期："));
        // Stops the line; on success the page finishes itself.
        click(a, R.id.stop_banli_tingkaiji_btn);
        waitForToast("停机成功，会有延迟，请稍候");
        assertTrue(a.isFinishing());

        a = page(SimplePage.SWITCH_SERVICE);
        waitFor(shows(a, "[临时停机]"));
        // With the line stopped, the page offers to start it again.
        assertTrue(texts(a).endsWith("[办理开机]"));
    }

    @Test
    public void packageChangedThenShownAsNextMonths() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.ComboModify);
        // The next month's package is read from the server before anything is picked.
        waitFor(shows(a, "[下月套餐：【1024M+300分钟+100条】]"));
        pickOffer(a, "畅享套餐");
        // Picking a fixed offer fills the summary with its amounts, an 8 yuan discount and an 88
        // yuan total.
        assertTrue(texts(a), texts(a).contains("[畅享套餐][▼][变更后的套餐：2048M月流量 + 500分钟通话 + 200条短信][优惠：][8元][费用合计：][88元]"));
        click(a, R.id.pager_modify_btn);
        waitForToast("变更套餐成功");
        assertTrue(a.isFinishing());

        a = page(SimplePage.ComboModify);
        // The change applies to the next month, which the reopened page shows.
        waitFor(shows(a, "[下月套餐：【2048M+500分钟+200条】]"));
    }

    @Test
    public void resourcesGivenThenInTheGiftHistory() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.RESOURCE_PRESENT);
        // 724M of data may be given away.
        waitFor(shows(a, "[数据流量可转赠724M]"));
        enter(a, R.id.pager_givein_et_phonenum, "17097654321");
        enter(a, R.id.pager_givein_et_data, "50");
        enter(a, R.id.pager_givein_et_sms, "20");
        click(a, R.id.pager_givein_btn);
        // In the gift dialog, the view with id edit_cancel_btn is the one that goes ahead; after
        // it the page finishes.
        confirm(R.id.edit_cancel_btn);
        waitFor(finishing(a));
        assertEquals(974, server.account(NUMBER).getAsJsonObject("allowance").get("flow_total").getAsInt());

        a = page(SimplePage.PresentQuery);
        // The gift history lists the 20 SMS and 50M given.
        waitFor(shows(a, "短信20条 流量50M"));
    }

    @Test
    public void threeToFourOpensItsSuccessPage() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.ThreeToFour);
        click(a, R.id.bt_up);
        // The result page must show exactly these two texts.
        assertEquals("[升级结果][升级申请已受理，办理结果将以短信通知您]", texts(next()));
    }

    @Test
    public void plainPagesShowTheirTitlesAndLayouts() {
        // pages and screens are paired by index, so both arrays must keep the same length and
        // order.
        SimplePage[] pages = {SimplePage.MealModifyFragment, SimplePage.SEFragment, SimplePage.FuKa,
                SimplePage.CALL_TRANSFER, SimplePage.CHANGE_PWD, SimplePage.MyBillingHistory};
        String[] screens = {"[套餐修改][暂无可修改的套餐]", "[来电显示][办理成功][尊敬的用户，您的业务已受理][办理结果将以短信通知您，感谢您的使用！]",
                "[副卡管理][该功能暂未开放，敬请期待]", "[呼叫转移][该功能暂未开放，敬请期待]", "[密码修改][该功能暂未开放，敬请期待]",
                "[账单历史][暂无账单记录]"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(screens[i], texts(page(pages[i])));
        }
        // nothing in the app opens DefaultFragment: shown in the same page host
        SimpleBackActivity host = page(SimplePage.FuKa);
        // commitNow puts the fragment in place at once, so the texts below are DefaultFragment's
        // inside the FuKa host.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, new DefaultFragment()).commitNow();
        assertEquals("[副卡管理][该功能暂未开放，敬请期待]", texts(host));
    }

    // ---- rules and error paths the jobs rest on ----

    @Test
    public void dataPackageRefusalsEmptyListAndCancel() {
        // A custom-package account is refused at the home tile with a toast, and no page is
        // started.
        login("17051234567", "654321");
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        tapHome(main, "流量包");
        assertEquals("自由定制套餐暂时不支持流量包订购！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // An account with nothing orderable gets a toast and an empty page.
        login("17001234567", "112233");
        Activity a = fromHome("流量包");
        waitForToast("暂无可订购的流量包");
        assertEquals("[流量包][暂无数据]", texts(a));

        login(NUMBER, PASSWORD);
        a = fromHome("流量包");
        waitFor(shows(a, "[已订购流量包][30M]"));
        // The first ordered tile is the 30M pack; picking it turns the button into the unsubscribe
        // one.
        tapGrid(a, R.id.gv_over_order, 0);
        assertTrue(texts(a).endsWith("[退订]"));
        click(a, R.id.bt_ok);
        // The dialog now asks about unsubscribing rather than ordering.
        assertEquals("您确定要退订该流量包吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText());
        confirm();
        waitFor(started());
        assertTrue(texts(next()).startsWith("[流量包办理结果][退订成功][尊敬的" + NUMBER + "用户,您的流量包业务退订成功][5元(30M流量包)：退订后下月生效]"));
        a = fromHome("流量包");
        // With the 30M pack gone, the page has no ordered section at all.
        waitFor(shows(a, "[流量包][可订购流量包][100M]"));
        assertFalse(texts(a).contains("已订购"));
    }

    @Test
    public void dataPackageGridsShowEveryProductAndPickAnyRow() {
        login(NUMBER, PASSWORD);
        JsonArray packs = new JsonArray();
        packs.add(pack("700100", "标资流量", false)); // 标准资费自带, 不列出
        // The account's own packs follow, then eleven ordered ones from the loop, with ids 700901
        // to 7009011 and names 1元(10M流量包) to 11元(110M流量包).
        packs.addAll(server.account(NUMBER).getAsJsonArray("dataPackages"));
        for (int i = 1; i <= 11; i++) {
            packs.add(pack("70090" + i, i + "元(" + i + "0M流量包)", true));
        }
        // Replaces the account's list on the server before the page asks for it.
        server.account(NUMBER).add("dataPackages", packs);
        Activity a = fromHome("流量包");
        waitFor(shows(a, "[可订购流量包][100M]"));
        // The orderable grid shows the larger packs too, each with its price and validity.
        assertTrue(texts(a), texts(a).contains("[300M][(20元/月)][当月有效][500M][(30元/月)]"));
        // Grid position 0 is the account's 30M pack and positions 1 to 11 are the added packs in
        // order, so position 11 is 11元(110M流量包), which the result page names.
        tapGrid(a, R.id.gv_over_order, 11); // the twelfth ordered one
        click(a, R.id.bt_ok);
        confirm();
        waitFor(started());
        assertTrue(texts(next()).contains("[11元(110M流量包)：退订后下月生效]"));
    }

    @Test
    public void dataPackagePageLeftBeforeItsListComes() {
        login(NUMBER, PASSWORD);
        leave(opening(SimplePage.DataPackage), 1);
    }

    @Test
    public void callerIdCancelAndFreeForCustomPackages() {
        login("17051234567", "654321");
        Activity a = fromHome("来电显示");
        // On a custom package, caller display is free and already open, and no unsubscribe button
        // is shown.
        waitFor(shows(a, "[自由定制套餐][资费：][免费][开通状态：][已开通]"));
        assertEquals(View.GONE, a.findViewById(R.id.bt_tuiding).getVisibility());

        login(NUMBER, PASSWORD);
        // Changed on the server before the page opens, so the page reads the new value.
        server.account(NUMBER).getAsJsonObject("callerId").addProperty("property", "1");
        a = fromHome("来电显示");
        waitFor(shows(a, "[已开通]"));
        click(a, R.id.bt_tuiding);
        confirm();
        waitFor(started());
        assertTrue(texts(next()).contains("[退订成功][尊敬的" + NUMBER + "用户,来电显示业务退订成功]"));
        a = fromHome("来电显示");
        waitFor(shows(a, "[已退订]"));
        // After the cancellation the button is still there but disabled.
        assertFalse(a.findViewById(R.id.bt_tuiding).isEnabled());
    }

    @Test
    public void callerIdLeftBeforeItsAnswer() {
        login(NUMBER, PASSWORD);
        leave(opening(SimplePage.showCIDFragment), 1);
    }

    @Test
    public void callReminderOnlyForUnicomNumbersInUse() {
        // Granted up front, so the page requests nothing and no grant step is needed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        login("17051234567", "654321");
        Activity a = fromHome("来电提醒");
        // The page refuses this number with a toast as it opens, and the shorter refusal toast is
        // among those shown too.
        waitForToast("来电提醒暂不支持移动和电信号码");
        assertTrue(ShadowToast.showedToast("暂不支持移动和电信"));
        // Tapping the switch repeats the short refusal; the box stays unchecked and the server
        // status stays "1".
        click(a, R.id.cb_open);
        assertEquals("暂不支持移动和电信", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) a.findViewById(R.id.cb_open)).isChecked());
        assertEquals("1", server.account("17051234567").getAsJsonObject("reminder").get("status").getAsString());

        login(NUMBER, PASSWORD);
        // lineState "1" on the server makes the page refuse the number as not in use.
        server.account(NUMBER).addProperty("lineState", "1");
        fromHome("来电提醒");
        waitForToast("该手机号码处于非在用状态！");
    }

    @Test
    public void callReminderLeftBeforeItsAnswer() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        login(NUMBER, PASSWORD);
        leave(opening(SimplePage.WakeUpCall), 1);
    }

    @Test
    public void lineOf1700NumbersStopsAndOpensByItsOwnType() {
        login("17001234567", "112233");
        Activity a = page(SimplePage.SWITCH_SERVICE);
        // This 1700 number is in arrears, and its stop button is hidden.
        waitFor(shows(a, "[欠费]"));
        assertEquals(View.GONE, a.findViewById(R.id.stop_banli_tingkaiji_btn).getVisibility());

        // With lineState "0" the button is shown; the first pass stops the line and the second
        // opens it, so the state ends back at "0".
        server.account("17001234567").addProperty("lineState", "0");
        for (String done : new String[] {"停机成功，会有延迟，请稍候", "开机成功，会有延迟，请稍候"}) {
            a = page(SimplePage.SWITCH_SERVICE);
            waitFor(shows(a, "[查询日期："));
            click(a, R.id.stop_banli_tingkaiji_btn);
            waitForToast(done);
        }
        assertEquals("0", server.account("17001234567").get("lineState").getAsString());
    }

    @Test
    public void customPackageAmountsArePricedByTier() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.ComboModify);
        waitFor(shows(a, "[下月套餐："));
        // Nothing has been picked, so the change would keep the current package and is refused.
        click(a, R.id.pager_modify_btn); // nothing picked: the current package
        assertEquals("变更套餐不能是当前套餐", ShadowToast.getTextOfLatestToast());

        pickOffer(a, "自由定制套餐");
        // With the custom package picked and its boxes empty, there is no discount, and the 10
        // yuan total is the card fee alone.
        assertTrue(texts(a).contains("[优惠：][0元][费用合计：][10元]"));
        // data alone at 0.2 yuan/M: below 20 full price, then 9, 8.5 and 8 tenths; 10 yuan card fee on top
        String[][] cases = {{"50", "50", "无", "20.0元"}, {"0100", "100", "2.0元", "28.0元"},
                {"350", "350", "10.5元", "69.5元"}, {"950", "950", "38.0元", "162.0元"}, {"x1", "", "无", "10.0元"}};
        // Worked cases: 350M costs 70 yuan, and at 8.5 tenths that is 59.5, so the discount is
        // 10.5 and the total with the 10 yuan fee is 69.5. 100M costs 20 yuan, and at 9 tenths
        // that is 18, so the discount is 2.0 and the total is 28.0. "0100" comes back as "100",
        // and "x1" leaves the box empty.
        for (String[] c : cases) {
            enter(a, R.id.pager_modify_et_data, c[0]);
            assertEquals(c[1], text(a, R.id.pager_modify_et_data));
            assertEquals(c[2], text(a, R.id.pager_modify_tv_discount));
            assertEquals(c[3], text(a, R.id.pager_modify_tv_amount));
        }
        // 12345 is over 9999, so a toast is shown and the box falls back to "0".
        enter(a, R.id.pager_modify_et_call, "12345");
        assertEquals("只能输入0--9999之间的数字", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.pager_modify_et_call));
        enter(a, R.id.pager_modify_et_call, "100");
        enter(a, R.id.pager_modify_et_sms, "100");
        // For 100 minutes and 100 SMS with no data, the discount is 2.5 and the total with the fee
        // is 32.5.
        assertEquals("2.5元", text(a, R.id.pager_modify_tv_discount));
        assertEquals("32.5元", text(a, R.id.pager_modify_tv_amount));
        assertTrue(texts(a).contains("[变更后的套餐：0M月流量 + 100分钟通话 + 100条短信]"));
        click(a, R.id.pager_modify_btn);
        waitForToast("变更套餐成功");
        // The server stores the cost, data, minutes and SMS of the next offer as sent.
        JsonObject next = server.account(NUMBER).getAsJsonObject("nextOffer");
        assertEquals("32.5 0 100 100", next.get("meal_cost").getAsString() + " " + next.get("meal_data").getAsString()
                + " " + next.get("meal_call").getAsString() + " " + next.get("meal_sms").getAsString());
    }

    @Test
    public void packageChangeAfterAFailedQueryIsRefused() {
        login(NUMBER, PASSWORD);
        // The server is down before the page opens, so the package query fails with the network
        // toast.
        server.stop();
        Activity a = page(SimplePage.ComboModify);
        waitForToast("网络异常，请稍后重试");
        // Without a query answer, the change is refused the same way as when nothing is picked.
        click(a, R.id.pager_modify_btn);
        assertEquals("变更套餐不能是当前套餐", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customAmountsStartAgainAndGiveWayToAPickedOffer() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.ComboModify);
        waitFor(shows(a, "[下月套餐："));
        pickOffer(a, "自由定制套餐");
        enter(a, R.id.pager_modify_et_data, "350");
        pickOffer(a, "自由定制套餐"); // the boxes are cleared, so are their amounts
        enter(a, R.id.pager_modify_et_sms, "100");
        // 100 SMS alone give 20.0, the 10 yuan fee plus 10 yuan with no discount; a kept 350M
        // would have made the total far higher.
        assertEquals("20.0元", text(a, R.id.pager_modify_tv_amount));
        assertTrue(texts(a).contains("[变更后的套餐：0M月流量 + 0分钟通话 + 100条短信]"));

        // The call box gets the focus and the text but never loses the focus, so its entry is
        // still pending when the offer changes.
        a.findViewById(R.id.pager_modify_et_call).requestFocus();
        type(a, R.id.pager_modify_et_call, "500"); // still in the box when a fixed offer is picked
        pickOffer(a, "畅享套餐");
        // The fixed offer's figures win over the 500 typed minutes.
        assertTrue(texts(a), texts(a).contains("[变更后的套餐：2048M月流量 + 500分钟通话 + 200条短信][优惠：][8元][费用合计：][88元]"));
    }

    @Test
    public void giftRefusals() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.RESOURCE_PRESENT);
        waitFor(shows(a, "[短信可转赠70条]"));
        // One over the 70 allowed brings a toast and resets the box to "0".
        enter(a, R.id.pager_givein_et_sms, "71");
        assertEquals("最大可转赠短信为70条", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(a, R.id.pager_givein_et_sms));
        // The cases are a target with nothing given, the account's own number, and a number
        // outside 1709.
        String[][] cases = {{"17097654321", "0", "被转资源不能全为空"}, {NUMBER, "5", "被转赠的号码不能是本机号码"},
                {"17051234567", "5", "请输入正确1709号码"}};
        for (String[] c : cases) {
            enter(a, R.id.pager_givein_et_phonenum, c[0]);
            enter(a, R.id.pager_givein_et_sms, c[1]);
            click(a, R.id.pager_givein_btn);
            // The dialog is answered the same way as in the successful gift.
            confirm(R.id.edit_cancel_btn);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No refusal finishes the page or changes the server's SMS total of 100.
        assertFalse(a.isFinishing());
        assertEquals(100, server.account(NUMBER).getAsJsonObject("allowance").get("sms_total").getAsInt());
    }

    /**
     * Builds a data package entry in the server's shape: product id, name and whether it is
     * ordered.
     */
    private static JsonObject pack(String id, String name, boolean ordered) {
        JsonObject p = new JsonObject();
        p.addProperty("product_id", id);
        p.addProperty("product_name", name);
        p.addProperty("ordered", ordered);
        return p;
    }

    private Activity fromHome(String title) {
        // Opens the home tab fresh, taps the tile with this title and returns the page that the
        // tap started.
        tapHome(start(new Intent(app, MainTabActivity.class)), title);
        return next();
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView, EditText included, or the cast throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Callable<Boolean> shows(final Activity a, final String text) {
        // The texts are read again on each call, so waitFor sees the screen change as answers
        // arrive.
        return new Callable<Boolean>() {
            public Boolean call() {
                return texts(a).contains(text);
            }
        };
    }

    private Callable<Boolean> started() {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Only peeks, so the intent stays queued for next.
                return shadowOf(app).peekNextStartedActivity() != null;
            }
        };
    }

    /**
     * Taps the ll_page view inside the i-th grid child rather than the grid item itself; the idle
     * lets the page react before the next check.
     */
    private static void tapGrid(Activity a, int grid, int i) {
        ((ViewGroup) a.findViewById(grid)).getChildAt(i).findViewById(R.id.ll_page).performClick();
        idle();
    }

    private static void confirm() {
        confirm(R.id.edit_save_btn);
    }

    /** Taps a button of the dialog shown last (CustomDialog, MyTipDialog). */
    private static void confirm(int button) {
        // Only the dialog shown last is reached; a button id missing from that dialog gives null,
        // and the click then throws.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    /** Types into a field as a user does: focus it, type, leave it. */
    private static void enter(Activity a, int id, String text) {
        // After typing, the focused view is found from the decor view and made to let go, and the
        // checks here read the box after that; if nothing held the focus, findFocus would return
        // null.
        a.findViewById(id).requestFocus();
        type(a, id, text);
        a.getWindow().getDecorView().findFocus().clearFocus();
        idle();
    }

    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // waitFor polls this until the page finishes.
                return a.isFinishing();
            }
        };
    }

    /** Grants what the screen asked for last, answering as the system's permission dialog does. */
    private void grant(Activity a, String... permissions) {
        // The request must name exactly these permissions, in this order.
        assertEquals(Arrays.asList(permissions), Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        // Takes the permission request intent off the started list, so later checks see only what
        // the screen starts afterwards.
        Intent request = shadowOf(app).getNextStartedActivity();
        // Granting on the application makes the app's later permission checks pass.
        shadowOf(app).grantPermissions(permissions);
        // new int[n] is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so every permission
        // reads as granted.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[permissions.length]);
        // Delivers the answer against the request intent, as the system returns the dialog's
        // result to the activity.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, answer);
        idle();
    }

    private static void pickOffer(Activity a, String name) {
        click(a, R.id.pager_modify_spinner);
        // The spinner's dropdown opens in a window of its own, taken as the last view added to the
        // window manager.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(Context.WINDOW_SERVICE))).getViews();
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            // Null items are skipped; every other item is read as an offer and matched by meal
            // name.
            if (o != null && name.equals(((ModifyCurrentBean.Offer) o).getMeal_name())) {
                // No item view is passed, only the position and the id.
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // Fails the test with the missing name when no offer matches.
        throw new AssertionError(name);
    }

    private static <T> T find(View v, Class<T> type) {
        // Searches depth first in child order; the first match wins, and null means none in the
        // tree.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}
