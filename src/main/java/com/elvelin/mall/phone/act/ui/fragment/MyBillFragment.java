/*
 * Shows one month's bill. onCreate reads the month from the ARG_DATE argument into reqDate, a
 * string split on '-' whose first two parts are read below. initView labels the page with that
 * month, and sendDataRequest turns it into the query key for NetWorkApi.queryMyBill. onSuccess
 * writes the total and each matching cost item into its text view.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.MyBillResultBean;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;
import com.elvelin.mall.phone.act.utils.NumberUtils;

/**
 * 我的账单历史
 * 根据日期获取账单历史
 *
 */
public class MyBillFragment extends BaseHttpFragment<HttpResultWrapper<MyBillResultBean>> {

    private TextView bill_head;
    private TextView bill_month;
    private TextView bill_combo;
    private TextView bill_call;
    private TextView bill_data;
    private TextView bill_sms;
    private TextView bill_pay;

    public static final String ARG_DATE = "ARG_DATE";
    String reqDate;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            reqDate = bundle.getString(ARG_DATE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_bill_history;
    }

    @Override
    protected void initView(View view) {
        bill_head = (TextView) view.findViewById(R.id.business_bill_head);
        bill_month = (TextView) view.findViewById(R.id.business_bill_month_value);
        bill_combo = (TextView) view.findViewById(R.id.business_bill_combo_value);
        bill_call = (TextView) view.findViewById(R.id.business_bill_call_value);
        bill_data = (TextView) view.findViewById(R.id.business_bill_data_value);
        bill_sms = (TextView) view.findViewById(R.id.business_bill_sms_value);
        bill_pay = (TextView) view.findViewById(R.id.business_bill_pay_value);


        // Uses the month part exactly as given, so a second part of "3" reads "你3月的账单如下：" with no
        // padding.
        bill_head.setText("你" + reqDate.split("-")[1] + "月的账单如下：");
        bill_head.setTextColor(Color.parseColor("#323232"));
    }

    @Override
    protected void sendDataRequest() {
        // Builds the key as the year followed by a two-digit month: parts "yyyy" and "3" become
        // "yyyy03", while "12" is kept as is.
        String[] s = reqDate.split("-");
        if (s[1].length() == 1) {
            s[1] = "0" + s[1];
        }
        String arg = s[0] + s[1];
        NetWorkApi.queryMyBill(arg, callback);
    }

    @Override
    protected void onSuccess(HttpResultWrapper<MyBillResultBean> bean) {
        // The total is written first, then each item in the order the server lists them.
        bill_pay.setText(NumberUtils.formatNum(bean.getData().getTotal()) + "元");
        // Item names are matched exactly, including "darta"; an item with any other name is
        // skipped, and a view with no matching item keeps its layout text.
        for (MyBillResultBean.MyBillResult i : bean.getData().getItems()) {
            if (i.getName().equals("base")) {
                bill_month.setText(NumberUtils.formatNum(i.getMoney()) + "元");
            } else if (i.getName().equals("meal")) {
                bill_combo.setText(NumberUtils.formatNum(i.getMoney()) + "元");
            } else if (i.getName().equals("sms")) {
                bill_sms.setText(NumberUtils.formatNum(i.getMoney()) + "元");
            } else if (i.getName().equals("darta")) {
                bill_data.setText(NumberUtils.formatNum(i.getMoney()) + "元");
            } else if (i.getName().equals("call")) {
                bill_call.setText(NumberUtils.formatNum(i.getMoney()) + "元");
            }
        }
    }

}
