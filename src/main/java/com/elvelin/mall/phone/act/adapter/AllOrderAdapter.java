/*
 * Shows orders as two-line rows, with goods name and status name on top and order id, paid amount
 * plus 元 and creation time below. updataState lets a caller change one order's status in the list
 * this adapter already holds and redraw it.
 */
package com.elvelin.mall.phone.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvelin.mall.phone.act.bean.OrderBean;

/**
 * 全部订单列表
 */
public class AllOrderAdapter extends MyAdapterBaseAbs<OrderBean.Order> {

    private Context context;

    public AllOrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * 订单详情返回后更新该订单的状态
     */
    public void updataState(String orderId, String status, String statusName) {
        // Walks the adapter's own list reference, so setting fields on the found order changes
        // what the row shows. Each item needs a non-null order id because equals is called on it.
        // The loop stops at the first match, so only one of several orders with the same id is
        // updated. An id not in the list changes nothing and triggers no redraw.
        for (OrderBean.Order order : getListRef()) {
            if (order.getOrder_id().equals(orderId)) {
                order.setStatus(status);
                order.setStatus_name(statusName);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when ListView has no recycled one. A reused row keeps its
            // old text until the two setText calls below overwrite it.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        OrderBean.Order order = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(order.getGoods_name() + "  " + order.getStatus_name());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                order.getOrder_id() + "  " + order.getPay_money() + "元  " + order.getCreate_time());
        return convertView;
    }
}
