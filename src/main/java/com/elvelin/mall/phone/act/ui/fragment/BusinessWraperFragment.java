/*
 * Hosts the business tab as a container that shows either a LoginFragment or a BusinessFragment in
 * R.id.container, depending on the mobile login flag. The fragment stays registered with EventBus
 * from onCreate to onDestroy. Event 100 (LOGIN_SUCCESS) replaces the container with a new
 * BusinessFragment, and event 101 replaces it with a new LoginFragment. showInfo and showLogin
 * hide one child and add or show the other, so they depend on the two fields matching what the
 * container holds. The left header button opens a customer service path that depends on the
 * Android version.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.BaseUtil;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.YunZhiXunHelperUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BusinessWraperFragment extends BaseFragment{

    @InjectView(R.id.tv_center)
    TextView tv_center;

    @InjectView(R.id.tv_header_right)
    TextView tv_header_right;

    private BusinessFragment businessFragment;
    private LoginFragment loginFragment;
    public static final int LOGIN_SUCCESS = 100;

    private boolean isTongGuo = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view means events are still received while
        // the view is destroyed; onEvent touches only the child fragment manager, not views.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business_wraper;
    }

    @Override
    protected void initView(View rootView) {
        LogUtils.d("login: " + isMobileLogin());
        tv_center.setText(R.string.main_tab_business);
        // INVISIBLE keeps the right header's space in the layout, so the centred title does not
        // shift.
        tv_header_right.setVisibility(View.INVISIBLE);

        if (isMobileLogin()) {
            showInfo();
        } else {
            // Event 101 makes this same fragment replace the container with a new LoginFragment,
            // which showLogin then shows.
            EventBus.getDefault().post(new EventBean(101));
            showLogin();
        }

    }

    /**
     * With EventBus's default thread mode this runs on the posting thread. Event types other than
     * 100 and 101 are ignored.
     */
    @Subscribe
    public void onEvent(EventBean eventBean) {
        switch (eventBean.getEventType()) {
            case LOGIN_SUCCESS: {
                // replace drops the other screen from the container; the fields follow it, so
                // showInfo and showLogin reuse what the container holds.
                businessFragment = new BusinessFragment();
                loginFragment = null;
                // commitAllowingStateLoss does not throw if the transaction comes after the state
                // has been saved; the swap can then be lost on restore.
                getChildFragmentManager().beginTransaction().replace(R.id.container, businessFragment).commitAllowingStateLoss();
                break;
            }
            case 101: {
                loginFragment = new LoginFragment();
                businessFragment = null;
                getChildFragmentManager().beginTransaction().replace(R.id.container, loginFragment).commitAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * The business screen is hidden, not removed, so its views and loaded data survive a switch
     * back through showInfo.
     */
    private void showLogin() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (businessFragment != null) {
            ft.hide(businessFragment);
        }
        if (loginFragment == null) {
            loginFragment = new LoginFragment();
            ft.add(R.id.container, loginFragment);
        } else {
            ft.show(loginFragment);
        }

        ft.commitAllowingStateLoss();
    }

    /**
     * Mirror of showLogin: it adds a BusinessFragment only when none is held, otherwise it shows
     * the existing one.
     */
    private void showInfo() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (loginFragment != null) {
            ft.hide(loginFragment);
        }
        if (businessFragment == null) {
            businessFragment = new BusinessFragment();
            ft.add(R.id.container, businessFragment);
        } else {
            ft.show(businessFragment);
        }

        ft.commitAllowingStateLoss();
    }

    private boolean isMobileLogin() {
        return DataInstance.getInstance().isMobileLogin();
    }

  /**
   * Below API 23 it uses YunZhiXunHelperUtils with a freshly inflated fragment_home view. A
   * logged-in user with a stored clientNumber of three or more characters gets startYunZhiXun, and
   * a shorter one gets questYunZhiXun(""). For example, the default "" has length 0. Users who are
   * not logged in get showWindow. On API 23 and above it passes "10021" to BaseUtil.Call.
   */
  @OnClick(R.id.tv_header_left)
    public void onHeaderActionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_header_left://点击客服按钮
                if(Build.VERSION.SDK_INT < 23) {
                    YunZhiXunHelperUtils mHelper = new YunZhiXunHelperUtils(getActivity(),LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home,null));
                    if (DataInstance.getInstance().isMobileLogin()) {
                        String clientNum = (String) SharedPreferencesUtilsNew.get(getActivity(), "clientNumber", "");
                        if (clientNum.length() < 3){
                            mHelper.questYunZhiXun("");
                        }else {
                            mHelper.startYunZhiXun();
                        }
                    } else {
                        mHelper.showWindow();
                    }
                } else {
                    BaseUtil.Call(getContext(), "10021");

                }
                break;
            default:
                break;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tv_center and tv_header_right through the injector's reset, so no view stays
        // referenced after the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

  @Override
  public void onStop() {
    super.onStop();
  }
}
