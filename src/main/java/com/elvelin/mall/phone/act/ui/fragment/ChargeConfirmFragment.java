/*
 * Confirms a phone top-up and starts payment through the chosen channel: Alipay, WeChat, JD Pay,
 * or a hand-off to a card top-up screen. Intent extras fill the number, code and amounts shown on
 * screen, and a price request is sent once the activity is created. The radio group keeps payType
 * current. The pay button reads payType and either opens the card screen or sends an order
 * request. The reply is routed by its ThreadID through onHttpResultListener, which launches the
 * matching SDK. Alipay and JD Pay results come back as messages to mHandler, which reports the
 * outcome and finishes the activity on success.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.ChargeItemNew;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.JingDongPayBen;
import com.elvelin.mall.phone.act.bean.PaymentSubmitApiBean;
import com.elvelin.mall.phone.act.bean.WeiXinPaymentBen;
import com.elvelin.mall.phone.act.bean.dto.GetAlipayInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.GetJDpayInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.GetWXpayInfoDTO;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.PayResult;
import com.jdpay.sdk.JDPay;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The fragment is its own click listener, and payButton is the only view onClick acts on.
 */
public class ChargeConfirmFragment extends BaseFragment {

    /**
     * These extra keys are read from the launching intent, and PARAM_MOBILE and PARAM_MONEY are
     * passed on again to the card top-up page when payType is ChongZhiKa.
     */
    public static final String PARAM_MOBILE = "PARAM_MOBILE";
    public static final String PARAM_CODE   = "PARAM_CODE";
    public static final String PARAM_VALUE  = "PARAM_VALUE";
    public static final String PARAM_MONEY  = "PARAM_MONEY";
    /**
     * 充值标识
     */
    public static String TD_CZ = "充值";
    /**
     * 充值标识 - 支付宝
     */
    public static String TD_CZ_ZhiFB = "支付宝";

    /**
     * initData fills these from the intent and shared preferences, then each payment DTO copies
     * them. openAccountRequest_id becomes null when its extra is missing, which makes the order
     * builders generate their own request id.
     */
    private String mobile_no             = "";
    private String pay_code              = "";
    private String openAccountRequest_id = "";
    private String request_id            = "";
    private String channel_id            = "";
    private String sys_code              = "";
    private String notify_url            = "";
    private String openAccountRequestIsPay  = "";
    private boolean hasPayMoney = false;
    private boolean IsZhiFuBao = true;

    /**
     * 是否支付完成
     */
    public static boolean is_Pay = false;
    /**
     * initView reads these from the same extras as mobile_no and pay_code. The on-screen text, the
     * card hand-off and the Alipay order use these copies.
     */
    String               moblie;
    String               code;


