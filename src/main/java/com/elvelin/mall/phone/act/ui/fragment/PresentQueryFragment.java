/*
 * Gift record list for one month and one type, both taken from the fragment arguments in onCreate.
 * initView attaches a GiveInHistoryAdapter that starts with no data and sets an empty view on the
 * list. sendDataRequest queries with the type and date under ThreadID.ID_GIVEIN_HOSTORY, and
 * onSuccess hands the returned resource info to the adapter.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.GiveInHistoryAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.GiveInHistoryBean;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;

/**
 * 赠送记录, 按月份和类型(全部/转入/转出)查询
 */
public class PresentQueryFragment extends BaseHttpFragment<HttpResultWrapper<GiveInHistoryBean>> {

    private String type;
    private String date;
    private GiveInHistoryAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set, with KEY_TYPE and KEY_DATE, before the fragment is created;
        // with no arguments getArguments() returns null and this throws.
        type = getArguments().getString("KEY_TYPE");
        date = getArguments().getString("KEY_DATE");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_present_query;
    }

    @Override
    protected void initView(View view) {
        ListView listView = (ListView) findViewById(R.id.present_query_list);
        // With the empty view set, the list shows it by itself whenever the adapter has no rows.
        listView.setEmptyView(findViewById(R.id.present_query_empty));
        adapter = new GiveInHistoryAdapter(getContext(), null);
        listView.setAdapter(adapter);
    }

    @Override
    protected void sendDataRequest() {
        NetWorkApi.queryPresent(ThreadID.ID_GIVEIN_HOSTORY, type, date, onHttpResultListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onSuccess(int id, HttpResultBeanBase obj) {
        adapter.setData(((HttpResultWrapper<GiveInHistoryBean>) obj).getData().getResourceInfo());
    }
}
