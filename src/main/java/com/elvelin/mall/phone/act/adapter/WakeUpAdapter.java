/*
 * Binds call records from RingBean.DataBean's leak list into rows, naming the caller from the
 * phone's contacts when the number is found there. The contacts map is read once in the
 * constructor, and only when WRITE_CONTACTS is granted, so contacts added or a permission granted
 * afterwards show only in a newly built adapter. Each row also splits the call time into two parts
 * and colours the caller red unless the record's status is "0".
 */
package com.elvelin.mall.phone.act.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.bean.RingBean;
import com.elvelin.mall.phone.act.utils.ContactsUtils;
import com.elvelin.mall.phone.act.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class WakeUpAdapter extends BaseAdapter {
    /**
     * Holder of the row bound last; every getView call overwrites it.
     */
    Hodler hodler;
    public String status = "";
    /**
     * Id of the record bound last by getView, not of any selected row.
     */
    String id = "";
    private Activity activity;
    private Fragment fragment;
    private RingBean.DataBean list;
    private Context context;
    /**
     * Keyed by phone number string; getView looks up getCallphone by exact match.
     */
    Map<String, ContactsUtils.ContactInfo> contactsMap;

    public WakeUpAdapter(Context context, RingBean.DataBean list) {
        this.list = list;
        this.context = context;
        int selfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CONTACTS);
        // Without the permission an empty map is used, so every caller shows as unknown.
        if (selfPermission == PackageManager.PERMISSION_GRANTED) {
            //拥有权限，执行操作
            contactsMap = ContactsUtils.getPhoneContacts(context);
        } else {
            contactsMap = new HashMap<>();
        }
        LogUtils.e("" + contactsMap);
    }

    public void setData(RingBean.DataBean data) {
        this.list = data;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // A null list yields no rows; a non-null one must hold a non-null leak list.
        return list != null ? list.getLeak().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, as getItemId does, rather than the record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_wakeup, null);
        }
        hodler = Hodler.getHodler(convertView);


        RingBean.DataBean.LeakBean user = list.getLeak().get(position);
        String tv_tel = user.getCallphone();
        // A number not in the map gives null, which both checks below treat as unknown.
        ContactsUtils.ContactInfo contactInfo = contactsMap.get(tv_tel);
        // tv_tel shows the contact name when one is known, else the raw number.
        String tel = tv_tel;
        if (contactInfo != null && contactInfo.name != null) {
            tel = contactInfo.name;
        }
        // tv_phone shows the number only when a name was found, else the fixed unknown-caller
        // text; a known caller shows name and number, an unknown one number and that text.
        String tv_phone = "未知来电";
        if (contactInfo != null && contactInfo.name != null) {
            tv_phone = user.getCallphone();
        }
        hodler.tv_phone.setText(tv_phone);
        String s = user.getCalltime();
        // calltime must contain a space or substring throws. For "d t" the part before the first
        // space goes to tv_time and the rest, leading space included, to tv_data.
        String dataTime = s.substring(0, s.indexOf(" "));
        String tv_time = s.substring(s.indexOf(" "), s.length());
        hodler.tv_data.setText(tv_time);
        hodler.tv_time.setText(dataTime);
        hodler.tv_tel.setText(tel);
        id = list.getLeak().get(position).getId();
        // Status "0" shows the caller in black and any other value in red; the two time views stay
        // gray either way.
        if (list.getLeak().get(position).getStatus().equals("0")) {
            hodler.tv_data.setTextColor(Color.GRAY);
            hodler.tv_time.setTextColor(Color.GRAY);
            hodler.tv_tel.setTextColor(Color.BLACK);
            hodler.tv_phone.setTextColor(Color.BLACK);
        } else {
            hodler.tv_data.setTextColor(Color.GRAY);
            hodler.tv_time.setTextColor(Color.GRAY);
            hodler.tv_tel.setTextColor(Color.RED);
            hodler.tv_phone.setTextColor(Color.RED);
        }
        return convertView;
    }

    static class Hodler {
        TextView tv_tel;
        TextView tv_data;
        TextView tv_time;
        TextView tv_phone;

        private Hodler(View convertView) {
            tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            tv_data = (TextView) convertView.findViewById(R.id.tv_date);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
        }

        /**
         * Caches the holder in the view's tag, so findViewById runs once per inflated view.
         */
        public static Hodler getHodler(View convertView) {
            Hodler hodler = (Hodler) convertView.getTag();
            if (hodler == null) {
                hodler = new Hodler(convertView);
                convertView.setTag(hodler);
            }
            return hodler;
        }
    }
}
