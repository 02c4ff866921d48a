/*
 * Shows all of the user's orders in a pull-to-refresh list that loads pages of ten. The first page
 * is requested from sendDataRequest, and each pull asks for the next page with the same callback.
 * onSuccess appends the page and turns pulling off once the adapter holds the server's total. It
 * also shows the empty view when nothing is listed. A result for ID_DATA updates one row's status,
 * and the empty-cart broadcast closes the activity.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.AllOrderAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.OrderBean;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllOrderFragment extends BaseHttpFragment<HttpResultWrapper<OrderBean>> implements AdapterView.OnItemClickListener {

    private final int ID_DATA = 100;
    private static final int PAGE_SIZE = 10;
    private PullToRefreshListView listView;
    private AllOrderAdapter adapter;
    /**
     * 1-based page number; total holds the server's total_count from the last reply and bounds how
     * far paging continues.
     */
    private int currPage = 1;
    private int total = 0;
    private View empty=null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_order;
    }

    @Override
    public void initView(View view) {
        empty=findViewById(R.id.empty);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new AllOrderAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull moves to the next page before requesting it, so currPage names the
                // page last asked for.
                currPage++;
                NetWorkApi.getOrderList(OrderBean.TypeEnum.EnAll, PAGE_SIZE, currPage, callback);
            }
        });
    }

    public AllOrderFragment() {
    }

    @Override
    protected void sendDataRequest() {
        // Only page 1 triggers a request here; on later pages this just re-enables pulling while
        // rows remain below total.
        if (currPage == 1) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            NetWorkApi.getOrderList(OrderBean.TypeEnum.EnAll, PAGE_SIZE, currPage, callback);
        } else if (adapter.getCount() < total) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    protected void onSuccess(HttpResultWrapper<OrderBean> body) {
        // A page-1 reply replaces the list, and later pages append. E.g. with total 23, after
        // pages 1, 2 and 3 the adapter holds 10, 20 and 23 rows, and at 23 pulling is disabled.
        if (currPage == 1) adapter.clear();
        total = body.getData().getPage_info().getTotal_count();
        adapter.addToListBack(body.getData().getOrders());
        if (adapter.getCount() >= total)
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        if(adapter.getCount()<=0)
        {
            empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // Ends the refresh indicator whether or not more pages remain.
        listView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shifts the list position down by one to index the adapter, and ignores clicks that fall
        // outside it, such as position 0.
        position--;
        if (position < 0 || position >= adapter.getCount())
            return;
        OrderBean.Order order = adapter.getItem(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A returned order id, status and status name update that row in place.
        if (ID_DATA == requestCode) {
            if (resultCode == Activity.RESULT_OK && null != data) {
                adapter.updataState(data.getStringExtra("Order_id"), data.getStringExtra("Order_status"), data.getStringExtra("Order_status_name"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onBroadcastReceiverListener(Context context, Intent intent) {
        super.onBroadcastReceiverListener(context, intent);
        if ("com.elvelin.empty.cart".equals(intent.getAction())) {
            getActivity().finish();
        }
    }
}
