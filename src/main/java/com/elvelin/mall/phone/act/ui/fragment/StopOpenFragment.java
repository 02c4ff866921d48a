/*
 * Lets a user suspend or resume a phone line. sendDataRequest queries the current state under
 * ID_TINGKAIJI; onSuccess stores the returned StopOpenBean in bean and shows number, level and a
 * state label, revealing the button only for codes 0 and 1. The button sends a stop request for
 * code 0 or a resume request for code 1, and the reply under ID_TINGKAIJI_OK shows a toast and
 * finishes the activity. Both replies arrive through the shared onHttpResultListener and are told
 * apart by thread id, and bean must be loaded before the button is pressed or the second reply is
 * handled.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.StopOpenBean;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能:停开机
 */
public class StopOpenFragment extends BaseHttpFragment {


    private TextView mDateText, mPhoneNumText, mTypeText, mStateText;
    /**
     * Set in onCreate to the host activity and used for the success toasts.
     */
    private Context mContext;
    /**
     * Latest state from the query reply; its state_code picks both the request direction and the
     * success toast.
     */
    private StopOpenBean bean;
    private Button mButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stop_open;
    }

    @Override
    protected void initView(View view) {
        findById(view);
    }

    @Override
    protected void sendDataRequest() {
        NetWorkApi.queryServiceState(ThreadID.ID_TINGKAIJI, onHttpResultListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    private void findById(View v) {
        mDateText = (TextView) findViewById(R.id.stop_date);
        // The date label shows the current device date, formatted once when the views are found.
        mDateText.setText(initDate());
        mPhoneNumText = (TextView) findViewById(R.id.stop_tv_num);
        mTypeText = (TextView) findViewById(R.id.stop_tv_type);
        mStateText = (TextView) findViewById(R.id.stop_tv_state);
        mButton = (Button) findViewById(R.id.stop_banli_tingkaiji_btn);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 0 (in use) sends "guan" and code 1 (temporarily stopped) sends "kai"; any
                // other code sends nothing.
                if (bean.getState_code().equals("0")) request2("guan");
                if (bean.getState_code().equals("1")) request2("kai");
            }
        });

    }

    /**
     * Builds a stop type and state from the first run of four digits in the display name and the
     * requested direction, then sends them; with bean null nothing happens.
     */
    private void request2(String what) {//what="guan"  or "kai"
        String type;
        String state;
        if (bean != null) {
            String phoneNum = DataInstance.getInstance().getDisplay_name();

            // Example: for 17001234567 the first match is 1700, giving type 120000, with DEL to
            // resume and ADD to stop. For 13912345678 the first match is 1391, so resume sends
            // type 2 with DEL and stop sends type 1 with ADD.
            Pattern pattern = Pattern.compile("[0-9]{4}");
            Matcher matcher = pattern.matcher(phoneNum);
            if (matcher.find()) {
                if (matcher.group().equals("1700")) {
                    type = "120000";
                    if (what.equals("kai")) {
                        state = "DEL";
                    } else {
                        state = "ADD";
                    }
                } else {
                    if (what.equals("kai")) {
                        type = "2";
                        state = "DEL";
                    } else {
                        type = "1";
                        state = "ADD";
                    }
                }
                LogUtils.i("type" + type);
                LogUtils.i("state" + state);

                HashMap<String, String> map = new HashMap<String, String>();
                map.put("pwd_stopType", type);
                map.put("pwd_state", state);
                NetWorkApi.requestStopOpenService(ThreadID.ID_TINGKAIJI_OK, type, state, onHttpResultListener);
            } else {
                Toast.makeText(getContext(), "手机号码不支持", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private String initDate() {

        // The pattern yyyy-MM-dd is formatted in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return df.format(new Date());// new Date()为获取当前系统时间
    }

    @Override
    protected void onSuccess(int id, HttpResultBeanBase result) {
        // The base class handles the result first; the ids then choose which reply this is.
        super.onSuccess(id, result);
        if (ThreadID.ID_TINGKAIJI == id) {
            // Unchecked cast: the query reply is expected to be a HttpResultWrapper carrying a
            // StopOpenBean.
            HttpResultWrapper<StopOpenBean> resultWrapper = (HttpResultWrapper<StopOpenBean>) result;
            bean = resultWrapper.getData();
            LogUtils.e(bean.toString());
            mPhoneNumText.setText(bean.getNumber());
            mTypeText.setText(bean.getLevel());
            String type = bean.getState_code();
            // Codes 0 and 1 set both the label and the button text and show the button; 2 and 3
            // only set the label, and any other code leaves the label as it was.
            if (type.equals("0")) {
                mStateText.setText("在用");
                mButton.setText("办理停机");
                mButton.setVisibility(View.VISIBLE);
            }
            if (type.equals("1")) {
                mStateText.setText("临时停机");
                mButton.setText("办理开机");
                mButton.setVisibility(View.VISIBLE);
            }
            if (type.equals("2")) {
                mStateText.setText("非佣金状态");
            }
            if (type.equals("3")) {
                mStateText.setText("欠费");
            }

        }


        if (ThreadID.ID_TINGKAIJI_OK == id) {
            // A null result or a non-200 reply shows nothing and keeps the screen open.
            if (result != null && result.isCODE_200()) {
                // The direction comes from the bean loaded before the request, so 0 means a stop
                // was asked for and 1 a resume; both paths finish the host activity after the
                // toast.
                if (bean.getState_code().equals("0")) {
                    LogUtils.d(result.getMessage());
                    Toast.makeText(mContext, "停机成功，会有延迟，请稍候", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
                if (bean.getState_code().equals("1")) {
                    LogUtils.d(result.getMessage());
                    Toast.makeText(mContext, "开机成功，会有延迟，请稍候", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        }
    }
}
