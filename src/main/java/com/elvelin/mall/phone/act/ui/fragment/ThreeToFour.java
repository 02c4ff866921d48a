/*
 * Shows a 3G-to-4G upgrade screen whose up button opens the success page, or hides itself when
 * isShengJi is false. onAttach keeps the host as a SimpleBackInterface when it implements one.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.UIHelper;

/**
 * 功能:3G >4G 描述
 */
public class ThreeToFour extends BaseFragment {
    @InjectView(R.id.tv_number)
    TextView mTvNumber;
    @InjectView(R.id.tv_updata)
    TextView mTvUpdata;
    @InjectView(R.id.bt_up)
    Button mBtUp;
    @InjectView(R.id.tv_show)
    TextView mTvShow;

    /**
     * Starts true and is never changed in this class, so the button always opens the success page.
     */
    private boolean isShengJi = true;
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
        return R.layout.fragment_three_four;
    }

    @Override
    protected void initView(View view) {
    }

    @OnClick(R.id.bt_up)
    public void onClick() {
        // The success page is started from the host activity through UIHelper; the hide branch
        // removes the button from the layout.
        if (isShengJi)
            UIHelper.startActivity(getActivity(), SimplePage.SucceeThreeToFour);
        else {
            mBtUp.setVisibility(View.GONE);
        }
    }
}
