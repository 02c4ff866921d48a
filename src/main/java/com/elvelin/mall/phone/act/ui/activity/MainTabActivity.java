/*
 * Hosts the main screen's tabs in one RadioGroup and swaps one fragment per tab into
 * android.R.id.tabcontent. Checking a tab runs onCheckedChanged, which hides every fragment in the
 * map and then shows the one for the checked id, creating it and adding it with its id as tag on
 * first use. The map and those tags are the state that lets onCreate recover fragments after
 * recreation. An EventBus event of type 1001 switches to the business tab. The back key is offered
 * first to the shop fragment, then to a double-press exit helper.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.ui.fragment.BusinessWraperFragment;
import com.elvelin.mall.phone.act.ui.fragment.HomeFragment;
import com.elvelin.mall.phone.act.ui.fragment.MeFragment;
import com.elvelin.mall.phone.act.ui.fragment.ShopFragment;
import com.elvelin.mall.phone.act.utils.DoubleClickExitHelper;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class MainTabActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {


    @InjectView(R.id.tab_group)
    RadioGroup tabGroup;

    /**
     * Keyed by the checked RadioButton id, which is also the fragment's tag. Holds only fragments
     * that have already been added to the fragment manager.
     */
    HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    /**
     * Decides on back presses that the shop fragment did not consume; created in onCreate.
     */
    private DoubleClickExitHelper mDoubleClickExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent reaches only a live activity
        // and the bus drops its reference on destroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // After a recreation the fragment manager has restored the tabs' fragments under their
        // tab ids; they go back into the map, so they are hidden and shown instead of added again.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            int id = tabGroup.getChildAt(i).getId();
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
            if (restored != null) fragments.put(id, restored);
        }
        // The listener must be set before check(), so the initial check of the home tab runs
        // onCheckedChanged and shows or adds HomeFragment.
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.check(R.id.tab_home);

        mDoubleClickExit = new DoubleClickExitHelper(this);
        Log.e("TAG----", Build.MODEL);

        // FLAG_TRANSLUCENT_STATUS exists from KitKat on; with it set, the content draws under the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Subscribe
    public void onEvent(EventBean bean) {
        // Only type 1001 is handled. check() goes through onCheckedChanged like a tap, so the
        // business fragment is shown or created there; if that tab is already checked, RadioGroup
        // changes nothing.
        if (bean.getEventType() == 1001) {
            tabGroup.check(R.id.tab_business);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every known fragment is hidden first, so at most one of them is visible after the
        // commit.
        for (Fragment fragment : fragments.values()) {
            ft.hide(fragment);
        }
        Fragment fragment = fragments.get(checkedId);
        if (fragment != null) {
            ft.show(fragment);
        } else {
            // First visit to a tab: checking tab_shop with no map entry, for example, records a
            // TCAgent event, creates a ShopFragment, stores it under tab_shop and adds it with tag
            // String.valueOf(tab_shop), the tag onCreate looks up after recreation.
            switch (checkedId) {
                case R.id.tab_home:
                    TCAgent.onEvent(MainTabActivity.this, "首页");
                    fragment = new HomeFragment();
                    break;
                case R.id.tab_business:
                    TCAgent.onEvent(MainTabActivity.this, "营业厅");
                    fragment = new BusinessWraperFragment();
                    break;
                case R.id.tab_shop:
                    TCAgent.onEvent(MainTabActivity.this, "商城");
                    fragment = new ShopFragment();
                    break;
                case R.id.tab_me:
                    TCAgent.onEvent(MainTabActivity.this, "我的");
                    fragment = new MeFragment();
                    break;

                // An id outside these four leaves fragment null, so the commit only hides
                // fragments and the content area ends up empty.
                default:
                    break;
            }
            if (fragment != null) {
                fragments.put(checkedId, fragment);
                ft.add(android.R.id.tabcontent, fragment, String.valueOf(checkedId));
            }
        }
        // commitAllowingStateLoss lets a tab switch go through after the state was saved instead
        // of throwing, for example one caused by an event; such a change may not survive
        // recreation.
        ft.commitAllowingStateLoss();
    }

    public interface callBackPage {
        public void call();
    }

    public callBackPage mCallBack;

    public void setmCallBack(callBackPage mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * 监听返回按钮动作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag;

        // Back goes first to the shop fragment if it was ever created, whether or not its tab is
        // showing. Only when that fragment returns false does the exit helper get the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShopFragment fm = (ShopFragment) fragments.get(R.id.tab_shop);
            if (fm != null && fm.onKeyDown(keyCode, event)) {
                flag = true;
            } else {
                flag = mDoubleClickExit.onKeyDown(keyCode, event);
            }

        } else {
            // Other keys keep the default handling.
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }


    private void volley_Post() {
    }

    private void volley_Get() {
        String jsonGetURL = "";

        JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, jsonGetURL, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject arg0) {


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // 设置Tag标签
        jor.setTag("abcGet");

        // 将请求加入全局队列中
        ASDApplication.getHttpQueues().add(jor);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

}
