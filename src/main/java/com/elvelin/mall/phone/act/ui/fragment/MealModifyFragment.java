/*
 * Inflates fragment_home_mealmodify and does no further view setup. onAttach keeps the host as a
 * SimpleBackInterface only when the host implements that interface; otherwise interf stays null.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.view.View;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;

/**
 * 套餐修改页面
 */

public class MealModifyFragment extends BaseFragment {
    private SimpleBackInterface interf;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_mealmodify;
    }

    @Override
    protected void initView(View v) {}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SimpleBackInterface){
            interf = (SimpleBackInterface) context;
        }
    }
}
