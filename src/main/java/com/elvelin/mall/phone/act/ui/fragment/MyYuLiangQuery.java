/*
 * Shows the user's remaining voice, data and SMS allowance as three arc gauges, with header
 * details from preferences. onCreateView sends the overview request. Its callback stores the
 * response data in overview, switches the progress state to content or empty, and calls
 * refreshOverview, which fills the header and the gauges. The annotated fields are filled by
 * MyYuLiangQuery$$ViewInjector and cleared by ButterKnife.reset in onDestroyView. The callback
 * therefore checks a view field for null before touching the screen. Two buttons open the charge
 * page and the data package page.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.MyBusinessOverviewResultBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.ProgressFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.TouXiangShow;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.view.RoundImageView;
import com.elvelin.mall.phone.act.widget.ColorArcProgressBar;
import com.tendcloud.tenddata.TCAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyYuLiangQuery extends ProgressFragment {

    @InjectView(R.id.iv_touxiang)
    RoundImageView ivTouxiang;

    @InjectView(R.id.tv_user_name)
    TextView tvUserName;

    @InjectView(R.id.tv_number)
    TextView tvNumber;

    @InjectView(R.id.tv_time_address)
    TextView tvTimeAddress;

    @InjectView(R.id.tv_info)
    TextView tvInfo;

    @InjectView(R.id.iv_dingwei)
    ImageView ivDingwei;

    @InjectView(R.id.bar1)
    ColorArcProgressBar bar1;

    @InjectView(R.id.tv_yyt_call_count)
    TextView tvYytCallCount;

    @InjectView(R.id.bar2)
    com.elvelin.mall.phone.act.widget.ColorArcProgressBar bar2;

    @InjectView(R.id.tv_yyt_data_count)
    TextView tvYytDataCount;

    @InjectView(R.id.bar3)
    ColorArcProgressBar bar3;

    @InjectView(R.id.tv_yyt_msg_count)
    TextView tvYytMsgCount;

    @InjectView(R.id.chargeButton)
    Button chargeButton;

    @InjectView(R.id.btn_flow)
    Button btnFlow;

    /**
     * Data from the latest overview response; null until one arrives or when the response has
     * none. refreshOverview reads it and is only called while it is non-null.
     */
    private MyBusinessOverviewResultBean.Data overview;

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
        return R.layout.fragment_home_yuliangquery;
    }


    @Override
    protected void initView(View view) {

        // Data package ordering is refused with a toast when the stored plan name contains 自由定制;
        // any other plan, including an empty one, opens the data package page.
        btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String menu = (String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "");
                if (menu.contains("自由定制")) {
                    Toast.makeText(getActivity(), "自由定制套餐暂时不支持流量包订购！", Toast.LENGTH_LONG).show();
                } else {
                    UIHelper.startActivity(getActivity(), SimplePage.DataPackage);
                }
            }
        });

        chargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.startActivity(getActivity(), SimplePage.MyBusinessCharge);//我的业务——自费充值
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request goes out after super.onCreateView builds the view, so it is sent again each
        // time the view is recreated.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        TCAgent.onPageStart(getActivity(), "余量查询"); TCAgent.onEvent(getActivity(), "余量查询");
        sendDataRequest();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields; the null check on tvUserName in the callback relies on this
        // to ignore responses that arrive after the view is destroyed.
        ButterKnife.reset(this); // 反注册
        TCAgent.onPageEnd(getActivity(), "余量查询");
    }

    Callback<MyBusinessOverviewResultBean> callback = new Callback<MyBusinessOverviewResultBean>() {
        @Override
        public void onResponse(Call<MyBusinessOverviewResultBean> call, Response<MyBusinessOverviewResultBean> response) {
            // tvUserName is null once reset has run, so this skips all updates for a destroyed
            // view.
            if (tvUserName != null) {
                // Loading ends even when the body is null, but in that case neither the empty
                // state nor the data is set.
                setContentShown(true);
                if (response.body() != null) {
                    MyBusinessOverviewResultBean information = response.body();
                    overview = information.getData();
                    if (overview != null) {
                        LogUtils.i(overview.toString());
                        LogUtils.i("----------------------" + overview.toString());
                    }

                    // The empty state is shown exactly when the body carries no data.
                    setContentEmpty(overview != null ? false : true);
                    if (overview != null) {
                        refreshOverview();
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<MyBusinessOverviewResultBean> call, Throwable t) {
            // Any network failure leaves the loading state and shows the empty state.
            setContentShown(true);
            setContentEmpty(true);
        }
    };

    /**
     * 请求业务概览数据
     */
    private void sendDataRequest() {
        NetWorkApi.queryMyBusinessOverview(NetWorkApi.URL_GET_MYBUSSINESS_OVERVIEW_URL, callback);
    }

    /**
     * 刷新界面
     */

    private void refreshOverview() {
        // Each gauge's maximum is the total, and its current value is the amount left.
        showHeaderInfo();
        // YYT通话语音数据
        tvYytCallCount.setText(String.format("%s", overview.getTalktime_total()));//总量
        LogUtils.i(overview.getTalktime_total()+"llllll");
        // Total 500 with 120 used gives maximum 500 and current value 380; the text view shows the
        // total, not the remainder.
        bar1.setMaxValues(overview.getTalktime_total());
        bar1.setCurrentValues(overview.getTalktime_total() - overview.getTalktime_used());//可用量

        // YYT数据流量
        tvYytDataCount.setText(String.format("%s", overview.getFlow_total()));//总量
        // Flow values are cast to float for the gauge; the subtraction happens before the cast.
        bar2.setMaxValues((float) overview.getFlow_total());
        bar2.setCurrentValues((float) (overview.getFlow_total() - overview.getFlow_used()));//可用量

        // YYT短信
        tvYytMsgCount.setText(String.format("%s", overview.getSms_total()));//总量
        bar3.setMaxValues(overview.getSms_total());
        bar3.setCurrentValues(overview.getSms_total() - overview.getSms_used());//可用量
    }

    private void showHeaderInfo() {
        // Same four preference keys as the overview header in MyYuEQuery, each defaulting to an
        // empty string.
        TouXiangShow.showHeaderPhoto(ivTouxiang);
        String userName = (String) SharedPreferencesUtilsNew.get(getActivity(), "userName", "");
        String core = (String) SharedPreferencesUtilsNew.get(getActivity(), "core", "");
        String menu = (String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "");
        String display_name = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");

        tvUserName.setText(userName);
        tvNumber.setText(display_name);
        tvTimeAddress.setText(core);
        tvInfo.setText(menu);

    }

}
