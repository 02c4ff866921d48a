/*
 * Lists area names one per row and shows the row at the selected position in light gray. The
 * selection starts at -1, so no row is highlighted until setItemSelected is called.
 */
package com.elvelin.mall.phone.act.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvelin.mall.phone.act.bean.AreaResultBean;

/**
 * 省市区选择列表, 选中的一行高亮
 */
public class AreaListAdapter extends MyAdapterBaseAbs<AreaResultBean.Items> {

    private Context context;
    private int selected = -1;

    public AreaListAdapter(Context context) {
        this.context = context;
    }

    public void setItemSelected(int position) {
        // Only the index is stored, not the item, so the highlight stays on the same row number
        // even if the list contents behind it change.
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position).getName());
        // The background is set on every row, including unselected ones, because a recycled view
        // would otherwise keep the gray of the row it last showed.
        textView.setBackgroundColor(position == selected ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }
}
