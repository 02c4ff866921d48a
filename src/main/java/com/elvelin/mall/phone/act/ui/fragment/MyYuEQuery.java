/*
 * Shows the user's account balance, monthly spending and the current month's charge breakdown.
 * initView binds the views, fills the header from stored preferences, then sends two asynchronous
 * requests. The first is the business overview, whose callback writes balance and spending and
 * rewrites the header. The second is the current month's bill, whose callback routes each bill
 * item to a text view by its name. Analytics page tracking starts in initView and ends in
 * onDestroyView, and the pay button opens the charge page.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.MyBillResultBean;
import com.elvelin.mall.phone.act.bean.MyBusinessOverviewResultBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.NumberUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.TouXiangShow;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.view.RoundImageView;
import com.tendcloud.tenddata.TCAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyYuEQuery extends BaseFragment {
    private RoundImageView mIv_touxiang;	//头像
    private TextView mTv_user_name;			//名字
    private TextView mTv_number;			//数字
    private TextView mTv_time_address;		//营业厅
    private TextView mTv_info;			//资费
    private TextView mTv_yue;			//账户余额
    /**
     * Spending from the overview response, shown with a 元 suffix.
     */
    private TextView mTv_xiaofei;
    private TextView mTv_fixed;			//固话费
    private TextView mTv_yuyin_tonghufei;	//通话费
    private TextView mTv_flow;			//流量费
    private TextView mTv_sms;			//短信费
    private Button mChangepwd_btn_ok; //缴费
    /**
     * Package fee, filled from the bill item named "meal".
     */
    private TextView mTv_zifei;
    private Calendar calendar;

    /**
     * Host activity when it implements SimpleBackInterface; null otherwise.
     */
    private SimpleBackInterface interf;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is guarded, so a host that does not implement the interface leaves interf null
        // instead of throwing ClassCastException.
        if (context instanceof SimpleBackInterface) {
            interf = (SimpleBackInterface) context;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_yue_e_query;
    }

    @Override
    protected void initView(View view) {
        // Starts the page timer that onDestroyView ends under the same label, and records one
        // event each time the view is built.
        TCAgent.onPageStart(getActivity(), "余额查询"); TCAgent.onEvent(getActivity(), "余额查询");
        // Order matters: bindViews must run first so the later calls find the views, and the
        // requests go out after the header is filled so a response can overwrite it.
        bindViews();
        showHeaderInfo();
        sendRequest();
        //点击缴费按钮
        mChangepwd_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity(getActivity(), SimplePage.MyBusinessCharge);//我的业务——自费充值
            }
        });
    }

    /**
     * Runs only on HTTP 200 with non-null data while the page is still attached; onFailure does
     * nothing, so a failed request leaves the balance and spending views as laid out.
     */
    Callback<MyBusinessOverviewResultBean> callback_yu_e = new Callback<MyBusinessOverviewResultBean>() {

        @Override
        public void onResponse(Call<MyBusinessOverviewResultBean> call, Response<MyBusinessOverviewResultBean> response) {
            // A response can arrive after the fragment is detached, when getActivity() has no
            // activity for the preference reads, so the update is dropped.
            if (!isAdded()) return;
            // Only HTTP 200 is handled; any other status leaves the views unchanged.
            if (response.code() == 200) {
                MyBusinessOverviewResultBean bean = response.body();
                if (bean.getData() != null) {
                    // The header is read again from preferences here, repeating showHeaderInfo, so
                    // it reflects what is stored when the response arrives.
                    String userName = (String) SharedPreferencesUtilsNew.get(getActivity(), "userName", "");
                    String core = (String) SharedPreferencesUtilsNew.get(getActivity(), "core", "");
                    String menu = (String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "");
                    String display_name = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
                    mTv_user_name.setText(userName);
                    mTv_number.setText(display_name);
                    mTv_time_address.setText(core);
                    mTv_info.setText(menu);
                    // Balance and spending are written as String.valueOf plus 元 without the
                    // NumberUtils formatting used for bill items; for example, a value of 12.5
                    // shows as "12.5元".
                    mTv_yue.setText(String.valueOf(bean.getData().getBalance()) + "元");
                    mTv_xiaofei.setText(String.valueOf(bean.getData().getSpending()) + "元");
                }
            }
        }

        @Override
        public void onFailure(Call<MyBusinessOverviewResultBean> call, Throwable t) {

        }
    };

    Callback<HttpResultWrapper<MyBillResultBean>> callback_history = new Callback<HttpResultWrapper<MyBillResultBean>>() {

        @Override
        public void onResponse(Call<HttpResultWrapper<MyBillResultBean>> call, Response<HttpResultWrapper<MyBillResultBean>> response) {
            // The HTTP status and the wrapper's own code are checked separately: HTTP 200 with a
            // non-200 body code shows the server message as a toast.
            if (response.code() == 200) {
                HttpResultWrapper<MyBillResultBean> bean = response.body();
                LogUtils.e("bean.getcode()++++++" + bean.toString());
                LogUtils.i("callback_history：历史账单请求成功。。。");

                if (bean.getCode() == 200) {
                    List<MyBillResultBean.MyBillResult> list = bean.getData().getItems();

                    // Each item is matched on its name. Items with other names are ignored, a
                    // repeated name overwrites the earlier value in the same view, and views with
                    // no matching item keep their layout text.
                    for (MyBillResultBean.MyBillResult item : list) {
                        if (item.getName().equals("base")) {
                            mTv_fixed.setText("" + NumberUtils.formatNum(item.getMoney()));// 固话费
                        } else if (item.getName().equals("meal")) {
                            mTv_zifei.setText("" + NumberUtils.formatNum(item.getMoney()));//套餐费
                        } else if (item.getName().equals("sms")) {
                            mTv_sms.setText("" + NumberUtils.formatNum(item.getMoney()));
                        } else if (item.getName().equals("darta")) {
                            mTv_flow.setText("" + NumberUtils.formatNum(item.getMoney()));// 流量费
                        } else if (item.getName().equals("call")) {
                            mTv_yuyin_tonghufei.setText("" + NumberUtils.formatNum(item.getMoney()));//语音通话费
                        }
                    }

                } else {
                    showToast(bean.getMessage());
                }
            }
        }

        @Override
        public void onFailure(Call<HttpResultWrapper<MyBillResultBean>> call, Throwable t) {
        }
    };

    private void sendRequest() {
        // Both requests are sent back to back and may complete in either order; they write to
        // different views, and only the overview callback touches the header.
        NetWorkApi.queryMyBusinessOverview(ThreadID.YU_E, callback_yu_e);
        calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get a month from 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        String time = year + "-" + month;
        String[] ss = time.split("-");
        // The period is the year followed by a two-digit month: month 3 becomes "3" after the
        // split, is padded to "03", and is appended to the year digits.
        if (ss[1].length() == 1) {
            ss[1] = "0" + ss[1];
        }
        String yueTime = ss[0] + ss[1];
        NetWorkApi.queryMyBill(yueTime, callback_history);
    }

    /**
     * Must run before showHeaderInfo and sendRequest, because both write into these fields.
     */
    private void bindViews() {
        mIv_touxiang = (RoundImageView) findViewById(R.id.iv_touxiang);
        mTv_user_name = (TextView) findViewById(R.id.tv_user_name);
        mTv_number = (TextView) findViewById(R.id.tv_number);
        mTv_time_address = (TextView) findViewById(R.id.tv_time_address);
        mTv_info = (TextView) findViewById(R.id.tv_info);
        mTv_yue = (TextView) findViewById(R.id.tv_yue);
        mTv_fixed = (TextView) findViewById(R.id.tv_fixed);
        mTv_yuyin_tonghufei = (TextView) findViewById(R.id.tv_yuyin_tonghufei);
        mTv_flow = (TextView) findViewById(R.id.tv_flow);
        mTv_sms = (TextView) findViewById(R.id.tv_sms);
        mChangepwd_btn_ok = (Button) findViewById(R.id.changepwd_btn_ok);
        mTv_xiaofei = (TextView) findViewById(R.id.tv_xiaofei);
        mTv_zifei = (TextView) findViewById(R.id.tv_zifei);
    }

    private void showHeaderInfo() {
        // Each of the four values falls back to an empty string, so a missing key shows blank
        // text.
        TouXiangShow.showHeaderPhoto(mIv_touxiang);
        String userName = (String) SharedPreferencesUtilsNew.get(getActivity(), "userName", "");
        String core = (String) SharedPreferencesUtilsNew.get(getActivity(), "core", "");
        String menu = (String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "");
        String display_name = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");

        mTv_user_name.setText(userName);
        mTv_number.setText(display_name);
        mTv_time_address.setText(core);
        mTv_info.setText(menu);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the page timer begun in initView under the same label.
        TCAgent.onPageEnd(getActivity(), "余额查询");
    }
}
