/*
 * Shows the billing-history layout and sets up no views; onAttach keeps the host as a
 * SimpleBackInterface only when the host implements it, leaving interf null otherwise.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.view.View;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;

public class MyBillingHistory extends BaseFragment {

    private SimpleBackInterface interf;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SimpleBackInterface) {
            interf = (SimpleBackInterface) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_billing_history;
    }

    @Override
    protected void initView(View view) {

    }
}
