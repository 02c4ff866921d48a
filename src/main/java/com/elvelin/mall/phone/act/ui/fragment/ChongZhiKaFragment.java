/*
 * Lets the user top up a phone number with a prepaid card. The number and amount arrive as extras
 * on the host activity's intent, and ChongZhiKaCheckHelper checks the carrier, card number and
 * password. A pay click that passes those checks builds a ChongZhiKaDTO and sends it through
 * NetWorkApi.chongZhiKa. The pay button is swapped for a loading view while the request runs and
 * is restored by either callback, and checkMoney turns the displayed amount into a denomination
 * code.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.dto.ChongZhiKaDTO;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.tendcloud.tenddata.TCAgent;

public class ChongZhiKaFragment extends BaseFragment {


    /**
     * Intent extra keys that initView reads for the phone number and the amount.
     */
    public static final String PARAM_MOBILE = "PARAM_MOBILE";//电话号码
    public static final String PARAM_MONEY = "PARAM_MONEY";//充值金额
    private View mZhiFuLoading;
    private Button mZhiFuBtn;
    private TextView tv_number;
    private EditText mPhoneEditText, mKaHaoEditText, mMiMaEditText;

    private RadioButton mChongZhiTypeYiDongBtn, mChongZhiTypeLianTongBtn, mChongZhiTypeDianXinBtn;
    private RadioGroup mChongZhiTypeGroup;
    private String chongZhiType;//充值卡类型
    private String chongZhiJinE;//充值金额
    private String phoneNum;//充值电话号码
    private TextView tv_chongZhiJinE;//充值金额
    private ChongZhiKaCheckHelper mCheckHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chongzhika_view;
    }

    @Override
    protected void initView(View view) {
        // Must run first: it fills the view fields and checks the default carrier before the
        // helper registers on the group, so that preset choice fires no length hint.
        findViewById();

        mZhiFuBtn.setVisibility(View.VISIBLE);
        mZhiFuLoading.setVisibility(View.GONE);

        // Both extras must be present: checkMoney calls matches on the amount, and so throws when
        // it is null.
        Intent it = getActivity().getIntent();
        phoneNum = it.getStringExtra(PARAM_MOBILE);
        chongZhiJinE = it.getStringExtra(PARAM_MONEY);
        tv_chongZhiJinE.setText(chongZhiJinE);
        tv_number.setText(phoneNum);

        // Built after the views exist; it takes over the group's checked-change listener and the
        // focus listeners of both fields.
        mCheckHelper = new ChongZhiKaCheckHelper(mChongZhiTypeGroup, mKaHaoEditText, mMiMaEditText);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void findViewById() {
        mPhoneEditText = (EditText) findViewById(R.id.chongzhika_phone_num);
        mKaHaoEditText = (EditText) findViewById(R.id.chongzhika_kahao_num);
        mMiMaEditText = (EditText) findViewById(R.id.chongzhika_mima_num);

        mZhiFuBtn = (Button) findViewById(R.id.chongzhika_zhifu_btn);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_chongZhiJinE = (TextView) findViewById(R.id.tv_money);
        mZhiFuBtn.setOnClickListener(this);
        mZhiFuLoading = findViewById(R.id.chongzhika_zhifu_loading);

        mChongZhiTypeGroup = (RadioGroup) findViewById(R.id.chongzhika_type_radioGroup);
        mChongZhiTypeYiDongBtn = (RadioButton) findViewById(R.id.chongzhika_yidong_radioBtn);
        mChongZhiTypeLianTongBtn = (RadioButton) findViewById(R.id.chongzhika_liantong_radioBtn);
        mChongZhiTypeDianXinBtn = (RadioButton) findViewById(R.id.chongzhika_dianxin_radioBtn);

        // Makes getNumberType return CUCC's code 1 unless the user picks another carrier.
        mChongZhiTypeGroup.check(mChongZhiTypeLianTongBtn.getId()); //默认选择联通
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chongzhika_zhifu_btn:

                // The helper has already shown a toast naming the first failed check.
                if(!mCheckHelper.cardRechargeConfirm())
				    break;
                String cardNumber = mCheckHelper.getCardNumber();
                String cardPassword = mCheckHelper.getCardPassword();
                // Sends the carrier code as text, e.g. "1" for the default selection.
                String chongZhiType = String.valueOf(mCheckHelper.getNumberType());
                ChongZhiKaDTO dto = new ChongZhiKaDTO();
                dto.setPhoneNum(phoneNum);
                dto.setCardFactory(chongZhiType);
                // E.g. "50.00元" becomes "2".
                String payMoneyType = checkMoney(chongZhiJinE);//面值类型
                dto.setCardValue(payMoneyType);
                dto.setCardNo(cardNumber);
                dto.setCardPwd(cardPassword);
                dto.setReq_from("1");

                // The button stays hidden until a callback restores it, so the card is sent once.
                showZhiFuBtn(false);
                NetWorkApi.chongZhiKa(ThreadID.ID_CHONGZHIKA_CHONGZHI, dto, onHttpResultListener);

                break;
        }
    }

    /**
     * Keeps exactly one of the button and the loading view visible.
     */
    public void showZhiFuBtn(boolean isShow) {
        mZhiFuBtn.setVisibility((isShow) ? View.VISIBLE : View.GONE);
        mZhiFuLoading.setVisibility((!isShow) ? View.VISIBLE : View.GONE);
    }

    NetWorkApi.OnHttpResultListener<HttpResultBeanBase> onHttpResultListener = new NetWorkApi.OnHttpResultListener<HttpResultBeanBase>() {

        @Override
        public void onSuccess(int id, int resultCode, HttpResultBeanBase result) {
            // Analytics events are recorded only for a 200 result, but the server message is
            // toasted and the button restored in every case.
            if (result.isCODE_200()) {
                // 统计TalkingData
                TCAgent.onEvent(getActivity(), "支付", "充值卡充值");
                TCAgent.onEvent(getActivity(), "充值卡充值");
            }

            LogUtils.d("result.getMessage():" + result.getMessage());
            showToast(result.getMessage());
            showZhiFuBtn(true);
        }

        @Override
        public void onFailure(int id, Throwable t) {
            // Restores the button without any message, so the user can try again.
            showZhiFuBtn(true);
        }
    };


    /**
     * Maps the displayed amount ("30.00元", "50元" ...) to a denomination code by its whole value,
     * so "300.00元" or "150.00元" match none. Amounts with no match are sent through unchanged.
     */
    private String checkMoney(String chongZhiJinE) {
        // Only zeros may follow the point, so "30.0" and "30元" both give "1" but "30.50元" matches
        // none.
        if (chongZhiJinE.matches("30(\\.0+)?元?")) {
            chongZhiJinE = "1";
        } else if (chongZhiJinE.matches("50(\\.0+)?元?")) {
            chongZhiJinE = "2";
        } else if (chongZhiJinE.matches("100(\\.0+)?元?")) {
            chongZhiJinE = "3";
        }
        return chongZhiJinE;
    }


}
