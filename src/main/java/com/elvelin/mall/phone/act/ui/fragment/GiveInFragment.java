/*
 * Lets the user give part of their remaining data, SMS and call allowance to another number.
 * sendDataRequest asks for the account figures; on a 200 reply onSuccess stores totals and used
 * amounts, derives what is still available, enables the controls and sizes the seek bars through
 * setData. Each resource has a seek bar and an edit text that mirror each other. The amount to
 * send is copied into send_data, send_sms or send_call only when a bar is released or a field
 * gains or loses focus. The button opens a confirmation dialog whose left button checks the target
 * and the amounts and posts the gift.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.MyBusinessOverviewResultBean;
import com.elvelin.mall.phone.act.bean.dto.GiveinSendDTO;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;
import com.elvelin.mall.phone.act.view.MyTipDialog;

public class GiveInFragment extends BaseHttpFragment<MyBusinessOverviewResultBean> {

    Button givein_btn;
    SeekBar bar_sms;
    SeekBar bar_data;
    SeekBar bar_call;
    EditText et_call;
    EditText et_data;
    EditText et_sms;
    TextView tv_data;
    TextView tv_sms;
    TextView tv_call;
    EditText et_phonenum;
    private int ID_info = ThreadID.ID_GIVEIN;
    /**
     * The gift request uses the query id plus 10 so its reply can be told apart from the account
     * query, which sendDataRequest sends with ThreadID.ID_GIVEIN.
     */
    private int ID_givein = ThreadID.ID_GIVEIN + 10;
    private String number = "";
    /**
     * Account figures from the last 200 query reply; they stay 0 until one arrives.
     */
    private double balance = 0;
    private double spending = 0;
    private int flow_total = 0;
    private int flow_used = 0;
    private int talktime_total = 0;
    private int talktime_used = 0;
    private int sms_total = 0;
    private int sms_used = 0;
    private int wlan_total = 0;
    private int wlan_used = 0;
    String prodId = "";
    /**
     * Amounts to give as decimal strings, where "0" means none of that resource; showInfo refuses
     * to send when all three are "0".
     */
    String send_call = "0";
    String send_sms = "0";
    String send_data = "0";
    /**
     * Target number sent with the gift; it is set only by the focus listener when et_phonenum
     * gains or loses focus.
     */
    String send_number = "";

    /**
     * Remaining amounts, each total minus used, set in onSuccess; they cap the bars, the typed
     * values and the stored amounts to send.
     */
    int data_able;
    int sms_able;
    int call_able;
    /**
     * Set in onCreate and used for toasts, the dialog and the input method service.
     */
    Context context;
    /**
     * Root of the layout; touching it pulls focus off the fields and hides the keyboard.
     */
    View scrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pager_givein;
    }

    @Override
    protected void initView(View view) {
        findview(view);
        initView();
    }

    @Override
    protected void sendDataRequest() {
        NetWorkApi.queryGiveInInfo(ThreadID.ID_GIVEIN, onHttpResultListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    protected void onSuccess(int id, HttpResultBeanBase body) {
        // Only a body with code 200 is read. For example, flow_total 500 and flow_used 120 give
        // data_able 380, which setData then makes the data bar's maximum. Any other code disables
        // the six controls, which initView has already disabled.
        if (body.getCode() == 200) {
            MyBusinessOverviewResultBean result = (MyBusinessOverviewResultBean) body;
            bar_call.setEnabled(true);
            bar_data.setEnabled(true);
            bar_sms.setEnabled(true);
            et_call.setEnabled(true);
            et_data.setEnabled(true);
            et_sms.setEnabled(true);

            MyBusinessOverviewResultBean.Data d = result.getData();
            number = d.getNumber();
            prodId = d.getProdId();
            balance = d.getBalance();
            spending = d.getSpending();
            flow_total = (int) d.getFlow_total();
            flow_used = (int) d.getFlow_used();
            talktime_total = d.getTalktime_total();
            talktime_used = d.getTalktime_used();
            sms_total = d.getSms_total();
            sms_used = d.getSms_used();
            wlan_total = d.getWlan_total();
            wlan_used = d.getWlan_used();
            sms_able = sms_total - sms_used;
            call_able = talktime_total - talktime_used;
            data_able = flow_total - flow_used;
            setData();
        } else {
            bar_call.setEnabled(false);
            bar_data.setEnabled(false);
            bar_sms.setEnabled(false);
            et_call.setEnabled(false);
            et_data.setEnabled(false);
            et_sms.setEnabled(false);
        }


    }

    private void findview(View view) {
        // scrollView is the root layout, found by the activity_givein id, and gets a touch
        // listener in initView.
        scrollView = view.findViewById(R.id.activity_givein);
        tv_data = (TextView) view.findViewById(R.id.givein_tv_data);
        tv_sms = (TextView) view.findViewById(R.id.givein_tv_sms);
        tv_call = (TextView) view.findViewById(R.id.givein_tv_call);
        et_call = (EditText) view.findViewById(R.id.pager_givein_et_call);
        et_data = (EditText) view.findViewById(R.id.pager_givein_et_data);
        et_sms = (EditText) view.findViewById(R.id.pager_givein_et_sms);
        et_phonenum = (EditText) view.findViewById(R.id.pager_givein_et_phonenum);
        givein_btn = (Button) view.findViewById(R.id.pager_givein_btn);
        bar_sms = (SeekBar) view.findViewById(R.id.pager_givein_bar_sms);
        bar_data = (SeekBar) view.findViewById(R.id.pager_givein_bar_data);
        bar_call = (SeekBar) view.findViewById(R.id.pager_givein_bar_call);
    }

    private void initView() {
        bar_sms.setProgress(0);
        bar_data.setProgress(0);
        bar_call.setProgress(0);

        givein_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfo();
            }
        });

        bar_sms.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                et_sms.setText(progress + "");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The amount to send is taken only when the drag ends and only within 0 to
                // sms_able, which setData also makes the bar's maximum; the data and call bars
                // below do the same with their own limits.
                if (sms_able >= seekBar.getProgress() && seekBar.getProgress() >= 0) {
                    send_sms = seekBar.getProgress() + "";
                }
            }
        });
        bar_data.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                et_data.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (data_able >= seekBar.getProgress() && seekBar.getProgress() >= 0) {
                    send_data = seekBar.getProgress() + "";
                }

            }
        });
        bar_call.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                et_call.setText(progress + "");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (call_able >= seekBar.getProgress() && seekBar.getProgress() >= 0) {
                    send_call = seekBar.getProgress() + "";
                }

            }
        });
        // One listener serves all four fields and branches on which view changed focus.
        MyfocusableChager myfocusableChager = new MyfocusableChager();
        et_sms.setOnFocusChangeListener(myfocusableChager);
        et_data.setOnFocusChangeListener(myfocusableChager);
        et_call.setOnFocusChangeListener(myfocusableChager);
        et_phonenum.setOnFocusChangeListener(myfocusableChager);
        et_sms.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_sms.getText().toString().trim().equals("")) {
                    // Only the emptiness check trims, so the field is expected to hold digits
                    // only; the layout keeps it to nine, within int range.
                    int sms = Integer.parseInt(et_sms.getText().toString());
                    // A value over the limit only warns and leaves the bar where it was. For
                    // example, with sms_able 50, typing 60 shows the toast, and the focus listener
                    // later replaces the 60 with 0. An empty field puts the bar back to 0.
                    if (sms <= sms_able) {
                        bar_sms.setProgress(sms);
                    } else {
                        Toast.makeText(context, "最大可转赠短信为" + sms_able + "条", Toast.LENGTH_LONG).show();
                    }
                } else {
                    bar_sms.setProgress(0);
                }
                // After setText from the bar the cursor would not sit at the end, so it is moved
                // there.
                et_sms.setSelection(et_sms.getText().toString().length());
            }
        });
        et_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_data.getText().toString().trim().equals("")) {
                    // Same rules as the SMS field, checked against data_able, which the toast
                    // reports in M.
                    int data = Integer.parseInt(et_data.getText().toString());
                    if (data <= data_able) {
                        bar_data.setProgress(data);
                    } else {
                        Toast.makeText(context, "最大可转赠流量为" + data_able + "M", Toast.LENGTH_LONG).show();
                    }
                } else {
                    bar_data.setProgress(0);
                }
                et_data.setSelection(et_data.getText().toString().length());
            }
        });
        et_call.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_call.getText().toString().trim().equals("")) {
                    // Same rules as the SMS field, checked against call_able, with the toast
                    // reporting minutes.
                    int call = Integer.parseInt(et_call.getText().toString());

                    if (call <= call_able) {
                        bar_call.setProgress(call);
                    } else {
                        Toast.makeText(context, "最大可转赠语音为" + call_able + "分钟", Toast.LENGTH_LONG).show();
                    }
                } else {
                    bar_call.setProgress(0);
                }
                et_call.setSelection(et_call.getText().toString().length());
            }
        });
        // Touching the background moves focus to the root, so a field losing focus runs the focus
        // listener and stores its amount before the keyboard is hidden; returning false lets the
        // touch carry on to the view.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollView.setFocusable(true);
                scrollView.setFocusableInTouchMode(true);
                scrollView.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });

        // The six controls stay disabled until onSuccess receives a 200 reply and enables them.
        bar_call.setEnabled(false);
        bar_data.setEnabled(false);
        bar_sms.setEnabled(false);
        et_call.setEnabled(false);
        et_data.setEnabled(false);
        et_sms.setEnabled(false);
    }

    private void showInfo() {
        // The confirmation dialog's texts come from string resources, and only the left button
        // does any work.
        MyTipDialog dialog = new MyTipDialog(context, R.string.ziyuan_zhuanzeng_title,
                R.string.ziyuan_zhuanzeng_content, R.string.ziyuan_zhuanzeng_left,
                R.string.ziyuan_zhuanzeng_right);
        dialog.setOnClickListener(new MyTipDialog.OnDialogButtonClickListener() {
            @Override
            public void onRightButtonClick() {
            }

            @Override
            public void onLeftButtonClick() {
                // Focus goes to the button first so that whichever field still holds focus loses
                // it. The focus listener then copies that field's value into send_call, send_data,
                // send_sms or send_number before the checks below read them.
                givein_btn.setFocusable(true);
                givein_btn.setFocusableInTouchMode(true);
                givein_btn.requestFocusFromTouch();
                String s = et_phonenum.getText().toString().trim();
                // Checks run in order: the typed number must differ from the display name held by
                // DataInstance, at least one amount must be non-zero, and the number must be 1709
                // followed by seven digits, 11 digits in all. For example, 17091234567 is sent,
                // while 17012345678 gets the last toast.
                if (s.equals(DataInstance.getInstance().getDisplay_name())) {
                    Toast.makeText(context, "被转赠的号码不能是本机号码", Toast.LENGTH_LONG).show();
                    et_phonenum.requestFocus();
                } else if (send_call.equals("0") && send_data.equals("0") && send_sms.equals("0")) {
                    Toast.makeText(context, "被转资源不能全为空", Toast.LENGTH_LONG).show();
                    et_call.requestFocus();
                } else if (s.matches("^1709[0-9]{7}$")) {
                    GiveinSendDTO info = new GiveinSendDTO();
                    // Send_info is an inner class, so it is built on the same info object; the
                    // arguments go in the order product id, call, SMS, data, target number.
                    info.setSend_info(info.new
                            Send_info(prodId, send_call, send_sms, send_data, send_number));
                    // The request carries send_number, the value the focus listener last copied
                    // from et_phonenum, while the checks above use s, read at the time of the
                    // click.
                    NetWorkApi.giveIn(ID_givein, info, new NetWorkApi
                            .OnHttpResultListener<HttpResultBeanBase>() {
                        @Override
                        public void onSuccess(int id, int resultCode, HttpResultBeanBase result) {
                            // The screen closes only on a 200 reply; other replies do nothing
                            // visible, a failure shows the network error.
                            if (!isAdded()) return;
                            if (result.isCODE_200()) {
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onFailure(int id, Throwable e) {
                            showToast(R.string.error_default);
                        }
                    });
                } else {
                    Toast.makeText(context, "请输入正确1709号码", Toast.LENGTH_LONG).show();
                    et_phonenum.requestFocus();
                }
            }
        });

        dialog.show();
    }


    class MyfocusableChager implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // an empty field counts as 0
            String text = ((EditText) v).getText().toString().trim();
            // The listener runs on both gaining and losing focus, as hasFocus is not checked. For
            // example, with call_able 30, a field holding 45 is reset to 0 along with the bar and
            // send_call, while 07 is stored as "7".
            if (v.equals(et_call)) {
                int call = text.equals("") ? 0 : Integer.parseInt(text);
                if (call > call_able) {
                    ((EditText) v).setText("0");
                    bar_call.setProgress(0);
                    send_call = "0";
                } else {
                    send_call = call+"";
                }
            } else if (v.equals(et_data)) {
                int data = text.equals("") ? 0 : Integer.parseInt(text);
                if (data > data_able) {
                    ((EditText) v).setText("0");
                    bar_data.setProgress(0);
                    send_data = "0";
                }else{
                    send_data = data+"";
                }
            } else if (v.equals(et_sms)) {
                int sms = text.equals("") ? 0 : Integer.parseInt(text);
                if (sms > sms_able) {
                    ((EditText) v).setText("0");
                    bar_sms.setProgress(0);
                    send_sms = "0";
                }else{
                    send_sms = sms+"";
                }
            } else if (v.equals(et_phonenum)) {
                //获得phone
                send_number = et_phonenum.getText().toString().trim();
            }
        }
    }

    /**
     * Bar maxima equal the available amounts computed in onSuccess, so a bar cannot be dragged
     * past what can be given.
     */
    private void setData() {

        bar_data.setMax(flow_total - flow_used);
        bar_call.setMax(talktime_total - talktime_used);
        bar_sms.setMax(sms_total - sms_used);

        // Html.fromHtml renders the font tag, so each available amount shows in the given colour
        // between its label and its unit.
        tv_data.setText(Html.fromHtml("数据流量可转赠<font color='#F18D00'>" + data_able + "</font>M"));
        tv_sms.setText(Html.fromHtml("短信可转赠<font color='#F18D00'>" + sms_able + "</font>条"));
        tv_call.setText(Html.fromHtml("通话语音可转赠<font color='#F18D00'>" + call_able + "</font>分钟"));
    }
}
