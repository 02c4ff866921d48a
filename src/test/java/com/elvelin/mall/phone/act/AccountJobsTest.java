/*
 * Drives the account screens under Robolectric: password, SMS-code and ID-card login, registering,
 * forgotten, reset and changed passwords, logging out, and pages that need a login. Each test
 * starts activities, types into fields and taps buttons. It then checks result codes,
 * DataInstance, saved preferences, toasts, and what server recorded. An EventBus subscriber
 * registered around each test collects the posted event types: the login test expects 100 and the
 * logout tests expect 101.
 */
package com.elvelin.mall.phone.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.HomePageBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.MainTabActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.fragment.BusinessWraperFragment;
import com.elvelin.mall.phone.act.ui.fragment.LoginFragment;
import com.elvelin.mall.phone.act.ui.fragment.MyYuEQuery;
import com.elvelin.mall.phone.act.ui.fragment.RetPasswordFragment;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** 登录三种方式、注册、找回/重置/修改密码、退出登录、需要登录的页面 */
public class AccountJobsTest extends AppTest {

    /**
     * Event types in arrival order; JUnit makes a new test instance per method, so the list starts
     * empty for each test.
     */
    private final List<Integer> events = new ArrayList<Integer>();

    /**
     * Registering before and unregistering after each test keeps an old instance from collecting
     * events of later tests.
     */
    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread.
     */
    @Subscribe
    public void onEvent(EventBean bean) {
        events.add(bean.getEventType());
    }

    /**
     * A password login from Me must end the login page with RESULT_OK and fill DataInstance and
     * preferences from the account. It must also post event 100 and show name and number on Me.
     */
    @Test
    public void passwordLoginFromMeSavesTheLoginAndClosesWithOk() {
        MainTabActivity main = mainOn(R.id.tab_me);
        click(main, R.id.wode_login_btn);
        SimpleBackActivity login = next();
        type(login, R.id.login_name, NUMBER);
        type(login, R.id.login_pwd, PASSWORD);
        click(login, R.id.login_btn);
        waitFor(finishing(login));

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertLoggedIn(NUMBER);
        assertEquals("王小明", SharedPreferencesUtilsNew.get(app, "userName", ""));
        assertEquals("标准资费套餐", SharedPreferencesUtilsNew.get(app, "menu", ""));
        assertEquals("100021", DataInstance.getInstance().getProd_offer_id());
        assertTrue(events.contains(100));
        // Me's texts must hold the name and the number, each in brackets.
        assertTrue(texts(main).contains("[王小明][" + NUMBER + "]"));
        // 登录名留在本地, 密码不写入文件
        SharedPreferences stored = app.getSharedPreferences("dbnamexml", Context.MODE_PRIVATE);
        assertEquals(NUMBER, stored.getString("name", ""));
        // containsValue scans every stored entry, so the password must not appear under any key.
        assertFalse(stored.getAll().containsValue(PASSWORD));
    }

