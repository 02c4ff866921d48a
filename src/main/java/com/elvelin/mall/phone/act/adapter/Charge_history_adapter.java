/*
 * Adapts a list of payment history items to two-line rows, with the amount plus 元 and the channel
 * on top and the time below. The list is stored by reference, not copied, so the caller's later
 * changes show after notifyDataSetChanged.
 */
package com.elvelin.mall.phone.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvelin.mall.phone.act.bean.HistoryItem;

import java.util.List;

/**
 * 缴费历史列表: 金额和渠道, 下面是时间
 */
public class Charge_history_adapter extends BaseAdapter {

    private Context context;
    private List<HistoryItem> list;

    public Charge_history_adapter(Context context, List<HistoryItem> list) {
        this.context = context;
        // The list must not be null, since getCount and getView call it directly.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The item is read straight from the held list by position, the same index ListView
        // passes.
        HistoryItem item = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.amount + "元  " + item.channel);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.time);
        return convertView;
    }
}
