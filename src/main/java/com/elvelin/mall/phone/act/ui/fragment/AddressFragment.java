/*
 * Lists the user's shipping addresses and lets them add up to five, edit, delete and, in selection
 * mode, pick one. sendDataRequest fetches the list and onSuccess fills the adapter. Add and edit
 * open the address form for a result, and onActivityResult merges the returned RESULT address into
 * the adapter without reloading. Selection mode is on when the intent's U_ACITON extra is false or
 * absent.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.AddressListAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.AddressesResultBean;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;
import com.elvelin.mall.phone.act.utils.UIHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressFragment extends
        BaseHttpFragment<HttpResultWrapper<AddressesResultBean>> implements
        AddressListAdapter.OnAddressEditListener, AdapterView.OnItemClickListener {


    /**
     * Request codes that onActivityResult uses to tell an add result from an edit result.
     */
    private static final int ID_ADD = 257;
    private static final int ID_EDIT = 256;

    @InjectView(R.id.addreess_list)
    ListView addressList;

    /**
     * Host activity as SimpleBackInterface, set only when it implements that interface; while
     * null, no add button is placed in the title bar.
     */
    private SimpleBackInterface interf;

    private AddressListAdapter adapter = null;
    /**
     * Value of the intent's SELADDRESS extra, passed to the adapter's updataAddressSel after each
     * load.
     */
    private String selIndex = "";

    String id = "";
    private String nWantDelID = "";

    public AddressFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SimpleBackInterface) {
            this.interf = (SimpleBackInterface) context;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.address_list;
    }

    @Override
    protected void initView(View view) {
        setupTitle();
        selIndex = getActivity().getIntent().getStringExtra("SELADDRESS");
        adapter = new AddressListAdapter(this);
    }

    private void setupTitle() {
        if (interf != null) {
            interf.addRightNav(R.string.address_rignt_btn, R.drawable.rounded_orange_selector, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The add button refuses once the list holds five addresses; e.g. with 5 rows
                    // a toast appears instead of the form.
                    if (adapter.getCount() >= 5) {
                        showToast("您的收货地址数已经达到额定值，请您删除后添加");
                    } else {
                        UIHelper.startActivityForResult(AddressFragment.this, SimplePage.AddEditAddress, ID_ADD);
                    }
                }
            });
        }
    }

    @Override
    protected void sendDataRequest() {
        NetWorkApi.getAddresses(id, callback);
    }

    @Override
    protected void onSuccess(HttpResultWrapper<AddressesResultBean> body) {
        AddressesResultBean o = body.getData();
        // The adapter is attached only when data arrives, and row clicks are enabled only when the
        // intent's U_ACITON flag is false or missing.
        addressList.setAdapter(adapter);
        if (!getActivity().getIntent().getBooleanExtra("U_ACITON", false)) {
            addressList.setOnItemClickListener(this);
        }
        adapter.replaceList(o.getAddresses());
        adapter.updataAddressSel(selIndex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // The form returns its address under RESULT. An edit replaces the matching row, and an
            // add puts the new address at the head of the list.
            AddressesResultBean.AddressData address = (AddressesResultBean.AddressData) data.getSerializableExtra("RESULT");
            if (ID_EDIT == requestCode) {
                adapter.updataAddressDataItem(address);
            }
            if (ID_ADD == requestCode) {
                adapter.addToListHead(address);
            }

        }
    }

    @Override
    public void onAddressEditClick(AddressesResultBean.AddressData add) {//调到修改页面
        // Passes the address under UPDATA, which AddEditAddressFragment reads to enter edit mode,
        // and opens the AddEditAddress page in SimpleBackActivity.
        Intent intent = new Intent(getContext(), SimpleBackActivity.class);
        intent.putExtra("UPDATA", add);
        intent.putExtra("KEY_PAGE", SimplePage.AddEditAddress);
        intent.putExtra("KEY_TITLE", getString(R.string.change_address_title));
        startActivityForResult(intent, ID_EDIT);
    }

    @Override
    public void onAddressDelClick(final AddressesResultBean.AddressData add) {
        // Each reply removes the row of its own request, even when a second delete was started
        // before the first returned.
        nWantDelID = add.getId();
        // Only a code-200 reply removes the row; any other reply or a network failure keeps it and
        // shows the delete error toast.
        NetWorkApi.deleteAddress(add.getId(), new Callback<HttpResultBeanBase>() {

            @Override
            public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
                HttpResultBeanBase obj = response.body();
                if (null != obj && obj.isCODE_200()) {
                    adapter.delAddressDataItem(add.getId());
                } else {
                    showToast(R.string.address_del_error);
                }
            }

            @Override
            public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {
                showToast(R.string.address_del_error);
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Registered only in selection mode; returns the tapped address under address_data and
        // closes the screen.
        Intent intent = new Intent();
        intent.putExtra("address_data", adapter.getItem(position));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
