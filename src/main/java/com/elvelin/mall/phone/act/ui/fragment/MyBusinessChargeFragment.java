/*
 * Tops up a mobile number. Once the activity is created and the network is up, it loads the charge
 * options, sorts them and lays them out two per row in chargeView. The fragment itself is the
 * click listener for every option and for the charge button. Tapping an option marks it selected,
 * remembers it in selectedCharge and shows its money in priceText. The charge button checks the
 * number and that a price is shown, then opens AliPayQueRenAct with the number and the chosen
 * option's code, value and money. TCAgent page tracking starts in onActivityCreated and ends in
 * onDestroyView.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.ChargeListResultBean;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.AliPayQueRenAct;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.CheckedNet;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyBusinessChargeFragment extends BaseFragment {

    @InjectView(R.id.mobileText)
    EditText mobileText;
    @InjectView(R.id.charge_option)
    LinearLayout chargeView;

    /**
     * Every option view currently laid out, kept so a tap can clear the selection on all of them.
     */
    ArrayList<TextView> chargeTextViews;

    private ArrayList<ChargeListResultBean.ChargeItem> chargeItems;
    /**
     * Null until an option is tapped; the charge button path reads it once priceText is non-empty.
     */
    ChargeListResultBean.ChargeItem selectedCharge;

    @InjectView(R.id.priceText)
    TextView priceText;

    @InjectView(R.id.chargeButton)
    Button chargeButton;
    String mobile;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_business_charge;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TCAgent.onPageStart(getActivity(), "充值");
        // Without a connection only a toast is shown and the options are not requested.
        if (!CheckedNet.isNetworkConnected(getActivity())) {
            showToast("请保证网络连接！");
        } else {
            NetWorkApi.queryChargeList(callback);
        }
    }

    @Override
    public void initView(View view) {
        mobileText.setOnFocusChangeListener(onFocusChangeListener);
        String mobile = DataInstance.getInstance().getDisplay_name();
        // Prefills the number only for a mobile login with a non-empty display name, putting the
        // cursor after the last character.
        if (DataInstance.getInstance().isMobileLogin() && !ParamsCheckUtils.isNull(mobile)) {
            mobileText.setText(mobile);
            mobileText.setSelection(mobile.length());
        }
        // The fragment is the listener, so onClick separates the charge button from option views
        // by id.
        chargeButton.setOnClickListener(this);
    }

    Callback<ChargeListResultBean> callback = new Callback<ChargeListResultBean>() {
        @Override
        public void onResponse(Call<ChargeListResultBean> call, Response<ChargeListResultBean> response) {
            // Any status other than 200 is dropped without a message.
            if (!isAdded()) return;
            int code = response.code();
            if (code == 200) {
                ChargeListResultBean body = response.body();
                ArrayList<ChargeListResultBean.ChargeItem> datas = body.getData();
                chargeItems = new ArrayList<>();
                chargeItems.addAll(datas);
                // Sorting uses the ChargeItem ordering; because it works on the copy, the server's
                // list keeps its order.
                Collections.sort(chargeItems);
                showChargeItems();
            }
        }

        @Override
        public void onFailure(Call<ChargeListResultBean> call, Throwable t) {
            showToast(R.string.error_default);
        }
    };

    void showChargeItems() {
        chargeTextViews = new ArrayList<>();
        LinearLayout line = null;
        // Even indexes start a new row in the first slot; odd indexes fill the second slot and add
        // the row. A lone last item adds its row at once. With five items the rows hold 0–1, 2–3
        // and 4, and the last row's second slot keeps its layout visibility.
        for (int i = 0; i < chargeItems.size(); i++) {
            ChargeListResultBean.ChargeItem ci = chargeItems.get(i);
            if (i % 2 == 0) {
                line = createLine();
                TextView tv1 = (TextView) line.findViewById(R.id.charge_item1);
                tv1.setText(ci.getName());
                tv1.setVisibility(View.VISIBLE);
                tv1.setOnClickListener(this);
                tv1.setTag(ci);
                chargeTextViews.add(tv1);
                if (i + 1 == chargeItems.size()) {
                    chargeView.addView(line);
                }
            }
            if (i % 2 == 1) {
                TextView tv2 = (TextView) line.findViewById(R.id.charge_item2);
                tv2.setText(ci.getName());
                tv2.setVisibility(View.VISIBLE);
                tv2.setOnClickListener(this);
                tv2.setTag(ci);
                chargeTextViews.add(tv2);
                chargeView.addView(line);
                line = null;
            }
        }
    }

    LinearLayout createLine() {
        return (LinearLayout) inflate(R.layout.charge_item);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chargeButton) {
            mobile = mobileText.getText().toString().trim();
            if (ParamsCheckUtils.isNull(mobile)) {
                showToast(R.string.default_input_mobile);
            } else if (mobile.length() != 11) {
                showToast(R.string.login_170_11);
            } else if (ParamsCheckUtils.isNull(priceText.getText().toString().trim())) {
                showToast(R.string.payment_selnothing);
            } else {
                Intent intent = new Intent(getContext(), AliPayQueRenAct.class);
                intent.putExtra("KEY_PAGE", SimplePage.ChargeConfirm);
                intent.putExtra("PARAM_MOBILE", mobile);
                intent.putExtra("PARAM_CODE", selectedCharge.getCode());
                intent.putExtra("PARAM_VALUE", selectedCharge.getValue());
                intent.putExtra("PARAM_MONEY", selectedCharge.getMoney());
                getContext().startActivity(intent);
            }
        } else {
            // Any view other than the charge button is an option view whose tag holds its
            // ChargeItem.
            selectedCharge = (ChargeListResultBean.ChargeItem) v.getTag();
            for (int i = 0; i < chargeTextViews.size(); i++) {
                chargeTextViews.get(i).setSelected(false);
            }
            v.setSelected(true);
            priceText.setText(TextColors(selectedCharge.getMoney()));

        }
    }

    /**
     * 焦点变化事件
     */
    protected final View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            ((View) v.getParent()).setBackgroundResource(hasFocus ? R.drawable.rounded_edit_item_f : R.drawable.rounded_item_n);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TCAgent.onPageEnd(getActivity(), "充值");
    }

    /**
     * Colors the text from index 3 to its end with alipay_text and leaves the first three
     * characters in the default color; empty or null text yields null, which leaves priceText
     * empty. For a 6-character text the span covers indexes 3 to 5, and SPAN_EXCLUSIVE_INCLUSIVE
     * lets text added at the end take the color too.
     */
    private SpannableStringBuilder TextColors(String text) {
        SpannableStringBuilder builder;
        if (!TextUtils.isEmpty(text)) {
            builder = new SpannableStringBuilder(text);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.alipay_text));
            builder.setSpan(redSpan, 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder = null;
        }
        return builder;
    }

}
