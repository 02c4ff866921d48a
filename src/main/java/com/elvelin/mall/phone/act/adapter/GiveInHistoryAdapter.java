/*
 * Lists history records from GiveInHistoryBean in a read-only ListView. The list passed to the
 * constructor or to setData is used directly. getView maps each record's send_type to a checkbox
 * state and a label, then fills in the number, date, amount and expiry texts.
 */
package com.elvelin.mall.phone.act.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.bean.GiveInHistoryBean;

import java.util.ArrayList;

public class GiveInHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null: getCount then reports 0, so getItem and getView are not reached.
     */
    private ArrayList<GiveInHistoryBean.Item> items;
    public GiveInHistoryAdapter(Context context, ArrayList<GiveInHistoryBean.Item> items){
        this.items = items;
        this.context = context;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show on the next redraw.
     */
    public void setData(ArrayList<GiveInHistoryBean.Item> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null? 0 : items.size();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the row index and not the record after
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler = null;
        // A new row gets its child views cached in a Hodler on its tag; the tag is then read back
        // for both new and recycled rows.
        if(convertView == null){
            hodler = new Hodler();
            convertView = View.inflate(context, R.layout.item_pager_givein_history_list,null);
            hodler.checkBox = (CheckBox) convertView.findViewById(R.id.pager_givein_history_cb);
            hodler.send_num = (TextView) convertView.findViewById(R.id.pager_givein_history_tv_num);
            hodler.send_date = (TextView) convertView.findViewById(R.id.pager_givein_history_tv_time);
            hodler.send_contain = (TextView) convertView.findViewById(R.id.pager_givein_history_tv_count);
            hodler.over_date = (TextView) convertView.findViewById(R.id.pager_givein_history_tv_enddate);
            hodler.send_type = (TextView) convertView.findViewById(R.id.pager_givein_history_tv_type);
            convertView.setTag(hodler);
        }
        hodler = (Hodler) convertView.getTag();
        GiveInHistoryBean.Item item = (GiveInHistoryBean.Item) getItem(position);
        // A send_type of "1" leaves the checkbox unchecked and uses the 转出 label and prefix; "0"
        // checks it and uses 转入. equals is called on the field, so send_type must not be null.
        if(item.getSend_type().equals("1")){
            hodler.checkBox.setChecked(false);
            hodler.send_type.setText("转出");
            hodler.send_num.setText("转出号码：" + item.getSend_num());
        }else if(item.getSend_type().equals("0")){
            hodler.checkBox.setChecked(true);
            hodler.send_type.setText("转入");
            hodler.send_num.setText("转入号码：" + item.getSend_num());
        }
        hodler.send_date.setText("接收时间:" + item.getSend_date());
        hodler.send_contain.setText("转赠数量：" + item.getSend_contain());
        hodler.over_date.setText("有效期至:" + item.getOver_date());

        return convertView;
    }

    static class Hodler{
        CheckBox checkBox;
        TextView send_num;
        TextView send_contain;
        TextView send_date;
        TextView over_date;
        TextView send_type;
    }
}
