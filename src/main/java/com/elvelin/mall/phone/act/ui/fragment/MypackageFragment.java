/*
 * Screen showing the user's plan and its charges: initView finds five text views, sendDataRequest
 * asks NetWorkApi for the plan info through the inherited callback, and onSuccess fills each view
 * from the returned Data with a label and a unit.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.TaoCanZiFeiBean;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;

/**
 * 我的套餐资费
 */
public class MypackageFragment extends BaseHttpFragment<TaoCanZiFeiBean> {

    private TextView name, cost, call, data, sms;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mypackage;
    }

    @Override
    protected void initView(View view) {
        name = (TextView) findViewById(R.id.mypackage_name);
        cost = (TextView) findViewById(R.id.mypackage_cost);
        call = (TextView) findViewById(R.id.mypackage_call);
        data = (TextView) findViewById(R.id.mypackage_data);
        sms = (TextView) findViewById(R.id.mypackage_sms);
    }

    @Override
    protected void sendDataRequest() {
        NetWorkApi.getTaoCanZiFeiInfo(callback);
    }

    @Override
    protected void onSuccess(TaoCanZiFeiBean bean) {
        TaoCanZiFeiBean.Data d = bean.getData();
        name.setText("套餐名称：" + d.getMeal_name());
        cost.setText("月费：" + d.getMeal_cost() + "元");
        call.setText("通话：" + d.getMeal_call() + "分钟");
        // For a meal_data of "500" this shows "流量：500M"; a missing value prints "null" in place of
        // the number, because string concatenation turns null into that text.
        data.setText("流量：" + d.getMeal_data() + "M");
        sms.setText("短信：" + d.getMeal_sms() + "条");
    }
}
