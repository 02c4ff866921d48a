/*
 * A fixed four-row settings list backed by one static array of labels. Count, item and row text
 * all index the same array.
 */
package com.elvelin.mall.phone.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 设置列表, 行的顺序与SettingFragment.onItemClick的位置一致
 */
public class MySettingAdapter extends BaseAdapter {

    /**
     * Each label's position is its identity. Adding, removing or reordering an entry shifts the
     * position of every later row, so any position-based click handling must change with it.
     */
    private static final String[] ITEMS = {"修改密码", "帮助中心", "关于我们", "客服热线 10021"};
    private Context context;

    public MySettingAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public Object getItem(int position) {
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a TextView as its root, which is why the row view itself is
            // cast below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(ITEMS[position]);
        return convertView;
    }
}