    /**
     * A login name that is an email, far longer than a phone number, must pass both the password
     * and the ID-card mode.
     */
    @Test
    public void emailOfAnyLengthLogsInWithPasswordOrIdCard() {
        String email = "xiaoming.wang@mail.example.com";
        // Binds the email to the NUMBER account on server, so both logins by email resolve to that
        // number.
        server.account(NUMBER).addProperty("loginName", email);
        login(email, PASSWORD);
        assertLoggedIn(NUMBER);

        SimpleBackActivity login = page(SimplePage.Login);
        click(login, R.id.tv_login_toid);
        type(login, R.id.login_name, email);
        // 071233 is the ID-card suffix; the ID number 110101199003071233 used elsewhere in this
        // class ends in it.
        type(login, R.id.login_pwd, "071233");
        click(login, R.id.login_btn);
        waitFor(finishing(login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /**
     * With nobody logged in, the business tab's wrapper fragment must hold exactly one
     * LoginFragment child, not stacked copies.
     */
    @Test
    public void hallShowsOneLoginScreenWhenLoggedOut() {
        MainTabActivity main = mainOn(R.id.tab_business);
        Fragment hall = null;
        // If no BusinessWraperFragment is attached, hall stays null and the next loop fails with a
        // NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BusinessWraperFragment) hall = f;
        }
        int logins = 0;
        for (Fragment f : hall.getChildFragmentManager().getFragments()) {
            if (f instanceof LoginFragment) logins++;
        }
        assertEquals(1, logins);
    }

    /**
     * Each account request is sent and its page destroyed at once; the test passes if no answer
     * landing on a destroyed page throws. It covers login, ID login, register, sending a code, and
     * SMS login after a double tap during the countdown. It then repeats the logins after server
     * has stopped.
     */
    @Test
    public void leavingAnAccountPageBeforeTheAnswerComesDoesNotCrash() throws InterruptedException {
        ActivityController<SimpleBackActivity> c = opening(SimplePage.Login);
        type(c.get(), R.id.login_name, NUMBER);
        type(c.get(), R.id.login_pwd, PASSWORD);
        leaveAfterTapping(c, R.id.login_btn);

        c = opening(SimplePage.IdLogin);
        type(c.get(), R.id.login_name, NUMBER);
        type(c.get(), R.id.login_pwd, "071233");
        leaveAfterTapping(c, R.id.login_btn);

        c = opening(SimplePage.Register);
        type(c.get(), R.id.login_name, "17081234567");
        type(c.get(), R.id.login_pwd, "246810");
        type(c.get(), R.id.login_pwd_2, "246810");
        ((CheckBox) c.get().findViewById(R.id.checkbox)).setChecked(true);
        leaveAfterTapping(c, R.id.register_btn);

        c = opening(SimplePage.MsgLogin);
        type(c.get(), R.id.login_name, NUMBER);
        leaveAfterTapping(c, R.id.send_sms);

        // 点了两次获取验证码, 倒计时中离开
        c = opening(SimplePage.MsgLogin);
        type(c.get(), R.id.login_name, NUMBER);
        // Two taps on the send button, the first straight on the view and the second through
        // click.
        c.get().findViewById(R.id.send_sms).performClick();
        click(c.get(), R.id.send_sms);
        final TextView send = (TextView) c.get().findViewById(R.id.send_sms);
        // Waits until the button is disabled, meaning the countdown has started.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !send.isEnabled();
            }
        });
        // Idles the main looper every 10 ms for about 300 ms of wall time, so the countdown can
        // tick before the page is left.
        runLooper(300);
        type(c.get(), R.id.login_sms, server.smsCodes.get(NUMBER));
        leaveAfterTapping(c, R.id.login_btn);
        // Advances the main looper clock two seconds so pending countdown ticks and answers run
        // after the page is gone.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // With server stopped, each of the three logins takes its failure path on a destroyed
        // page.
        server.stop();
        for (SimplePage page : new SimplePage[]{SimplePage.Login, SimplePage.MsgLogin, SimplePage.IdLogin}) {
            c = opening(page);
            type(c.get(), R.id.login_name, NUMBER);
            // The SMS page's second field is the code field; the password and ID pages use
            // login_pwd.
            type(c.get(), page == SimplePage.MsgLogin ? R.id.login_sms : R.id.login_pwd, "071233");
            leaveAfterTapping(c, R.id.login_btn);
        }
    }

    /**
     * Tapping send must disable the button with the label 60秒. The code server recorded for the
     * number then logs in. After 60 seconds of looper time the button must be enabled with its
     * original label.
     */
    @Test
    public void smsCodeLoginWithTheCodeTheServerSent() {
        final SimpleBackActivity login = page(SimplePage.Login);
        click(login, R.id.tv_login_tomsg);
        type(login, R.id.login_name, NUMBER);
        click(login, R.id.send_sms);
        final TextView send = (TextView) login.findViewById(R.id.send_sms);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !send.isEnabled();
            }
        });
        assertEquals("60秒", send.getText().toString());

        type(login, R.id.login_sms, server.smsCodes.get(NUMBER));
        click(login, R.id.login_btn);
        waitFor(finishing(login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertLoggedIn(NUMBER);
        // Advances the scheduler clock a full minute so the countdown ends without real waiting.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());
    }

    /**
     * The ID-card mode takes the number and the last six ID digits, 071233, in the password field.
     */
    @Test
    public void idCardLoginWithTheLastSixDigitsOfTheIdCard() {
        SimpleBackActivity login = page(SimplePage.Login);
        click(login, R.id.tv_login_toid);
        type(login, R.id.login_name, NUMBER);
        type(login, R.id.login_pwd, "071233");
        click(login, R.id.login_btn);
        waitFor(finishing(login));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertLoggedIn(NUMBER);
    }

    /**
     * Registers a 170 number from Me. Me must then react to the registration result by opening the
     * login page, where the new number and password log in.
     */
    @Test
    public void registerFromMeThenLogInWithTheNewAccount() {
        MainTabActivity main = mainOn(R.id.tab_me);
        click(main, R.id.wode_register_btn);
        // getNextStartedActivityForResult removes and returns the intent. The same intent is later
        // given to receiveResult so the result matches that request.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        SimpleBackActivity register = start(request);
        type(register, R.id.login_name, "17081234567");
        type(register, R.id.login_pwd, "246810");
        type(register, R.id.login_pwd_2, "246810");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.register_btn);
        waitFor(finishing(register));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // Me opens the login page when registering succeeded
        shadowOf(main).receiveResult(request, shadowOf(register).getResultCode(), null);
        idle();
        SimpleBackActivity login = next();
        type(login, R.id.login_name, "17081234567");
        type(login, R.id.login_pwd, "246810");
        click(login, R.id.login_btn);
        waitFor(finishing(login));
        assertLoggedIn("17081234567");
    }

    /**
     * A reset with the full ID number must toast success. Afterwards the new password is the code
     * server holds in smsCodes for the number.
     */
    @Test
    public void forgottenPasswordFromLoginSendsANewOneThatLogsIn() {
        SimpleBackActivity login = page(SimplePage.Login);
        click(login, R.id.tv_login_topassword);
        SimpleBackActivity forget = next();
        type(forget, R.id.tv_tel, NUMBER);
        type(forget, R.id.et_password, "110101199003071233");
        click(forget, R.id.tv_forget_password);
        waitForToast("密码重置成功");

        login(NUMBER, server.smsCodes.get(NUMBER));
        assertLoggedIn(NUMBER);
    }

    /**
     * Changing the password through the confirm dialog must log out (event 101, neither login flag
     * set) and open a page holding LoginFragment. The new password must then log in.
     */
    @Test
    public void changePasswordFromMeLogsOutAndTheNewPasswordLogsIn() {
        login(NUMBER, PASSWORD);
        MainTabActivity main = mainOn(R.id.tab_me);
        click(main, R.id.rl_me_pwd_change);
        final SimpleBackActivity change = next();
        type(change, R.id.changepwd_old_pwd, PASSWORD);
        type(change, R.id.changepwd_new_pwd, "654987");
        type(change, R.id.changepwd_new_pwd_again, "654987");
        click(change, R.id.changepwd_btn_ok);
        // The confirm dialog's save button is reached through the most recently shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_save_btn).performClick();
        waitFor(finishing(change));

        assertFalse(DataInstance.getInstance().isMobileLogin() || DataInstance.getInstance().isAsdLogin());
        assertTrue(events.contains(101));
        SimpleBackActivity login = next();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
        login(NUMBER, "654987");
        assertLoggedIn(NUMBER);
    }

    /**
     * Before logout the business tab shows no login button and Me shows the number. After
     * confirming, Me shows its login button and hides the number, and the business tab shows the
     * login button again.
     */
    @Test
    public void logoutFromMeClearsTheLoginAndUpdatesMeAndTheHall() {
        login(NUMBER, PASSWORD);
        MainTabActivity main = mainOn(R.id.tab_business);
        assertFalse(shown(main, R.id.login_btn));
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.tab_group);
        tabs.check(R.id.tab_me);
        idle();
        assertTrue(texts(main).contains("[" + NUMBER + "]"));
        click(main, R.id.bt_account_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_save_btn).performClick();
        idle();

        assertFalse(DataInstance.getInstance().isMobileLogin() || DataInstance.getInstance().isAsdLogin());
        assertTrue(events.contains(101));
        assertTrue(shown(main, R.id.wode_login_btn));
        assertFalse(texts(main).contains("[" + NUMBER + "]"));
        tabs.check(R.id.tab_business);
        idle();
        assertTrue(shown(main, R.id.login_btn));
    }

    /**
     * Exiting from Settings through the confirm dialog must log out, post 101, and finish the
     * Settings page.
     */
    @Test
    public void logoutFromSettings() {
        login(NUMBER, PASSWORD);
        SimpleBackActivity settings = page(SimplePage.Setting);
        click(settings, R.id.exit_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_save_btn).performClick();
        idle();
        assertTrue(settings.isFinishing());
        assertFalse(DataInstance.getInstance().isMobileLogin() || DataInstance.getInstance().isAsdLogin());
        assertTrue(events.contains(101));
    }

    /**
     * 余额查询 from Home opens a page whose container is empty until the login result comes back.
     * After that it holds MyYuEQuery, and once loaded it shows [58.6元].
     */
    @Test
    public void homeEntryAsksForLoginThenShowsThePage() {
        MainTabActivity main = mainOn(R.id.tab_home);
        clickHomeItem(main, "余额查询");
        SimpleBackActivity page = next();
        assertNull(page.getSupportFragmentManager().findFragmentById(R.id.container));
        loginFor(page);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MyYuEQuery);
        final SimpleBackActivity shown = page;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(shown).contains("[58.6元]");
            }
        });
    }

    // ---------------- rules and error paths ----------------

    @Test
    public void loginPagesCheckTheirInputAndShowTheServersRefusal() {
        // The five input cases run in each login mode, then a link switches mode, so each round
        // runs in the mode the previous link chose. Round one is the password mode the page opens
        // in. The second round runs after tapping tomsg, in SMS mode, which is why pwd is
        // login_sms when id is toid. The third runs in ID mode with login_pwd.
        SimpleBackActivity login = page(SimplePage.Login);
        // The cases are an empty number, 10 digits, 11 characters with a letter, an empty
        // password, and a 5-character password. Each toast is checked at once, so these refusals
        // are made before any request.
        String[][] cases = {{"", PASSWORD, "请输入手机号码"}, {"1709123456", PASSWORD, "手机号码应为11位"},
                {"1709123456a", PASSWORD, "请输入正确的手机号码"}, {NUMBER, "", "请输入密码"},
                {NUMBER, "12345", "密码长度应为6至16位"}};
        for (int id : new int[]{R.id.tv_login_tomsg, R.id.tv_login_toid, R.id.tv_login_to}) {
            int pwd = id == R.id.tv_login_toid ? R.id.login_sms : R.id.login_pwd;
            for (String[] c : cases) {
                type(login, R.id.login_name, c[0]);
                type(login, pwd, c[1]);
                click(login, R.id.login_btn);
                assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            }
            click(login, id);
        }
        type(login, R.id.login_name, NUMBER);
        type(login, R.id.login_pwd, "000000");
        click(login, R.id.login_btn);
        waitForToast("密码错误");

        click(login, R.id.tv_login_tomsg);
        type(login, R.id.login_name, "1709123456");
        click(login, R.id.send_sms);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_name, "13812345678"); // 不是本网账户, 不发验证码
        click(login, R.id.send_sms);
        waitForToast("获取验证码失败");
        // After a refused code request the button is enabled again, so no countdown was started.
        assertTrue(login.findViewById(R.id.send_sms).isEnabled());
        type(login, R.id.login_name, NUMBER);
        type(login, R.id.login_sms, "123456");
        click(login, R.id.login_btn);
        waitForToast("验证码错误");

        click(login, R.id.tv_login_toid);
        type(login, R.id.login_name, NUMBER);
        type(login, R.id.login_pwd, "071234");
        click(login, R.id.login_btn);
        waitForToast("身份证后六位错误");
        assertFalse(login.isFinishing());
        assertFalse(DataInstance.getInstance().isMobileLogin() || DataInstance.getInstance().isAsdLogin());
        // None of the refused attempts may leave a sent code or an issued credential on server.
        assertTrue(server.smsCodes.isEmpty() && server.credentials.isEmpty());
    }

    /**
     * Each case trips one local check, in order: mismatched passwords, a number not starting with
     * 170, then the unchecked agreement with otherwise valid input. A taken NUMBER is then refused
     * by server, the page stays, and 17081234567 gets no account.
     */
    @Test
    public void registerChecksItsInputAndTheServerRefusesATakenNumber() {
        SimpleBackActivity register = page(SimplePage.Register);
        String[][] cases = {{"17081234567", "246810", "246811", "两次输入的密码不一致"},
                {"13812345678", "246810", "246810", "请输入170开头的手机号码"},
                {"17081234567", "246810", "246810", "请阅读并同意用户协议"}};
        for (String[] c : cases) {
            type(register, R.id.login_name, c[0]);
            type(register, R.id.login_pwd, c[1]);
            type(register, R.id.login_pwd_2, c[2]);
            click(register, R.id.register_btn);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        type(register, R.id.login_name, NUMBER);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.register_btn);
        waitForToast("该账号已注册");
        assertFalse(register.isFinishing());
        assertNull(server.account("17081234567"));
    }

    /**
     * From Home, ID 110101199003074478 is refused locally with 请您输入相关证件号. ID …4477 is refused by
     * server and leaves the password unchanged. From Me the matching ID resets the password to the
     * code in smsCodes.
     */
    @Test
    public void resetPasswordFromHomeAndMeRefusesAWrongIdCard() {
        MainTabActivity main = mainOn(R.id.tab_home);
        clickHomeItem(main, "重置密码");
        SimpleBackActivity reset = next();
        type(reset, R.id.login_name, NUMBER);
        type(reset, R.id.login_id_card, "110101199003074478");
        click(reset, R.id.reast_btn);
        assertEquals("请您输入相关证件号", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.login_id_card, "110101199003074477");
        click(reset, R.id.reast_btn);
        waitForToast("证件号码与登记信息不符");
        assertEquals(PASSWORD, server.account(NUMBER).get("password").getAsString());

        ((RadioGroup) main.findViewById(R.id.tab_group)).check(R.id.tab_me);
        idle();
        click(main, R.id.rl_me_pwd_reset);
        reset = next();
        assertTrue(reset.getSupportFragmentManager().findFragmentById(R.id.container) instanceof RetPasswordFragment);
        type(reset, R.id.login_name, NUMBER);
        type(reset, R.id.login_id_card, "110101199003071233");
        click(reset, R.id.reast_btn);
        waitForToast("密码重置成功");
        assertEquals(server.smsCodes.get(NUMBER), server.account(NUMBER).get("password").getAsString());
    }

    /**
     * The first Settings item opens the change page. A 5-digit old password and a mismatched
     * confirmation are refused locally. A wrong old password 111111 passes those checks and the
     * dialog but is refused by server. The page then clears the old field, the login stays, and
     * the stored password is unchanged.
     */
    @Test
    public void changePasswordFromSettingsChecksInputAndTheServerChecksTheOldOne() {
        login(NUMBER, PASSWORD);
        SimpleBackActivity settings = page(SimplePage.Setting);
        ListView list = (ListView) settings.findViewById(R.id.myasd_setting_list);
        list.performItemClick(null, 0, 0);
        SimpleBackActivity change = next();
        String[][] cases = {{"12345", "654987", "654987", "请输入六位旧密码"},
                {PASSWORD, "654987", "654988", "新密码与确认密码不一致"}};
        for (String[] c : cases) {
            type(change, R.id.changepwd_old_pwd, c[0]);
            type(change, R.id.changepwd_new_pwd, c[1]);
            type(change, R.id.changepwd_new_pwd_again, c[2]);
            click(change, R.id.changepwd_btn_ok);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        type(change, R.id.changepwd_old_pwd, "111111");
        // The new-password field still holds 654987 from the last case, so only the confirmation
        // is retyped.
        type(change, R.id.changepwd_new_pwd_again, "654987");
        click(change, R.id.changepwd_btn_ok);
        ShadowDialog.getLatestDialog().findViewById(R.id.edit_save_btn).performClick();
        waitForToast("原密码错误");
        assertEquals("", ((TextView) change.findViewById(R.id.changepwd_old_pwd)).getText().toString());
        assertTrue(DataInstance.getInstance().isMobileLogin());
        assertEquals(PASSWORD, server.account(NUMBER).get("password").getAsString());
    }

    /**
     * Backing out of the login page that 余量查询 asked for hands its result code to the page, which
     * then finishes. The home_zixun2 entry needs a login. Afterwards its page finishes and starts
     * UWap with a URL carrying the logged-in number.
     */
    @Test
    public void backingOutOfLoginClosesThePageAndTheShopEntryGoesThroughYouNiGou() {
        MainTabActivity main = mainOn(R.id.tab_home);
        clickHomeItem(main, "余量查询");
        SimpleBackActivity page = next();
        // peek leaves the intent queued, so getNextStartedActivityForResult below returns the same
        // one for receiveResult.
        SimpleBackActivity login = start(shadowOf(page).peekNextStartedActivityForResult().intent);
        login.onBackPressed();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent,
                shadowOf(login).getResultCode(), null);
        assertTrue(page.isFinishing());

        click(main, R.id.home_zixun2);
        page = next();
        loginFor(page);
        waitFor(finishing(page));
        Intent shop = next().getIntent();
        assertEquals(SimplePage.UWap, shop.getSerializableExtra(SimpleBackActivity.KEY_PAGE));
        assertEquals("http://m.shop.example/younigou/index.html?login_name=" + NUMBER, shop.getStringExtra("URL"));
    }

    /** Taps, leaves the page at once (it is destroyed), then lets the answer arrive and run. */
    private static void leaveAfterTapping(ActivityController<SimpleBackActivity> c, int id) {
        c.get().findViewById(id).performClick();
        leave(c, 1);
    }

    /**
     * Idles the main looper, then sleeps 10 ms, until the span ends; 300 ms gives about 30 passes.
     */
    private static void runLooper(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle();
        }
    }

    /**
     * A waitFor condition that turns true once the activity has called finish.
     */
    private static Callable<Boolean> finishing(final Activity a) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        };
    }

    /**
     * Logged in means: display name is the number, both credentials are one value, server maps
     * that credential to the number, and it is saved under "credential".
     */
    private void assertLoggedIn(String number) {
        DataInstance d = DataInstance.getInstance();
        assertEquals(number, d.getDisplay_name());
        assertEquals(d.getMobileCredential(), d.getMyAsdCredential());
        assertEquals(number, server.credentials.get(d.getMobileCredential()).get("mobile").getAsString());
        assertEquals(d.getMobileCredential(), SharedPreferencesUtilsNew.get(app, "credential", ""));
    }

    /** 在页面要求的登录页上登录, 再把结果交回页面 */
    private void loginFor(SimpleBackActivity page) {
        // Taken off the queue, then handed back with the login page's result code so the page sees
        // the answer to its own request.
        Intent intent = shadowOf(page).getNextStartedActivityForResult().intent;
        SimpleBackActivity login = start(intent);
        type(login, R.id.login_name, NUMBER);
        type(login, R.id.login_pwd, PASSWORD);
        click(login, R.id.login_btn);
        waitFor(finishing(login));
        shadowOf(page).receiveResult(intent, shadowOf(login).getResultCode(), null);
        idle();
    }

    /**
     * False when the view is absent or when it or any ancestor is not visible.
     */
    private static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /**
     * Selects the tab through its radio button; idle lets the tab switch run before the caller
     * looks at views.
     */
    private MainTabActivity mainOn(int tab) {
        MainTabActivity main = start(new Intent(app, MainTabActivity.class));
        ((RadioGroup) main.findViewById(R.id.tab_group)).check(tab);
        idle();
        return main;
    }

    /**
     * Clicks the first grid item whose title matches, then idles. If no item matches it throws
     * AssertionError with the title.
     */
    private static void clickHomeItem(MainTabActivity main, String title) {
        AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.gv_home);
        for (int i = 0; i < grid.getCount(); i++) {
            if (title.equals(((HomePageBean.HomeEntity) grid.getItemAtPosition(i)).getTitle())) {
                grid.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(title);
    }
}
