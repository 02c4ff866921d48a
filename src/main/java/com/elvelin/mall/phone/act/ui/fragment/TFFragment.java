/*
 * Shows a fixed success layout with no view wiring; onAttach keeps the host as a
 * SimpleBackInterface when the context implements it, and leaves interf null otherwise.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.view.View;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;

public class TFFragment extends BaseFragment {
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
        return R.layout.fragment_threetofour_succeed;
    }

    @Override
    protected void initView(View view) {
    }

}
