/*
 * Drives the business hall tab and the pages it opens through the app's own screens, against the
 * API server replacement and with the helpers of AppTest. A test logs in, either on the hall's own
 * form or through login(), opens a page from the business grid with fromHall or straight with
 * page(), then polls the screen's texts with waitForText until the server's answers are drawn.
 * Launches are checked on the recorded intent's component and KEY_PAGE extra, without running the
 * page. Some tests change the server's seed account or stop the server before a page loads, and
 * toast checks rely on ShadowToast being reset first.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.elvelin.mall.phone.act.bean.HistoryItem;
import com.elvelin.mall.phone.act.bean.HomePageBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public class HallJobsTest extends AppTest {

    @Test
    public void hallAsksForLoginThenShowsTheAccountAndOpensItsGrid() {
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_business);
        // Idling after the tab check lets the business tab build its views, so the login fields
        // below exist.
        idle();
        type(main, R.id.login_name, NUMBER);
        type(main, R.id.login_pwd, PASSWORD);
        click(main, R.id.login_btn);
        // texts() joins every visible text in view order, and waitForText only needs this run as a
        // substring, so texts around it do not matter.
        waitForText(main, "[姓名：王小明][手机号：17091234567][号码状态：在用][套餐：标准资费套餐][归属地：北京]"
                + "[通话总量(分钟)][300][流量总量(M)][1024.0][短信总量(条)][100]");
        // The three bar values are what remains of calls, data and SMS, compared exactly.
        assertBars(main, 180, 724, 70);

        // Each pair is a grid title and the SimplePage it should open; null marks an entry that
        // only shows the not-yet-open toast and starts nothing.
        String[][] grid = {{"话费充值", "MyBusinessCharge"}, {"余额查询", "MyHomeYuEQuery"},
                {"余量查询", "MyHomeYuLiangQuery"}, {"流量包", "DataPackage"}, {"历史账单", "MyBill"},
                {"充值记录", "ChargeHistory"}, {"我的套餐", "Mypackage"}, {"来电显示", "showCIDFragment"},
                {"来电提醒", "WakeUpCall"}, {"修改密码", "ChangePWD"}, {"重置密码", "RetPassword"},
                {"3G升4G", null}, {"套餐变更", null}, {"来电名片", null}};
        for (String[] entry : grid) {
            // Without the reset, an entry that shows no toast would still match the toast left by
            // an earlier entry.
            ShadowToast.reset();
            clickGrid(main, R.id.gv_business, entry[0]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // this click started.
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (entry[1] == null) {
                assertNull(intent);
                assertEquals("暂未开放, 敬请期待^_^", ShadowToast.getTextOfLatestToast());
            } else {
                // Only the bill history is hosted by the detail activity; all other entries use
                // SimpleBackActivity.
                Class<?> host = entry[1].equals("MyBill") ? SimpleBackDetailActivity.class : SimpleBackActivity.class;
                assertEquals(host.getName(), intent.getComponent().getClassName());
                // valueOf throws for a name that is not a SimplePage constant, which fails the
                // test.
                assertEquals(SimplePage.valueOf(entry[1]), intent.getSerializableExtra(SimpleBackActivity.KEY_PAGE));
            }
        }
    }

    @Test
    public void balanceShowsTheBalanceAndThisMonthsBill() {
        Activity a = fromHall("余额查询");
        waitForText(a, "[账户余额：][58.6元][本月消费：][67.8元][套餐费：][58.00][固话费：][0.00][语音通话费：][3.60]"
                + "[流量费：][5.00][短信费：][1.20]");
    }

    @Test
    public void balancePageLeftBeforeItsAnswersCome() {
        // The balance page is created and started but never resumed; leave() destroys it, waits
        // until two Retrofit answers are queued, then runs them, so the test fails only if
        // handling a late answer throws.
        login(NUMBER, PASSWORD);
        leave(opening(SimplePage.MyHomeYuEQuery), 2);
    }

    @Test
    public void allowanceShowsWhatRemainsAndOpensPackagesAndRecharge() {
        Activity a = fromHall("余量查询");
        waitForText(a, "[王小明][17091234567][北京][标准资费套餐][通话总量(分钟)][300][流量总量(M)][1024.0][短信总量(条)][100]");
        assertBars(a, 180, 724, 70);
        click(a, R.id.btn_flow);
        // nextPage only reads the intent's KEY_PAGE and does not start the page.
        assertEquals(SimplePage.DataPackage, nextPage());
        click(a, R.id.chargeButton);
        assertEquals(SimplePage.MyBusinessCharge, nextPage());
    }

    @Test
    public void billHistoryShowsAMonthAPageUnderTheAccountHeader() {
        Activity a = fromHall("历史账单");
        assertTrue(a instanceof SimpleBackDetailActivity);
        // The expected text opens inside the first bracket, so it matches whatever month number is
        // shown before it.
        waitForText(a, "月的账单如下：][月租费：][0.00元][套餐费：][58.00元][通话费：][3.60元][流量费：][5.00元]"
                + "[短信费：][1.20元][合计：][67.80元]");
        // Tapping the number row opens the account details, which then head the screen's texts.
        click(a, R.id.myasd_rl_head_num);
        assertTrue(texts(a).startsWith("[历史账单][17091234567][更多信息][客户姓名：王小明][查询日期："));
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(2);
        waitForText(a, "[通话费：][7.20元][流量费：][0.00元][短信费：][0.00元][合计：][65.20元]");
    }

    @Test
    public void paymentHistoryShowsTheNewestFirstAndMoreOnScrolling() {
        Activity a = fromHall("充值记录");
        final ListView list = (ListView) a.findViewById(R.id.pager_charge_history_listview);
        // The list turns visible once the first page of payments has been drawn.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getVisibility() == View.VISIBLE;
            }
        });
        List<String> times = new ArrayList<String>();
        // The expected order is the server's own payment times sorted in reverse string order,
        // newest first.
        for (JsonElement e : server.account(NUMBER).getAsJsonArray("payments")) {
            times.add(e.getAsJsonObject().get("time").getAsString());
        }
        Collections.sort(times, Collections.<String>reverseOrder());
        ListAdapter rows = list.getAdapter();
        assertEquals(20 + 1, rows.getCount()); // 一页20条加页脚提示
        for (int i = 0; i < 20; i++) {
            assertEquals(times.get(i), ((HistoryItem) rows.getItem(i)).time);
        }
        // The newest payment's amount and channel are joined as shown on its row.
        HistoryItem first = (HistoryItem) rows.getItem(0);
        assertEquals("30.00 支付宝", first.amount + " " + first.channel);

        // 滑到底部加载其余5条
        list.setSelection(20);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Laying the list out on each poll moves it to the selected row, so its scrolling
                // can ask for the next page; 25 rows plus the footer means the other 5 arrived.
                list.layout(0, 0, list.getWidth(), list.getHeight());
                return list.getAdapter().getCount() == 25 + 1;
            }
        });
        // Row 24 is the last of the 25 payments.
        assertEquals(times.get(24), ((HistoryItem) list.getAdapter().getItem(24)).time);
    }

    @Test
    public void giftHistoryShowsEachMonthByDirection() {
        login(NUMBER, PASSWORD);
        Activity a = page(SimplePage.PresentQuery);
        waitForText(a, "[转出][转出号码：17051234567][转赠数量：流量100M]");
        ((RadioGroup) a.findViewById(R.id.givein_history_radiogroup)).check(R.id.givein_history_radio2);
        // The second radio button selects a month with no gifts.
        waitForText(a, "[暂无赠送记录]");
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Pager item 1 is the incoming direction, and the outgoing rows must be gone.
        waitForText(a, "[转入][转入号码：17001234567][转赠数量：语音50分钟]");
        assertFalse(texts(a).contains("转出号码"));
    }

    @Test
    public void packageTariffOpensFromTheHallLinkAndTheHomeGrid() {
        MainTabActivity main = hall();
        click(main, R.id.business_bill_detail);
        // The hall link starts the tariff page, which next() runs so its texts can be checked.
        waitForText(next(), "[套餐资费][套餐名称：标准资费套餐][月费：58元][通话：300分钟][流量：1024M][短信：100条]");
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_home);
        idle();
        clickGrid(main, R.id.gv_home, "我的套餐");
        assertEquals(SimplePage.Mypackage, nextPage());
    }

    @Test
    public void emptyAnswersShowTheirNotices() {
        // Both lists are emptied before any page asks for them.
        server.account(NUMBER).add("payments", new JsonArray());
        server.account(NUMBER).add("bills", new JsonArray());
        Activity history = fromHall("充值记录");
        waitForText(history, "[暂无充值记录]");
        Activity balance = page(SimplePage.MyHomeYuEQuery);
        // With no bills the balance page toasts and shows a consumption of zero.
        waitForToast("暂无该月账单");
        waitForText(balance, "[本月消费：][0.0元]");
    }

    @Test
    public void failedAnswersShowNoDataOrTheNetworkError() {
        login(NUMBER, PASSWORD);
        // Stopping the server after login makes later requests fail.
        server.stop();
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_business);
        waitForText(main, "[营业厅][暂无数据]");
        page(SimplePage.ChargeHistory);
        waitForToast("网络异常，请稍后重试");
    }

    @Test
    public void customPlanCannotOrderDataPackages() {
        // This second seed account has the custom plan.
        login("17051234567", "654321");
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_business);
        waitForText(main, "[套餐：自由定制套餐]");
        clickGrid(main, R.id.gv_business, "流量包");
        // clickGrid has already idled, so the toast can be read straight away.
        assertEquals("自由定制套餐暂时不支持流量包订购！", ShadowToast.getTextOfLatestToast());
        clickGrid(main, R.id.gv_business, "余量查询");
        // Had the data package click started a page, next() would have run that page here and the
        // text wait would fail.
        Activity allowance = next();
        waitForText(allowance, "[自由定制套餐]");
        ShadowToast.reset();
        click(allowance, R.id.btn_flow);
        assertEquals("自由定制套餐暂时不支持流量包订购！", ShadowToast.getTextOfLatestToast());
        // Null shows that the flow button started nothing either.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Logged in, on the business tab with the overview loaded. */
    private MainTabActivity hall() {
        login(NUMBER, PASSWORD);
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_business);
        // The account name appears once the overview answer has been drawn.
        waitForText(main, "[姓名：王小明]");
        return main;
    }

    /**
     * Logs in, opens the hall, taps the entry and runs the page it started.
     */
    private Activity fromHall(String title) {
        clickGrid(hall(), R.id.gv_business, title);
        return next();
    }

    /**
     * Every item of the grid must be a HomeEntity; a title that is missing fails with its name.
     */
    private static void clickGrid(Activity a, int id, String title) {
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(id);
        for (int i = 0; i < grid.getCount(); i++) {
            if (title.equals(((HomePageBean.HomeEntity) grid.getItemAtPosition(i)).getTitle())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /**
     * Throws NullPointerException when nothing was started.
     */
    private SimplePage nextPage() {
        return (SimplePage) shadowOf(app).getNextStartedActivity().getSerializableExtra(SimpleBackActivity.KEY_PAGE);
    }

    /**
     * Polls up to the ten seconds of waitFor for the text among the visible texts.
     */
    private static void waitForText(final Activity a, final String text) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a).contains(text);
            }
        });
    }

    /** What remains on the call, data and SMS bars. */
    private static void assertBars(Activity a, float call, float data, float sms) {
        int[] bars = {R.id.bar1, R.id.bar2, R.id.bar3};
        float[] left = {call, data, sms};
        for (int i = 0; i < 3; i++) {
            assertEquals(left[i], (Float) ReflectionHelpers.getField(a.findViewById(bars[i]), "mCurrentValues"), 0);
        }
    }
}
