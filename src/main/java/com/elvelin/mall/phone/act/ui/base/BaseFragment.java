/*
 * Base fragment that wires every subclass into two flows. In view creation the root view is built
 * once and then injected, set up and filled. For broadcasts, one receiver registered for the whole
 * create-to-destroy span hands each IBroadcastAction intent to onBroadcastReceiverListener.
 * findViewById searches the stored root view, and showToast uses the application context, so
 * toasts do not depend on the fragment still being attached.
 */
package com.elvelin.mall.phone.act.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.api.CredentialTypeEnum;
import com.elvelin.mall.phone.act.base.IBroadcastAction;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.utils.StaticReflectUtils;

/**
 * Fragment基类: 加载getLayoutId()的布局(为0时用getContentView()), 注入视图, 再依次调用initView、initData
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {

    /** 登录接口的证书类型, 三个登录页登录的都是ASD账户 */
    protected CredentialTypeEnum en = CredentialTypeEnum.ENMyASD;

    private View mRootView;

    /**
     * Created with the fragment, so the same receiver object is registered in onCreate and
     * unregistered in onDestroy; unregistering a different instance would throw.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcastReceiverListener(context, intent);
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected void initData() {
    }

    protected View getContentView() {
        return null;
    }

    /** 收到IBroadcastAction中的广播 */
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        // Every action string returned for IBroadcastAction is added, so the single filter matches
        // all those actions at once.
        for (String action : StaticReflectUtils.getActionList(IBroadcastAction.class)) {
            filter.addAction(action);
        }
        getActivity().registerReceiver(mReceiver, filter);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A layout id of 0 means the subclass supplies its own view through getContentView.
        mRootView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : getContentView();
        ButterKnife.inject(this, mRootView);
        // initView runs before initData, so the views found here are ready when data loading
        // starts.
        initView(mRootView);
        initData();
        return mRootView;
    }

    /**
     * Searches only within the root view; before onCreateView has run the root is null and this
     * throws.
     */
    public View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    protected View inflate(int layoutId) {
        return LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }

    protected Context getApplicationContext() {
        return ASDApplication.getInstance();
    }

    public void showToast(String msg) {
        Toast.makeText(ASDApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        Toast.makeText(ASDApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
