/*
 * Minimal screen that inflates the shared fragment_default layout and sets nothing up in initView.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;

/**
 * 副卡管理界面
 */
public class FuKaGuanLiFragment extends BaseFragment {

    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default;
    }

}