    /**
     * The WeChat API handle is created in onCreate, and PayWx registers the app on it before every
     * send.
     */
    IWXAPI msgApi = null;
    String money;
    TextView   mobileText, amountText, payText;
    Button     payButton;
    /**
     * Filled from a successful price reply, with a fresh list built each time.
     */
    private List<ChargeItemNew.Data> priceData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so PayWx can use it whenever a WeChat order reply
        // arrives.
        msgApi = WXAPIFactory.createWXAPI(getActivity(), null);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_business_confirm;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sends pay_code, mobile_no and openAccountRequestIsPay as they stand now; they hold empty
        // strings unless initData has already filled them.
        request_pay_money();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from another screen selects the Alipay option again.
        rt_zhifubao.setChecked(true);
    }

    /**
     * 获取支付金额的请求
     */
    private void request_pay_money() {
        // paymoney_ID is the request id that routes the reply to the matching case in
        // onHttpResultListener.
        NetWorkApi.getChargeList(ThreadID.paymoney_ID, pay_code, mobile_no, openAccountRequestIsPay, this.onHttpResultListener);
    }

    /**
     * The amount in hundredths from PARAM_VALUE, 0 when absent; amountText shows it divided by
     * 100.
     */
    int value;
    private RadioButton rt_zhifubao;
    /**
     * The group of payment radios, whose listener set in initView keeps payType in step with the
     * checked button.
     */
    RadioGroup alipan_queren_style_radio;
    RadioButton alipan_queren_style_radio_4;
    RadioButton alipan_queren_style_radio_2;
    RadioButton alipan_queren_style_radio_jingdong;
    /**
     * The current payment choice: initView sets it to ZhiFuBao, the radio group updates it, and
     * onClick dispatches on it.
     */
    public PayType payType;
    private View alipan_queren_style_radio_3_line;
    /**
     * 支付类型
     */
    private enum PayType {
        jingdong, jifen, ZhiFuBao, WeiXin, YinLian, ChongZhiKa
    }

    @Override
    public void initView(View view) {
        mobileText = (TextView) findViewById(R.id.mobileText);
        amountText = (TextView) findViewById(R.id.amountText);
        payText = (TextView) findViewById(R.id.moneyText);
        payButton = (Button) findViewById(R.id.payButton);
        rt_zhifubao = (RadioButton) findViewById(R.id.rt_zhifubao);
        alipan_queren_style_radio = (RadioGroup) findViewById(R.id.alipan_queren_style_radio);
        alipan_queren_style_radio_4 = (RadioButton) findViewById(R.id.alipan_queren_style_radio_4);
        alipan_queren_style_radio_2 = (RadioButton) findViewById(R.id.alipan_queren_style_radio_2);
        alipan_queren_style_radio_jingdong = (RadioButton) findViewById(R.id.alipan_queren_style_radio_jingdong);
        alipan_queren_style_radio_3_line = findViewById(R.id.alipan_queren_style_radio_3_line);
        {
            // Each label gets two styles: the first four characters take alipay_queren_btn_text1
            // and the rest take text2. The label must have at least four characters, or setSpan
            // throws IndexOutOfBoundsException.
            SpannableString styledText = new SpannableString(rt_zhifubao.getText().toString());
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text2), 4, rt_zhifubao.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            rt_zhifubao.setText(styledText, TextView.BufferType.SPANNABLE);
        }

        {
            SpannableString styledText = new SpannableString(alipan_queren_style_radio_jingdong.getText().toString());
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text2), 4, alipan_queren_style_radio_jingdong.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            alipan_queren_style_radio_jingdong.setText(styledText, TextView.BufferType.SPANNABLE);
        }

        {
            SpannableString styledText = new SpannableString(alipan_queren_style_radio_2.getText().toString());
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text1), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text2), 4, alipan_queren_style_radio_2.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            alipan_queren_style_radio_2.setText(styledText, TextView.BufferType.SPANNABLE);
        }

        {
            // The card label is split after three characters instead of four, so it needs at least
            // three.
            SpannableString styledText = new SpannableString(alipan_queren_style_radio_4.getText().toString());
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text1), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(getActivity(), R.style.alipay_queren_btn_text2), 3, alipan_queren_style_radio_4.getText().toString().length()  , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            alipan_queren_style_radio_4.setText(styledText, TextView.BufferType.SPANNABLE);
        }


        // Matches the radio that onStart checks, so the pay button already has a channel before
        // the user touches the group.
        payType = PayType.ZhiFuBao;

        // Reads the same extras initData reads, into separate fields used for display and for the
        // card and Alipay paths.
        Intent it = getActivity().getIntent();
        moblie = it.getStringExtra(PARAM_MOBILE);
        code = it.getStringExtra(PARAM_CODE);
        value = it.getIntExtra(PARAM_VALUE, 0);
        money = it.getStringExtra(PARAM_MONEY);
        LogUtils.d(money + "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~money");
        // The card option is shown only for the card values 30, 50 and 100 ("50.00元"), the whole
        // amount matched as ChongZhiKaFragment.checkMoney does. It starts out however the layout
        // defines it and is never hidden here.
        if (money.matches("(30|50|100)(\\.0+)?元?")) {
            alipan_queren_style_radio_4.setVisibility(View.VISIBLE);
        }

        mobileText.setText("充值号码: " + moblie);
        // value is in hundredths: 5000 becomes 50.0f and prints as 50.00元.
        amountText.setText("充值金额: " + String.format("%.02f元", value / 100f));

        // money is shown exactly as passed, wrapped in a font tag so that Html.fromHtml colours
        // it; it is not recomputed from value.
        String s = "应付金额: <font color=\"#f39700\">" + money + "</font>";

        payText.setText(Html.fromHtml(s));

        alipan_queren_style_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Any id not listed, including -1 when the group is cleared, leaves payType as it
                // was.
                int radioButtonId = group.getCheckedRadioButtonId();
                switch (radioButtonId) {

                    //微信支付
                    case R.id.alipan_queren_style_radio_2:
                        payType = PayType.WeiXin;
                        break;
                    //支付宝支付
                    case R.id.rt_zhifubao:
                        payType = PayType.ZhiFuBao;
                        break;
                    //                    银联支付
                    case R.id.alipan_queren_style_radio_3:
                        payType = PayType.YinLian;
                        break;
                    //  京东支付
                    case R.id.alipan_queren_style_radio_jingdong:
                        payType = PayType.jingdong;
                        break;
                    case R.id.alipan_queren_style_radio_0:
                        payType = PayType.jifen;
                        break;
                    case R.id.alipan_queren_style_radio_4:
                        payType = PayType.ChongZhiKa;
                        break;
                }
            }
        });


        // The fragment handles the click itself in onClick.
        payButton.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // sys_code comes from the preference key display_name and is empty when unset.
        sys_code = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
        Intent intent = getActivity().getIntent();
        mobile_no = intent.getStringExtra(PARAM_MOBILE);
        pay_code = intent.getStringExtra(PARAM_CODE);
        value = intent.getIntExtra(PARAM_VALUE, 0);
        openAccountRequest_id = intent.getStringExtra("openAccountRequest_id");
        // When the openAccountPhoneNumIsPay extra is missing, the price request sends "1" instead.
        openAccountRequestIsPay = intent.getStringExtra("openAccountPhoneNumIsPay") == null ? "1" : intent.getStringExtra("openAccountPhoneNumIsPay");
    }

    /**
     * One listener serves every request. The id given when the request was sent selects the
     * branch, and each branch launches payment only on code 200.
     */
    NetWorkApi.OnHttpResultListener<HttpResultBeanBase> onHttpResultListener = new NetWorkApi.OnHttpResultListener<HttpResultBeanBase>() {

        @Override
        public void onSuccess(int id, int resultCode, HttpResultBeanBase result) {
            switch (id) {
                case ThreadID.JingDong_pay_ID:
                    if (null != result && 200 == result.getCode()) {
                        // The reply is cast to the bean type its request id implies, so each
                        // ThreadID must be paired with the matching NetWorkApi call.
                        JingDongPayBen.Data ben = ((JingDongPayBen) result).getData();
                        payJD(ben.getPrivateKey(), ben.getTradeNum(), ben.getMerchantNum(), ben.getCurrency(), ben.getNotifyUrl(), ben.getTradeTime(), ben.getTradeAmount(), ben.getTradeName());
                    }
                    break;
                case ThreadID.paymoney_ID:
                    if (null != result && 200 == result.getCode()) {
                        // Copies the returned items into a new list, replacing any earlier one.
                        ChargeItemNew selectedCharge = (ChargeItemNew) result;
                        priceData = new ArrayList<ChargeItemNew.Data>();
                        for (int i = 0; i < selectedCharge.getData().size(); i++) {
                            priceData.add(selectedCharge.getData().get(i));
                        }
                    }
                    // Code 800 shows a retry toast.
                    if (result.getCode() == 800) {
                        showToast("获取支付金额失败，请重试");
                    }

                    break;
                case ThreadID.AliPayZhiFu_ID:
                    if (null != result && 200 == result.getCode()) {
                        HttpResultWrapper<PaymentSubmitApiBean> bean = (HttpResultWrapper<PaymentSubmitApiBean>) result;
                        // The order string from the server is handed unchanged to the Alipay SDK
                        // in pay().
                        pay(bean.getData().getResult());
                    }
                    if (null != result && 400 == result.getCode()) {
                    }
                    if (null != result && 800 == result.getCode()) {

                    }
                    break;
                case ThreadID.wei_xin_payment_ID:
                    LogUtils.e(result+"===============================ty2");
                    if (null != result && 200 == result.getCode()) {
                        WeiXinPaymentBen ben = (WeiXinPaymentBen) result;
                        LogUtils.e( "===============================ty3");
                        // The six server-signed fields become the WeChat PayReq built in PayWx.
                        PayWx(
                                ben.getData().getPartnerId(),
                                ben.getData().getPrepayId(),
                                ben.getData().getPackage_(),
                                ben.getData().getNonceStr(),
                                ben.getData().getTimeStamp(),
                                ben.getData().getSign()
                        );
                        LogUtils.e( ben.getData().getPartnerId()+ "===============================ty4");
                    }
                    if (null != result && 400 == result.getCode()) {
                    }
                    if (null != result && 800 == result.getCode()) {
                        showDialog(result.getMessage());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(int id, Throwable t) {
            switch (id) {
                case ThreadID.paymoney_ID:
                    showToast("获取支付宝支付订单失败，请重试");
                    break;
                case ThreadID.wei_xin_payment_ID:
                    showToast("获取微信支付订单失败，请重试");
                    System.out.println("========" + t.toString());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取京东支付订单
     */
    private void getJingDongInfo() {
        GetJDpayInfoDTO dto = new GetJDpayInfoDTO();
        // The check is for null only, not for an empty id. The generated id is "110", the current
        // time as yyMMddHHmmssSSS, and "1", giving 3 + 15 + 1 = 19 characters, and it is also kept
        // in request_id.
        if (null == openAccountRequest_id) {
            request_id = "110" + getTime() + "1";
            dto.setRequest_id(request_id);
        } else {
            dto.setRequest_id(openAccountRequest_id);
        }
        dto.setSys_code(sys_code);
        dto.setMobile_no(mobile_no);
        dto.setCode(pay_code);
        dto.setNotify_url(notify_url);
        NetWorkApi.getJD(ThreadID.JingDong_pay_ID, dto, this.onHttpResultListener);
    }

    /**
     * Passes only the merchant number, trade number and amount to JDPay.pay. Its return value is
     * posted to mHandler as JD_PAY_FLAG and compared there with JDPay.PAID.
     */
    private void payJD(String privateKey, String tradeNum, String merchantNum, String currency, String notifyUrl, String tradeTime, String tradeAmount, String tradeName) {
        mHandler.obtainMessage(JD_PAY_FLAG, JDPay.pay(merchantNum, tradeNum, tradeAmount)).sendToTarget();
    }

    /**
     * Builds the WeChat order like getJingDongInfo, with the same id suffix "1", and sends it
     * under wei_xin_payment_ID; onSuccess passes the reply on to PayWx.
     */
    private void getWXPayInfo() {
        GetWXpayInfoDTO dto = new GetWXpayInfoDTO();
        if (null == openAccountRequest_id) {
            request_id = "110" + getTime() + "1";
            dto.setRequest_id(request_id);
        } else {
            dto.setRequest_id(openAccountRequest_id);
        }
        dto.setSys_code(sys_code);
        dto.setMobile_no(mobile_no);
        dto.setCode(pay_code);
        dto.setNotify_url(notify_url);
        NetWorkApi.WeiXin(ThreadID.wei_xin_payment_ID, dto, true, this.onHttpResultListener);


        LogUtils.e("网络请求成功了========================================ty1");


    }

    /**
     * 微信支付
     */
    private void PayWx(final String partnerId, final String prepayId, final String packageValue, final String nonceStr, final String timeStamp, final String sign) {
        LogUtils.e(partnerId +
                "==1" + prepayId +
                "==2" + packageValue +
                "==3" + nonceStr +
                "==4" + timeStamp +
                "==5" + sign + "==6==========wy");

        // Registers the app id on msgApi before each send. PayReq carries the same app id plus the
        // server-signed fields, and this fragment handles no result from sendReq.
        msgApi.registerApp("YOUR_WX_APP_ID");

        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";

        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = nonceStr;
        request.timeStamp = timeStamp;
        request.sign = sign;
        msgApi.sendReq(request);
    }

    private void showDialog(String msg) {
    }

    /**
     * 获取支付宝支付支付订单
     */
    private void getPayInfo() {
        // This order differs from the JD and WeChat ones: a generated id ends in "6", the code
        // comes from the code field read in initView, and channel_id is fixed to CAPP.
        GetAlipayInfoDTO dto = new GetAlipayInfoDTO();
        if (null == openAccountRequest_id) {
            request_id = "110" + getTime() + "6";
            dto.setRequest_id(request_id);
        } else {
            dto.setRequest_id(openAccountRequest_id);
        }
        dto.setSys_code(sys_code);
        dto.setMobile_no(mobile_no);
        dto.setCode(code);
        dto.setNotify_url(notify_url);
        dto.setChannel_id("CAPP");
        NetWorkApi.getAlipayInfo(ThreadID.AliPayZhiFu_ID, dto, this.onHttpResultListener);
    }


    /**
     * Formats the current time as yyMMddHHmmssSSS, 15 digits down to milliseconds, with a new
     * formatter on each call.
     */
    @SuppressLint("SimpleDateFormat")
    private String getTime() {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        LogUtils.d("getTime:" + curDate);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmssSSS");
        return simpleDateFormat.format(curDate);
    }

    @Override
    public void onClick(View v) {
        // Only payButton is handled.
        if (v.getId() == R.id.payButton) {
            switch (payType) {
                case ZhiFuBao:
                    getPayInfo();
                    break;
                case ChongZhiKa:
                    // The card path pays nothing here: it opens SimpleBackActivity on the
                    // ChongZhiKa page with the number and the amount string shown on this screen.
                    Intent intent = new Intent(getActivity(),SimpleBackActivity.class);
                    intent.putExtra("KEY_PAGE", SimplePage.ChongZhiKa);
                    intent.putExtra(PARAM_MOBILE,moblie);
                    intent.putExtra(PARAM_MONEY,money);
                    getContext().startActivity(intent);
                    break;
                case WeiXin:

                        getWXPayInfo();
                    break;
                case jingdong:
                    getJingDongInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * string returns through mHandler under SDK_PAY_FLAG.
     */
    private void pay(final String result) {
        // 支付宝支付在子线程中执行
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                String result2 = alipay.pay(result);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result2;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * These are the message what codes that tell mHandler which SDK produced msg.obj; they must
     * stay distinct.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int JD_PAY_FLAG = 2;

    /**
     * Created without a Looper argument, so it runs handleMessage on the looper of the thread that
     * creates the fragment, not on the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result can arrive after the fragment is detached, when getActivity() would return
            // null, so such messages are dropped.
            if (!isAdded()) return;
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the SDK result string, and its resultStatus decides the
                    // branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getActivity(), "支付成功，正在充值，请您关注账户余额变化。", Toast.LENGTH_LONG).show();

                        // The two TCAgent events are logged only on success, and is_Pay becomes
                        // true before the activity closes.
                        TCAgent.onEvent(getActivity(), "支付", "支付宝充值");
                        TCAgent.onEvent(getActivity(), "支付宝充值");
                        is_Pay = true;

                        getActivity().finish();
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showToast("支付结果确认中");
                            is_Pay = false;
                        } else {
                            // 其他值判断为支付失败
                            showToast("支付失败：" + payResult.getMemo());
                            is_Pay = false;
                        }
                    }
                    break;
                case JD_PAY_FLAG:
                    // A JD Pay success also finishes the activity, but it leaves is_Pay and the
                    // TCAgent events untouched. Any other value is shown in the failure toast.
                    if (JDPay.PAID.equals(msg.obj)) {
                        Toast.makeText(getActivity(), "支付成功，正在充值，请您关注账户余额变化。", Toast.LENGTH_LONG).show();
                        getActivity().finish();
                    } else {
                        showToast("支付失败：" + msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };


}
