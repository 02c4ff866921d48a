/*
 * Shows the same row layout and shared selection scheme as NotOrderAdapter, but over
 * DataPackageFragment.OrderProduct items, and builds rows only for products whose name lacks "标资".
 * getCount counts the kept products and getView maps each list position onto the matching data
 * index by stepping over the excluded ones, so both must apply the same test. A click clears
 * NotOrderAdapter's static selection, highlights the row and hands the product's id to
 * ItemOnClick, which must be set first.
 */
package com.elvelin.mall.phone.act.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.fragment.DataPackageFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class OverOrderAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<DataPackageFragment.OrderProduct> data;
    /**
     * Index in overList of the view selected last; it starts at 0, pointing at a placeholder.
     */
    int i;
    List<String> strSize = new ArrayList<>();

    private String action;

    /**
     * Static and shared by all instances; the constructor replaces it with fifteen placeholder
     * views so index 0 exists before the first click.
     */
    static List<LinearLayout> overList;

    public OverOrderAdapter(FragmentActivity activity, List<DataPackageFragment.OrderProduct> overOrder, String s) {
        overList = new ArrayList<>();
        this.activity = activity;
        this.data = overOrder;
        this.action = s;
        for (int i = 0; i < 15; i++) {
            overList.add(new LinearLayout(activity));
        }
    }

    public void setData(List<DataPackageFragment.OrderProduct> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Called from NotOrderAdapter's click handler to unselect every view in overList.
     */
    public static void clearData() {
        if (overList != null && overList.size() > 0) {
            for (int i = 0; i < overList.size(); i++) {
                overList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getCount() {
        // Products whose name contains "标资" get no row; getView skips them.
        int count = data.size();
        // Example: three products, one of them named with "标资", give a count of 2.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName().contains("标资")) {
                count--;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;

        if (view == null) {
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(activity).inflate(R.layout.over_order_page, null);
            mViewHolder.mLlinerLayout = (LinearLayout) view.findViewById(R.id.ll_page);
            mViewHolder.mTextView_Page = (TextView) view.findViewById(R.id.tv_taocan);
            mViewHolder.mTextView_Per = (TextView) view.findViewById(R.id.tv_per);
            mViewHolder.mTextView_shengxiao = (TextView) view.findViewById(R.id.tv_show_youxiao);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) view.getTag();
        }

        //渲染数据
        int index = position;
        // Maps position to a data index by stepping over each "标资" product up to the current
        // index; the bound grows with index, so each skip extends the scan. With data [A, 标资X, B],
        // position 1 starts at index 1, k=1 hits 标资X and moves index to 2, and k=2 reaches B and
        // ends the loop.
        for (int k = 0; k <= index; k++) {
            if (data.get(k).getName().contains("标资")) {
                index++;
            }
        }
        final DataPackageFragment.OrderProduct product = data.get(index);
        product.getId();
        String str2 = product.getName();
        LogUtils.e("------------" + str2.toString());
        // Names of two characters or less are skipped here, avoiding the substring error
        // NotOrderAdapter can hit; a recycled row then shows them empty.
        if (str2.contains("标资") || str2.length() <= 2) {
            mViewHolder.mTextView_Page.setText("");
            mViewHolder.mTextView_Per.setText("");
        } else {
            LogUtils.e("str----------:" + str2.toString());
            String bao = str2.substring(str2.length() - 2);
            LogUtils.i(bao + "bao----------------");
            String taocan;
            String per;
            // Example: "10元/500M流量(月包)" ends in "包)"; "元" is at 2 and "流" at 8, so taocan is
            // substring(4, 8) = "500M" and per is "10元".
            if (bao.equals("包)")) {

                taocan = str2.substring(str2.indexOf("元") + 2, str2.indexOf("流"));
                per = str2.substring(0, str2.indexOf("元") + 1);
            } else {
                // Otherwise the size runs from two characters after the first "包" to just before
                // the last character.
                taocan = str2.substring(str2.indexOf("包") + 2, str2.length() - 1);
                per = str2.substring(0, str2.indexOf("元") + 1);
            }
            mViewHolder.mTextView_Page.setText(taocan);
            mViewHolder.mTextView_Per.setText("(" + per + "/月)");
        }

        // product is captured per bind, so the callback reports the id of the product last bound
        // to this recycled view.
        mViewHolder.mLlinerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the other adapter's highlights so one row stays selected across both
                // lists.
                NotOrderAdapter.clearData();
                if (overList.size() > 0) {
                    overList.get(i).setSelected(false);
                }
                v.setSelected(true);
                // Appended, so i is the index of the view selected last, whatever its row.
                overList.add((LinearLayout) v);
                i = overList.size() - 1;
                itemOnClick.onClicCallBack(product.getId());
            }
        });

        return view;
    }


    ItemOnClick itemOnClick;

    public void setItemOnClickCallBack(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public interface ItemOnClick {
        public void onClicCallBack(String id);
    }

    class ViewHolder {
        LinearLayout mLlinerLayout;
        TextView mTextView_Page, mTextView_Per, mTextView_shengxiao;
    }

}
