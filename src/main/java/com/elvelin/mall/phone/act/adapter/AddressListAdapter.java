/*
 * Shows a list of addresses, one row per AddressesResultBean.AddressData, on top of the locked
 * list kept by MyAdapterBaseAbs. getView builds or reuses a row and highlights the row whose id
 * equals the selected id. It masks part of the mobile number and joins the region names and the
 * street into two lines. Edit and delete taps go to the OnAddressEditListener given at
 * construction. delAddressDataItem, updataAddressDataItem and updataAddressSel change the rows in
 * place and trigger a redraw.
 */
package com.elvelin.mall.phone.act.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.bean.AddressesResultBean;
import com.elvelin.mall.phone.act.utils.CopyObjectUtils;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;

public class AddressListAdapter extends MyAdapterBaseAbs<AddressesResultBean.AddressData> {
    public interface OnAddressEditListener{
        void onAddressEditClick(AddressesResultBean.AddressData it);
        void onAddressDelClick(AddressesResultBean.AddressData it);
    }

    private OnAddressEditListener listener;
    /**
     * Id of the highlighted address; getView compares it with each row id to choose between the
     * selected and the normal background, and it starts empty until updataAddressSel sets it.
     */
    private String mSel="";

    public AddressListAdapter(OnAddressEditListener listener) {
        this.listener=listener;
    }

    static private class Holder{
        public TextView address_item_name;
        public TextView address_item_number;
        public TextView address_item_address;
        public View address_item_edit_btn;
        public View address_item_del_btn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Child views are looked up once per new row and cached in a Holder on the row's tag, so
        // recycled rows skip findViewById.
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address,null);
            holder.address_item_name= (TextView) convertView.findViewById(R.id.address_item_name);
            holder.address_item_number= (TextView) convertView.findViewById(R.id.address_item_number);
            holder.address_item_address= (TextView) convertView.findViewById(R.id.address_item_address);
            holder.address_item_edit_btn=convertView.findViewById(R.id.address_item_edit_btn);
            holder.address_item_del_btn=convertView.findViewById(R.id.address_item_del_btn);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }

        AddressesResultBean.AddressData it=getItem(position);

        // The id check runs first, so a row whose id ParamsCheckUtils.isNull rejects never reaches
        // equals and always gets the normal background.
        if(!ParamsCheckUtils.isNull(it.getId()) && it.getId().equals(mSel)){
            convertView.setBackgroundResource(R.drawable.address_item_bg_selected);
        }else{
            convertView.setBackgroundResource(R.drawable.address_item_bg_normal);
        }

        holder.address_item_name.setText(it.getRealname());
        // Replaces the characters at indexes 3 to 5 with '*': 12345678901 becomes 123***78901, and
        // a five-character 12345 becomes 123**.
        StringBuffer sb1=new StringBuffer();
        for(int i=0;i<it.getMobile_no().length();++i){
            if(i>=3 && i<6){
                sb1.append('*');
            }else{
                sb1.append(it.getMobile_no().charAt(i));
            }
        }
        holder.address_item_number.setText(sb1.toString());

        // Province, city and area go on the first line separated by spaces, and the street address
        // follows a CRLF on the second line.
        StringBuffer sb=new StringBuffer();
        sb.append(it.getProvince_name());
        sb.append(' ');
        sb.append(it.getCity_name());
        sb.append(' ');
        sb.append(it.getArea_name());
        sb.append("\r\n");
        sb.append(it.getAddress());

        holder.address_item_address.setText(sb.toString());

        // The bound item is stored on each button's tag and read back in onClick, so a tap reports
        // the data last bound to this recycled row; a new click listener is set on every bind.
        holder.address_item_edit_btn.setTag(it);
        holder.address_item_edit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressEditClick((AddressesResultBean.AddressData) v.getTag());
            }
        });

        holder.address_item_del_btn.setTag(it);
        holder.address_item_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressDelClick((AddressesResultBean.AddressData) v.getTag());
            }
        });

        return convertView;
    }

    /**
     * Removes only the first row whose id equals nWantDelID, and remove already notifies the list;
     * an id with no match changes nothing.
     */
    public void delAddressDataItem(String nWantDelID){
        for(int i=0;i<getCount();++i){
            AddressesResultBean.AddressData it=getItem(i);
            if(it.getId().equals(nWantDelID)){
                remove(i);
                break;
            }
        }
    }

    /**
     * Finds the first row with the same id as upAddress and passes both beans to
     * CopyObjectUtils.copySameBeanProperties, so the object already in the list stays in place;
     * the list then redraws. With no match nothing happens.
     */
    public void updataAddressDataItem(AddressesResultBean.AddressData upAddress){
        for(int i=0;i<getCount();++i){
            AddressesResultBean.AddressData it=getItem(i);
            if(it.getId().equals(upAddress.getId())){
                CopyObjectUtils.copySameBeanProperties(it, upAddress);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * An id that ParamsCheckUtils.isNull rejects is ignored and the previous selection stays;
     * otherwise the id is stored and every visible row repaints its background.
     */
    public void updataAddressSel(String addressID){
        if(!ParamsCheckUtils.isNull(addressID)){
            mSel=addressID;
            notifyDataSetChanged();
        }
    }
}
