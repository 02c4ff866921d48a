/*
 * Form that creates a shipping address or edits an existing one, then hands it back to the calling
 * screen. When the activity's intent carries an AddressData under UPDATA, the form is pre-filled
 * and saving sends editAddress; otherwise saving sends addAddress. Region values in
 * resultAddressData come from the selection dialog. The text fields are copied in at save time,
 * after a chain of checks. A code-200 reply to either request returns the address under RESULT
 * with RESULT_OK and finishes the activity.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.AddAddressResultBean;
import com.elvelin.mall.phone.act.bean.AddressesResultBean;
import com.elvelin.mall.phone.act.bean.AreaResultBean;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.utils.CopyObjectUtils;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;
import com.elvelin.mall.phone.act.utils.RegexUtil;
import com.elvelin.mall.phone.act.utils.RegexUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddEditAddressFragment extends SelectAddressFragment {

    private static final int ID_ADD = 3;
    private static final int ID_EDIT = 4;
    private EditText nameEdit;
    private TextView proText;
    private EditText addressEdit;
    private EditText noEdit;
    private EditText mobileEdit;
    /**
     * Address being edited, or null in add mode; the save step checks it to choose the edit or add
     * request.
     */
    private AddressesResultBean.AddressData editAddData = null;
    /**
     * Address that is sent and returned. Region values come from the dialog or the copied
     * original, text fields are set on save, and the id comes from the original or the add reply.
     */
    private AddressesResultBean.AddressData resultAddressData = new AddressesResultBean.AddressData();

    Callback<HttpResultWrapper<AddAddressResultBean>> addAddressCallback = new Callback<HttpResultWrapper<AddAddressResultBean>>() {

        @Override
        public void onResponse(Call<HttpResultWrapper<AddAddressResultBean>> call, Response<HttpResultWrapper<AddAddressResultBean>> response) {
            HttpResultWrapper<AddAddressResultBean> obj = response.body();
            // Only a non-null body with code 200 closes the form; other replies and failures leave
            // it open with what was typed.
            if (null != obj && obj.isCODE_200()) {
                // Stores the id the server assigned, so the returned address carries it.
                resultAddressData.setId(obj.getData().getId());
                setResultAndFinish();
            }
        }

        @Override
        public void onFailure(Call<HttpResultWrapper<AddAddressResultBean>> call, Throwable t) {

        }
    };
    Callback<HttpResultBeanBase> editCallback = new Callback<HttpResultBeanBase>() {

        @Override
        public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
            HttpResultBeanBase obj = response.body();
            if (null != obj && obj.isCODE_200()) {
                setResultAndFinish();
            }
        }

        @Override
        public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {

        }
    };

    public AddEditAddressFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_address_edit;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing UPDATA extra leaves editAddData null and the form in add mode.
        Intent it = getActivity().getIntent();
        if (null != it) {
            editAddData = (AddressesResultBean.AddressData) it.getSerializableExtra("UPDATA");
        }
        // Views must be found before the pre-fill below writes into them.
        initView();
        if (null != editAddData) {
            // showProCityArea reads resultAddressData, so it must run after this copy.
            CopyObjectUtils.copySameBeanProperties(resultAddressData, editAddData);
            nameEdit.setText(editAddData.getRealname());
            showProCityArea();
            addressEdit.setText(editAddData.getAddress());
            noEdit.setText(editAddData.getPost_code());
            mobileEdit.setText(editAddData.getMobile_no());
        }
    }

    /**
     * Finds the form views and routes clicks on the region row and the save button to onClick;
     * onViewCreated calls this method, not initView(View).
     */
    private void initView() {
        nameEdit = (EditText) findViewById(R.id.add_edit_name);
        proText = (TextView) findViewById(R.id.add_edit_pro);
        addressEdit = (EditText) findViewById(R.id.add_edit_address);
        noEdit = (EditText) findViewById(R.id.add_edit_no);
        mobileEdit = (EditText) findViewById(R.id.add_edit_mobile);
        findViewById(R.id.add_edit_select_layout).setOnClickListener(this);
        findViewById(R.id.edit_save_btn).setOnClickListener(this);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_edit_select_layout:
                showSelectDialog();
                break;
            case R.id.edit_save_btn:
                String name = nameEdit.getText().toString().trim();
                String pro = proText.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                String no = noEdit.getText().toString().trim();
                String mobile = mobileEdit.getText().toString().trim();
                // Inputs are trimmed, and only the first failing check shows a toast. The order is
                // name, name characters, region, address, address length, mobile, mobile format;
                // the postcode is sent unchecked.
                if (ParamsCheckUtils.isNull(name)) {
                    showToast(R.string.address_addedit_name);
                } else if (RegexUtil.checkNameSpecialCharacters(name)) {
                    showToast("名字不能包含特殊字符");
                } else if (ParamsCheckUtils.isNull(pro)) {
                    showToast(R.string.address_addedit_pca);
                } else if (ParamsCheckUtils.isNull(address)) {
                    showToast(R.string.address_addedit_address);
                } else if (address.length() < 5) {
                    showToast(R.string.address_addedit_address_length);
                } else if (ParamsCheckUtils.isNull(mobile)) {
                    showToast(R.string.address_addedit_mobile);
                } else if (!RegexUtils.isMobileNO(mobile)) {
                    showToast(R.string.address_addedit_nochina);
                } else {
                    resultAddressData.setRealname(name);
                    resultAddressData.setMobile_no(mobile);
                    resultAddressData.setAddress(address);
                    resultAddressData.setPost_code(no);
                    if (null != editAddData) {
                        //更新
                        resultAddressData.setId(editAddData.getId());
                        NetWorkApi.editAddress(resultAddressData, editCallback);
                    } else {
                        NetWorkApi.addAddress(resultAddressData, addAddressCallback);
                    }
                }
                break;
        }

    }

    /**
     * Hands the address back under RESULT and closes the host activity.
     */
    private void setResultAndFinish() {
        Intent i = new Intent();
        i.putExtra("RESULT", resultAddressData);
        getActivity().setResult(Activity.RESULT_OK, i);
        getActivity().finish();
    }

    /**
     * Joins the three names with spaces plus a trailing space, which the save check trims away.
     */
    private void showProCityArea() {
        proText.setText(
                resultAddressData.getProvince_name() + " "
                        + resultAddressData.getCity_name() + " "
                        + resultAddressData.getArea_name() + " ");
    }

    /**
     * Receives the items picked in the selection dialog, stores each one's name and code, then
     * refreshes the region label.
     */
    @Override
    public void onAddressDialogAreaClick(AreaResultBean.Items currProvinceItem, AreaResultBean.Items currCityItem, AreaResultBean.Items currAreaItem) {

        resultAddressData.setProvince_name(currProvinceItem.getName());
        resultAddressData.setProvince_code(currProvinceItem.getCode());
        resultAddressData.setCity_name(currCityItem.getName());
        resultAddressData.setCity_code(currCityItem.getCode());
        resultAddressData.setArea_name(currAreaItem.getName());
        resultAddressData.setArea_code(currAreaItem.getCode());

        showProCityArea();
    }
}
