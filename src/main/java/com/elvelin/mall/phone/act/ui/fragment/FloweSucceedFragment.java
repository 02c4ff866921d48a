/*
 * Shows the result of a finished order or unsubscribe request, choosing the title and text from an
 * integer state in the hosting activity's intent. onCreateView binds the views, reads the
 * CURRENT_STATE and data extras and passes them to showView, which also reads the stored display
 * name. DataPackageFragment sends states 1 and 2 together with data. States 3 and 4 name a caller
 * ID service and hide mTv_liji.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;

public class FloweSucceedFragment extends BaseFragment
{
    @InjectView(R.id.sucess_order)
    LinearLayout sucessOrder;
    @InjectView(R.id.error_order)
    LinearLayout errorOrder;
    @InjectView(R.id.tv_title)
    TextView tvTitle;//标题
    @InjectView(R.id.tv_name)
    TextView tvName;//内容
    @InjectView(R.id.tv_succee)
    TextView tvSuccee;
    @InjectView(R.id.tv_liji)
    TextView mTv_liji;
    /**
     * Intent extra key for the state, shared with DataPackageFragment, which puts its value under
     * this key.
     */
    public static String CURRENT_STATE="CURRENT_STATE";
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_cid_error_win;
    }

    @Override
    protected void initView(View view)
    {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, rootView);
        // A missing state reads as -1, which matches no branch in showView and leaves the layout's
        // own texts.
        int state=getActivity().getIntent().getIntExtra(CURRENT_STATE,-1);
        String data=getActivity().getIntent().getStringExtra("data");
        LogUtils.i("state = = "+state);
        LogUtils.i("data=="+data);
        showView(state,data);
        return rootView;
    }

    private void showView(int state,String data)
    {
         // Read from shared preferences under display_name, falling back to an empty string, so a
         // missing value drops the number from the greeting.
         String number=(String) SharedPreferencesUtilsNew.get(getActivity(),"display_name","");
         if(state==1)
         {
             tvTitle.setText("订购成功");
             tvName.setText("尊敬的"+number+"用户,您的流量包业务订购成功");
             mTv_liji.setText(data);
         }
         else if(state==2)
         {
             tvTitle.setText("退订成功");
             tvName.setText("尊敬的"+number+"用户,您的流量包业务退订成功");
             mTv_liji.setText(data);
         }
        else if(state==3)
         {
             tvTitle.setText("订购成功");
             tvName.setText("尊敬的"+number+"用户,来电显示业务受理成功");
             mTv_liji.setVisibility(View.GONE);
         }
        else if(state==4)
         {
             tvTitle.setText("退订成功");
             tvName.setText("尊敬的"+number+"用户,来电显示业务退订成功");
             mTv_liji.setVisibility(View.GONE);
         }

    }
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Sets the six injected fields back to null once the view is destroyed.
        ButterKnife.reset(this);
    }

}
