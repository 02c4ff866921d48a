/*
 * Displays the fragment_default layout through BaseFragment and does no view setup of its own,
 * since its initView is empty.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;

public class DefaultFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_default;
    }

    @Override
    protected void initView(View view) {
    }
}
