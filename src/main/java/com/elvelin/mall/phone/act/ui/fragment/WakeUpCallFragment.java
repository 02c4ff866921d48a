/*
 * Shows a ring reminder list and an on/off checkbox for the number stored as "display_name".
 * initView asks for contacts permission on API 23 and later, then loadData queries the server and
 * attaches an adapter. The query response sets status, which sets the checkbox, which of mTvShow
 * or mTvWakeup is visible, and the adapter data. Clicking the checkbox flips status and sends
 * orderRing, and a successful order queries again. Tapping an item marks it read, dials its
 * number, and queries again through callbackRead. When the stored "type" does not contain "38", a
 * toast appears and the checkbox is kept off.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.WakeUpAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.RingBean;
import com.elvelin.mall.phone.act.ui.base.ProgressFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.tendcloud.tenddata.TCAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WakeUpCallFragment extends ProgressFragment {
    @InjectView(R.id.tv_wakeup)
    ListView mTvWakeup;
    @InjectView(R.id.tv_show)
    LinearLayout mTvShow;
    @InjectView(R.id.cb_open)
    CheckBox mCbOpen;
    private String id;
    private Fragment fragment;
    private Activity activity;
    /**
     * Status "2" means the checkbox is checked and the list is shown; status "1" means it is
     * unchecked and mTvShow is shown. The click listener and all three callbacks read and write
     * this field.
     */
    public String status = "1";

    /**
     * Null until a code-200 query returns a non-null leak list; item clicks index into it.
     */
    private RingBean.DataBean mList;
    WakeUpAdapter adapter;
    public final int RC_CONTACTS = 111;
    public static final int RC_CALL_AND_READ = 123;
    private Context context;
    /**
     * The number to dial, kept here while the CALL_PHONE permission request is pending.
     */
    String Callphone;
    private boolean isLianTong = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wakeup_call;
    }

    @Override
    protected void initView(View view) {
        context = getContext();
        JPushInterface.clearAllNotifications(context);
        mCbOpen.setChecked(false);
        // The same check appears in the click listener and the query callback; each shows the
        // toast and the mTvShow panel.
        if (!((String)SharedPreferencesUtilsNew.get(getActivity(),"type","")).contains("38")){
            Toast toast = Toast.makeText(this.getApplicationContext(), "暂不支持移动和电信", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 300);
            toast.show();
            mTvShow.setVisibility(View.VISIBLE);
        }
        // Only WRITE_CONTACTS is checked. If it is missing, loadData waits for the permission
        // result, which onRequestPermissionsResult handles under RC_CONTACTS.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_CONTACTS);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(
                        new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                        RC_CONTACTS);
            }else{
                loadData();
            }
        }else{
            loadData();
        }

        mTvWakeup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList's leak list, so clicks assume a query has already filled
                // mList. The read callback then queries again to refresh the list.
                NetWorkApi.readRing(mList.getLeak().get(position).getId(), callbackRead);
                onCall(mList.getLeak().get(position).getCallphone());
                adapter.notifyDataSetChanged();

            }
        });
        mCbOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // status is flipped before the type check; an unsupported type then forces it back
                // to "1".
                if (status.equals("1")){
                    status = "2";
                }else{
                    status = "1";
                }
                if (!((String)SharedPreferencesUtilsNew.get(getActivity(),"type","")).contains("38")){
                    Toast toast = Toast.makeText(getApplicationContext(), "暂不支持移动和电信", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 300);
                    toast.show();
                    mCbOpen.setChecked(false);
                    status = "1";
                    mTvShow.setVisibility(View.VISIBLE);
                }else{
                    // Acts on the new value. For example, if status was "2", the click makes it
                    // "1": mTvShow is shown, the list is hidden, and orderRing is sent with "1".
                    if (status.equals("1")) {
                        mTvShow.setVisibility(View.VISIBLE);
                        mTvWakeup.setVisibility(View.GONE);
                        String number = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");

                        NetWorkApi.orderRing(number, "1", callbackOrder);
                    } else {
                        mTvShow.setVisibility(View.GONE);
                        mTvWakeup.setVisibility(View.VISIBLE);
                        String number1 = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
                        NetWorkApi.orderRing(number1, "2", callbackOrder);
                    }
                }
            }
        });
    }

    private void loadData() {

        String number1 = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
        NetWorkApi.queryRing(number1, callback);
        TCAgent.onPageStart(getActivity(),"来电提醒");
        TCAgent.onEvent(getActivity(),"来电提醒");
        // Created with the current mList, which is null on the first load; the query callback
        // fills it later through setData.
        adapter = new WakeUpAdapter(getActivity(), mList);
        mTvWakeup.setAdapter(adapter);
    }


    Callback<RingBean> callback = new Callback<RingBean>() {
        @Override
        public void onResponse(Call<RingBean> call, Response<RingBean> response) {
            // Ignores responses that arrive after the view is gone; a null body is also ignored.
            if (getView() == null) return;
            if (response.body() != null) {
                LogUtils.i("来电提醒请求成功了：" + String.valueOf(response.body()) + "}}" + response.message() + "}}" + response.errorBody() + "}}" + response.code() + "dev========");

                // Codes 911 and 400 show content with a message, 200 applies the server state, and
                // any other code shows the empty state.
                if (response.body().getCode() == 911) {
                    setContentShown(true);
                    setContentEmpty(false);
                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    //默认设置
                } else if (response.body().getCode() == 400) {
                    setContentShown(true);
                    setContentEmpty(false);
                    Toast.makeText(getActivity(), "该手机号码处于非在用状态！", Toast.LENGTH_SHORT).show();
                    //默认设置
                    mCbOpen.setChecked(false);
                    mTvShow.setVisibility(View.VISIBLE);
                } else if (response.body().getCode() == 200) {
                    setContentShown(true);
                    setContentEmpty(false);
                    //定义勾选状态
                    RingBean bean = response.body();
                    // The server's status replaces the local one, and the next checkbox click
                    // flips from this value.
                    status = bean.getData().getStatus();

                    LogUtils.i(bean + "======================================dev");


                    if (!((String)SharedPreferencesUtilsNew.get(getActivity(),"type","")).contains("38")){
                        Toast toast = Toast.makeText(getApplicationContext(), "暂不支持移动和电信", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 300);
                        toast.show();
                    }else{
                        if (status.equals("2")) {
                            //默认的空布局
                            try {
                                if(mCbOpen != null){
                                    mCbOpen.setChecked(true);
                                }
                                mTvShow.setVisibility(View.GONE);
                                mTvWakeup.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (status.equals("1")) {
                            //默认设置
                            mCbOpen.setChecked(false);
                            mTvShow.setVisibility(View.VISIBLE);
                            mTvWakeup.setVisibility(View.GONE);
                            showToast(response.body().getMessage());
                        }

                        if (bean.getCode() == 200) {
                            // The list is replaced only when leak is non-null, and the adapter is
                            // notified only when the list is non-empty.
                            if (bean.getData().getLeak() != null) {
                                mList = bean.getData();
                                adapter.setData(mList);
                                if (mList.getLeak() != null && mList.getLeak().size() > 0) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            showToast(bean.getMessage());
                        }
                    }
                } else {
                    setContentShown(false);
                    setContentEmpty(true);
                }
            }
        }

        @Override
        public void onFailure(Call<RingBean> call, Throwable t) {
            // A failed query shows the content area in its empty state.
            setContentShown(true);
            setContentEmpty(true);
                t.printStackTrace();
        }
    };

    /**
     * Acts only on code 200. It queries again so the list matches the new setting, then matches
     * the checkbox to the local status.
     */
    Callback<HttpResultBeanBase> callbackOrder = new Callback<HttpResultBeanBase>() {
        @Override
        public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
            if (getView() == null) return;
            if ((response.body() != null)) {
                if (response.body().getCode() == 200) {
                    setContentShown(true);
                    setContentEmpty(false);
                    String number = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
                    NetWorkApi.queryRing(number, callback);
                    if (status.equals("2")) {
                        //默认的空布局
                        mCbOpen.setChecked(true);
                        mTvShow.setVisibility(View.GONE);
                    } else if (status.equals("1")) {
                        //默认设置
                        mCbOpen.setChecked(false);
                        mTvShow.setVisibility(View.VISIBLE);
                    }
                    showToast(response.body().getMessage());
                }
            }
        }
        @Override
        public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {
        }
    };

    Callback<RingBean> callbackRead = new Callback<RingBean>() {
        @Override
        public void onResponse(Call<RingBean> call, Response<RingBean> response) {
            // Any response, success or error, triggers a new query while the fragment is still
            // attached.
            if (!isAdded()) return;
            String number1 = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
            NetWorkApi.queryRing(number1, callback);
        }
        @Override
        public void onFailure(Call<RingBean> call, Throwable t) {
        }
    };

    private void callDirectly(String Callphone) {
        // ACTION_CALL dials at once without a confirm screen, so it needs the CALL_PHONE
        // permission.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + Callphone));
        startActivity(phoneIntent);

    }

    public void onCall(String callphone) {
        // Kept so onRequestPermissionsResult can dial the number after the permission is granted.
        this.Callphone = callphone;

        if (Build.VERSION.SDK_INT >= 23) {

            int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);

            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //第一种 api 23 以上
                requestPermissions(
                        new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS},
                        RC_CALL_AND_READ);
            } else {
                callDirectly(callphone);

            }

        } else {
            callDirectly(callphone);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RC_CALL_AND_READ:
                // Only the first result is checked, which belongs to CALL_PHONE, the first
                // permission in the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callDirectly(Callphone);
                } else {
                    Toast.makeText(context, "请设置拨打电话的权限！", Toast.LENGTH_SHORT).show();
                }
                break;
            case RC_CONTACTS:
                // Loads the data whether or not the contacts permissions were granted.
                loadData();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields.
        ButterKnife.reset(this);
        // Ends the page that loadData started with TCAgent.onPageStart.
        TCAgent.onPageEnd(getActivity(),"来电提醒");
    }
}
