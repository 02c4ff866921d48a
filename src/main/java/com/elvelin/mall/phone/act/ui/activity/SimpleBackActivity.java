/*
 * Hosts one fragment picked by a SimplePage passed under KEY_PAGE, with optional arguments under
 * KEY_ARGS. The title comes from KEY_TITLE, or else from the page's title resource. When
 * KEY_IS_LOGIN_NEEDED is set and no login is active, onCreate first starts this same class with
 * the Login page for a result. onActivityResult then builds the content on success, hands the UWap
 * page to another activity after fetching its URL, or closes on any other result. Subclasses
 * supply a layout through getLayoutId that must hold nav_text, ll_right_container,
 * nav_back_btn_layout and container.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.YouNiGuoBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.UIHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class SimpleBackActivity extends AppCompatActivity implements SimpleBackInterface {


    /**
     * Set to true when an EventBean of type 101 arrives; nothing here resets it.
     */
    private boolean isVaile = false;
    /**
     * 打开参数
     */
    public static final String KEY_PAGE = "KEY_PAGE";

    /**
     * 传递参数
     */
    public static final String KEY_ARGS = "KEY_ARGS";

    /**
     * 动态标题
     */
    public static final String KEY_TITLE = "KEY_TITLE";

    /**
     * 打开时, 如果没有登录将会跳转登录页面
     */
    public static final String KEY_IS_LOGIN_NEEDED = "KEY_IS_LOGIN_NEEDED";

    public static final String UWAP_TITLE ="UWAP_TITLE";

    @InjectView(R.id.nav_text)
    TextView navText;

    @InjectView(R.id.ll_right_container)
    LinearLayout rightContainer;

    public static final int REQUEST_LOGIN_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutId before injection, so a subclass's layout is the one
        // searched for bound views.
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        boolean isInitContent = true;
        Intent intent = getIntent();
        if(intent != null){
            boolean isLoginNeeded = intent.getBooleanExtra(KEY_IS_LOGIN_NEEDED, false);
            if(isLoginNeeded && !isLogin()){ // 需要登录, 但尚未登录
                // The login screen is this same class without KEY_IS_LOGIN_NEEDED, so it never
                // asks for login itself and cannot loop.
                Intent loginIntent = new Intent(this, SimpleBackActivity.class);
                loginIntent.putExtra(KEY_PAGE, SimplePage.Login);
                startActivityForResult(loginIntent, REQUEST_LOGIN_CODE); // 打开登录界面.
                isInitContent = false;
            }
        }

        if(isInitContent) {
            // 初始化内容
            initFromIntent();
        }
    }

    /**
     * The new intent is not stored with setIntent, so getIntent and the shown page keep the
     * launching intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected int getLayoutId(){
        return R.layout.activity_simple_back;
    }

    /**
     * Throws IllegalArgumentException when no page is given. The fragment class is created
     * reflectively, so it needs an accessible no-argument constructor. If creation fails, the
     * stack trace is printed and the screen stays without content or title.
     */
    public void initFromIntent(){
        Intent intent = getIntent();
        SimplePage page = (SimplePage)intent.getSerializableExtra(KEY_PAGE);
        if(page != null){
            try {
                Fragment fragment = (Fragment) page.getFragment().newInstance();

                // 有指定标题, 显示指定的标题.
                String titleExtra = intent.getStringExtra(KEY_TITLE);
                // isEmpty covers both a missing and an empty extra, so either one falls back to
                // the page's title resource.
                if(!TextUtils.isEmpty(titleExtra)){
                    initTitle(titleExtra);
                }else {
                    initTitle(page.getTitleRes());
                }

                Bundle args = intent.getBundleExtra(KEY_ARGS);
                if(args != null) {
                    fragment.setArguments(args);
                }
                // replace leaves only this fragment in the container. commitAllowingStateLoss lets
                // the call also run from onActivityResult after login without a state-loss
                // exception.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, fragment)
                        .commitAllowingStateLoss();
                return;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }else{
            throw new IllegalArgumentException("使用SimpleBackActivity, 必须包含一个SimplePage的参数才可以显示内容!!!");
        }
    }

    private boolean isLogin(){
        return DataInstance.getInstance().isMobileLogin() || DataInstance.getInstance().isAsdLogin();
    }

    private void initTitle(int titleRes){
        navText.setText(titleRes);
    }

    private void initTitle(String titleStr){
        navText.setText(titleStr);
    }

    @Override
    public void addRightNav(int navText, View.OnClickListener onClickListener) {
        addRightNav(navText, 0, onClickListener);
    }

    /**
     * Each call appends one inflated header button to the right container, in call order. A navRes
     * of 0, which the two-argument overload passes, keeps the layout's own background.
     * grey_selector also switches the text to opaque dark grey, 0XFF333333.
     */
    @Override
    public void addRightNav(int navText, int navRes, View.OnClickListener onClickListener) {
        TextView inflateView = (TextView) View.inflate(this, R.layout.layout_header_btn,null);
        inflateView.setText(navText);
        if(navRes > 0){
            inflateView.setBackgroundResource(navRes);
            if(R.drawable.grey_selector == navRes){
                inflateView.setTextColor(0XFF333333);
            }
        }
        inflateView.setOnClickListener(onClickListener);
        rightContainer.addView(inflateView);
    }

    /**
     * The title bar's back button behaves like the system back key.
     */
    @OnClick(R.id.nav_back_btn_layout)
    public void onBackBtnPressed(View view){
        onBackPressed();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_LOGIN_CODE){ // 登录界面打开
            if(resultCode == RESULT_OK){ // 登录成功
                // 重复当前的操作.

                SimplePage page = (SimplePage)getIntent().getSerializableExtra(KEY_PAGE);
                // The UWap page is not built here: the stored display_name is sent to
                // getYouNiGouInfo, and younigouCallBack continues asynchronously.
                if(page == SimplePage.UWap){//U娃的处理
                    String number = (String) SharedPreferencesUtilsNew.get(this, "display_name", "");
                    NetWorkApi.getYouNiGouInfo(number,younigouCallBack);
                }else{
                    initFromIntent();
                }

            }else{
                // Any other result closes this screen too, including the user leaving the login
                // screen.
                finish();// 登录失败
            }
        }
    }

    retrofit2.Callback<YouNiGuoBean> younigouCallBack = new retrofit2.Callback<YouNiGuoBean>(){
        @Override
        public void onResponse(Call<YouNiGuoBean> call, Response<YouNiGuoBean> response) {
            // A null body leaves the screen empty; a failed call says so and closes it. Content is
            // shown only on a body.
            if(response.body()!=null){
                YouNiGuoBean bean = response.body();
                LogUtils.e(bean.toString());
                // The URL from the response data goes to initFromIntentUWap, which leaves this
                // screen.
                initFromIntentUWap(bean.getData().getUngurl());
            }
        }

        @Override
        public void onFailure(Call<YouNiGuoBean> call, Throwable t) {
            // Any network failure shows a generic error toast and closes the screen.
            Toast.makeText(SimpleBackActivity.this, R.string.error_default, Toast.LENGTH_SHORT).show();
            finish();
        }
    };

    @Subscribe
    public void onEvent(EventBean bean) {
        if (bean.getEventType() == 101) {
            isVaile = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering to a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    public void initFromIntentUWap(String url){
        // finish only schedules the close, so starting the next activity from this context right
        // after still works, and the UWap screen takes this one's place.
        finish();
        UIHelper.startUWapActivity(this,"由你购","",url);
    }
    /**
     * Posts type 100 to every EventBean subscriber on the default bus; the two handlers here react
     * only to 1001 and 101, so neither changes for it.
     */
    public static void subEvent(){
        EventBus.getDefault().post(new EventBean(100));
    }
}
