/*
 * Drives the phone-recharge flows through their real screens against the API server replacement,
 * then checks both what the screens and toasts say and what the server state holds. Most tests
 * reach the confirm page through confirm or pick, which wait for the amount tiles to load, tap one
 * and follow the charge button to the next activity. Card tests open the card page directly with
 * cardPage. The payment classes used here are steered through static members (lastReq,
 * setNextPaid, setNextResult), which a test sets or resets itself before tapping pay.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.AliPayQueRenAct;
import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.fragment.ChargeConfirmFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jdpay.sdk.JDPay;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class RechargeJobsTest extends AppTest {

    /**
     * Toast shown after a successful payment; the first test waits for it twice, once for JD and
     * once for Alipay.
     */
    private static final String PAID = "支付成功，正在充值，请您关注账户余额变化。";

    @Test
    public void rechargeOrdersByAlipayWeChatAndJdAndShowsTheirAnswers() {
        // lastReq is static, so a request left over from an earlier test would satisfy the wait
        // below before this test's WeChat order exists.
        WXAPIFactory.lastReq = null;
        Activity confirm = confirm("50元");
        // The confirm page shows the number, the amount and the sum due, all for the 50 yuan tile.
        assertTrue(texts(confirm).contains("[充值号码: 17091234567][充值金额: 50.00元][应付金额: 50.00元]"));

        // No channel has been chosen yet, so this pays by the page's default channel; the first
        // server order has the Alipay channel, and this attempt fails with the cancelled toast.
        click(confirm, R.id.payButton);
        waitForToast("支付失败：用户中途取消");
        click(confirm, R.id.alipan_queren_style_radio_2);
        click(confirm, R.id.payButton);
        // The WeChat attempt shows no toast, so the test waits for the request handed to the
        // WeChat API instead.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return WXAPIFactory.lastReq != null;
            }
        });
        click(confirm, R.id.alipan_queren_style_radio_jingdong);
        click(confirm, R.id.payButton);
        waitForToast("支付失败：用户取消支付");

        // There is one order per attempt: index 0 Alipay, 1 WeChat and 2 JD, as the channel string
        // below confirms.
        JsonArray orders = server.state.getAsJsonArray("payOrders");
        // The prepay id handed to WeChat is the second order's id with "wx" in front of it.
        assertEquals("wx" + orders.get(1).getAsJsonObject().get("id").getAsString(), WXAPIFactory.lastReq.prepayId);
        String channels = "";
        for (JsonElement o : orders) {
            assertFalse(o.getAsJsonObject().get("paid").getAsBoolean());
            assertEquals("50.00", o.getAsJsonObject().get("amount").getAsString()); // the picked amount's code
            channels += o.getAsJsonObject().get("channel").getAsString();
        }
        assertEquals("支付宝微信京东", channels);

        // JD is still the chosen channel, so this tap pays the next JD order successfully.
        JDPay.setNextPaid(true);
        click(confirm, R.id.payButton);
        waitForToast(PAID);
        // A paid order finishes the confirm page.
        assertTrue(confirm.isFinishing());
        // Restarting with the same intent gives a fresh page on the default channel, and the 9000
        // result status set next makes that Alipay payment succeed.
        Activity again = start(confirm.getIntent());
        PayTask.setNextResult("resultStatus={9000};memo={};result={}");
        // Clears the toasts recorded so far, the first paid toast among them, so the wait below
        // needs a new one.
        ShadowToast.reset();
        click(again, R.id.payButton);
        waitForToast(PAID);
        assertTrue(again.isFinishing());
    }

    @Test
    public void rechargeCardRaisesTheBalanceTheBalanceScreenShows() {
        Activity confirm = confirm("50元");
        // The fourth radio chooses the recharge card, and paying opens the card page instead of a
        // payment app.
        click(confirm, R.id.alipan_queren_style_radio_4);
        click(confirm, R.id.payButton);
        Activity card = next();
        // The card page repeats the number and the 50.00 yuan amount.
        assertTrue(texts(card).contains("[17091234567][充值金额：][50.00元]"));
        enter(card, R.id.chongzhika_kahao_num, "123456789012346");
        enter(card, R.id.chongzhika_mima_num, "9876543210987654321");
        click(card, R.id.chongzhika_zhifu_btn);
        waitForToast("充值成功，50元已到账");

        // The balance page is opened afresh: 58.6, the balance
        // serverRefusesWrongUsedAndMismatchedCards finds unchanged, plus the 50 yuan card gives
        // the 108.6 it must show.
        final Activity balance = page(SimplePage.MyHomeYuEQuery);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(balance).contains("[108.6");
            }
        });
    }

    @Test
    public void rechargeFromHomeWithoutLoginPaysForTheTypedNumber() {
        // Starts from the home tab without logging in, so the number comes only from what is typed
        // on the recharge page.
        tapHome(start(new Intent(app, MainTabActivity.class)), "话费充值");
        Activity charge = next();
        type(charge, R.id.mobileText, NUMBER);
        Activity confirm = pick(charge, "50元");
        assertTrue(texts(confirm).contains("[充值号码: 17091234567][充值金额: 50.00元]"));
        click(confirm, R.id.payButton);
        waitForToast("支付失败：用户中途取消");
        click(confirm, R.id.alipan_queren_style_radio_4);
        click(confirm, R.id.payButton);
        Activity card = next();
        enter(card, R.id.chongzhika_kahao_num, "123456789012346");
        enter(card, R.id.chongzhika_mima_num, "9876543210987654321");
        click(card, R.id.chongzhika_zhifu_btn);
        waitForToast("充值成功，50元已到账");
        // The account of the typed number goes from 58.6 to 108.6 on the server, although no one
        // logged in.
        assertEquals(108.6, server.account(NUMBER).get("balance").getAsDouble(), 0);
    }

    @Test
    public void cardNumberAndPasswordFollowTheChosenCardType() {
        // Every case runs on this one card page, so each pass switches the card type, retypes both
        // fields and resubmits, and the toast is read right after the click with no wait.
        Activity card = cardPage("50.00元");
        String[][] cases = {
                // 卡类型, 卡号, 密码, 提示
                {"liantong", "", "", "请输入充值卡号"},
                {"liantong", "12345678901234", "", "充值卡卡号填写有误"},
                {"liantong", "123456789012345", "", "请输入充值卡密码"},
                {"liantong", "123456789012345", "123456789012345678", "充值卡密码填写有误"},
                {"dianxin", "1234001234567890123", "", "充值卡卡号填写有误"},
                {"dianxin", "1231001234567890123", "121234567890123456", "充值卡密码填写有误"},
                {"yidong", "12345991234567890", "", "充值卡卡号填写有误"},
                {"yidong", "12345011234567890", "112123456789012345", "充值卡密码填写有误"},
        };
        for (String[] c : cases) {
            // The radio id is looked up by name, so each first column must match a
            // chongzhika_<type>_radioBtn id in the resources; getIdentifier returns 0 for a
            // missing name.
            click(card, card.getResources().getIdentifier("chongzhika_" + c[0] + "_radioBtn", "id", card.getPackageName()));
            enter(card, R.id.chongzhika_kahao_num, c[1]);
            enter(card, R.id.chongzhika_mima_num, c[2]);
            click(card, R.id.chongzhika_zhifu_btn);
            // The card number is the assertion message, which tells which case failed.
            assertEquals(c[1], c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void serverRefusesWrongUsedAndMismatchedCards() {
        login(NUMBER, PASSWORD);
        // Marks the second card of the server list as used, which is what makes the third case's
        // card refused as already used.
        server.state.getAsJsonArray("cards").get(1).getAsJsonObject().addProperty("used", true);
        String[][] cases = {
                // 金额, 卡号, 密码, 服务器的回答
                {"30.00元", "123456789012345", "1234567890123456780", "充值卡卡号或密码错误"},
                {"50.00元", "123456789012345", "1234567890123456789", "充值卡面值与充值金额不符"},
                {"50.00元", "123456789012346", "9876543210987654321", "该充值卡已使用"},
        };
        for (String[] c : cases) {
            Activity card = cardPage(c[0]);
            enter(card, R.id.chongzhika_kahao_num, c[1]);
            enter(card, R.id.chongzhika_mima_num, c[2]);
            click(card, R.id.chongzhika_zhifu_btn);
            waitForToast(c[3]);
        }
        // None of the three refusals changes the balance.
        assertEquals(58.6, server.account(NUMBER).get("balance").getAsDouble(), 0);
    }

    @Test
    public void cardIsSentOnceWhileItsAnswerIsAwaited() {
        Activity card = cardPage("50.00元");
        enter(card, R.id.chongzhika_kahao_num, "123456789012346");
        enter(card, R.id.chongzhika_mima_num, "9876543210987654321");
        View pay = card.findViewById(R.id.chongzhika_zhifu_btn);
        // Tapped directly rather than through click, and checked at once, while the server's
        // answer is still awaited.
        pay.performClick();
        assertFalse(pay.isShown()); // no second tap with the same card
        waitForToast("充值成功，50元已到账");
        // The button comes back once the answer is in.
        assertTrue(pay.isShown());
    }

    @Test
    public void cardValueIsTheWholeAmount() {
        // Code 20005 with value 30000 is the 300 yuan amount; on its confirm page the card radio
        // is hidden.
        Activity confirm = start(confirmIntent("20005", 30000, "300.00元"));
        assertEquals(View.GONE, confirm.findViewById(R.id.alipan_queren_style_radio_4).getVisibility());
        Activity card = cardPage("300.00元"); // no 300 card: a 30 card is not taken for it
        enter(card, R.id.chongzhika_kahao_num, "123456789012345");
        enter(card, R.id.chongzhika_mima_num, "1234567890123456789");
        click(card, R.id.chongzhika_zhifu_btn);
        waitForToast("充值卡面值与充值金额不符");
    }

    @Test
    public void jdPaymentAnsweredAfterTheConfirmPageIsGone() {
        JDPay.setNextPaid(true);
        // Built through a controller and only created and started, so the test holds this page's
        // lifecycle in its own hands while its answers are still out.
        ActivityController<AliPayQueRenAct> c = Robolectric.buildActivity(AliPayQueRenAct.class,
                confirmIntent("20002", 5000, "50.00元")).create().start();
        // The radio and pay button are tapped directly because the activity was not opened through
        // start.
        c.get().findViewById(R.id.alipan_queren_style_radio_jingdong).performClick();
        c.get().findViewById(R.id.payButton).performClick();
        leave(c, 2); // the price list and the JD order
    }

    @Test
    public void failedPriceRequestShowsOneToast() {
        // With the server down before the page starts, its price request fails.
        server.stop();
        start(new Intent(app, AliPayQueRenAct.class).putExtra(SimpleBackActivity.KEY_PAGE, SimplePage.ChargeConfirm)
                .putExtra(ChargeConfirmFragment.PARAM_MOBILE, NUMBER).putExtra(ChargeConfirmFragment.PARAM_CODE, "20002")
                .putExtra(ChargeConfirmFragment.PARAM_VALUE, 5000).putExtra(ChargeConfirmFragment.PARAM_MONEY, "50.00元"));
        waitForToast("获取支付宝支付订单失败，请重试");
        // The failure must be reported by exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * In every call here the value is the amount times 100: 5000 for "50.00元" and 30000 for
     * "300.00元".
     */
    private Intent confirmIntent(String code, int value, String money) {
        return new Intent(app, AliPayQueRenAct.class).putExtra(SimpleBackActivity.KEY_PAGE, SimplePage.ChargeConfirm)
                .putExtra(ChargeConfirmFragment.PARAM_MOBILE, NUMBER).putExtra(ChargeConfirmFragment.PARAM_CODE, code)
                .putExtra(ChargeConfirmFragment.PARAM_VALUE, value).putExtra(ChargeConfirmFragment.PARAM_MONEY, money);
    }

    /** Logs in, picks the amount on the recharge page and goes on to the confirm page. */
    private Activity confirm(String amount) {
        login(NUMBER, PASSWORD);
        // The amount must match a tile's text exactly, for example "50元" and not "50.00元".
        return pick(page(SimplePage.MyBusinessCharge), amount);
    }

    /** Picks the amount on the recharge page and goes on to the confirm page. */
    private Activity pick(Activity charge, String amount) {
        // Tiles sit in rows inside charge_option, which fills only once the price list has come
        // in, hence the wait.
        final ViewGroup options = (ViewGroup) charge.findViewById(R.id.charge_option);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return options.getChildCount() > 0;
            }
        });
        for (int i = 0; i < options.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) options.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                View tile = row.getChildAt(j);
                // Every tile whose text equals the amount is tapped; when none matches, none is
                // tapped and the charge button is still pressed.
                if (amount.equals(((TextView) tile).getText().toString())) tile.performClick();
            }
        }
        click(charge, R.id.chargeButton);
        // Returns the activity that the charge button started.
        return next();
    }

    /** The card page as the confirm page opens it. */
    private Activity cardPage(String money) {
        // Carries only the number and the money, with no code or value.
        return start(new Intent(app, SimpleBackActivity.class).putExtra(SimpleBackActivity.KEY_PAGE, SimplePage.ChongZhiKa)
                .putExtra(ChargeConfirmFragment.PARAM_MOBILE, NUMBER).putExtra(ChargeConfirmFragment.PARAM_MONEY, money));
    }

    /** Types into a field as a user does: the field takes the focus first. */
    private static void enter(Activity a, int id, String text) {
        EditText field = (EditText) a.findViewById(id);
        // Focus comes first, then the text; the focus stays on the field afterwards.
        field.requestFocus();
        field.setText(text);
    }
}
