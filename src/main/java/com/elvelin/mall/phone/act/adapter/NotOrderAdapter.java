/*
 * Lists selectable data-package rows, each showing a package size and a monthly price cut out of
 * the product name, and reports the clicked row's product id through ItemOnClick. A static list of
 * row views is shared with OverOrderAdapter through the two clearData methods, so one highlighted
 * row exists across both adapters: a click here clears the other adapter's rows, and a click there
 * clears these. setItemOnClickCallBack must be called before any row is clicked.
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
import com.elvelin.mall.phone.act.bean.DataPackageBeanNew;
import com.elvelin.mall.phone.act.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class NotOrderAdapter extends BaseAdapter {

    private FragmentActivity activity;
    private List<DataPackageBeanNew.DataBean.OptionalBean> data;

    /**
     * Static, so every instance shares it and clearData can reach it without an instance; each
     * constructor call replaces it with ten fresh placeholder views.
     */
    static List<LinearLayout> notList;

    /**
     * The third argument is not read here.
     */
    public NotOrderAdapter(FragmentActivity activity, List<DataPackageBeanNew.DataBean.OptionalBean> notOrder, String s) {
        notList = new ArrayList<>();
        this.activity = activity;
        this.data = notOrder;
        for (int i = 0; i < 10; i++) {
            notList.add(new LinearLayout(activity));
        }
    }

    /**
     * data must not be null: it is logged through toString here and getCount reads its size.
     */
    public void setData(List<DataPackageBeanNew.DataBean.OptionalBean> data) {
        this.data = data;
        LogUtils.e("data:" + data.toString());
        notifyDataSetChanged();
    }

    /**
     * Called from OverOrderAdapter's click handler; it unselects every view ever added,
     * placeholders included, so a selection here is cleared when a row there is picked.
     */
    public static void clearData() {
        if (notList != null && notList.size() > 0) {
            for (int i = 0; i < notList.size(); i++) {
                notList.get(i).setSelected(false);
            }
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Index in notList of the last clicked row's view; starts at 0, which is why notList needs
     * placeholders.
     */
    int i;


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;

        // Rows are recycled: the layout is inflated and its children looked up once per view, then
        // the holder is read back from the tag.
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

        String str = data.get(position).getProduct_name();
        String bao;
        String taocan = null;
        String per = null;
        // For a name containing "标资" neither part is parsed, so taocan and per stay null.
        if (str.contains("标资")) {

        } else {
            LogUtils.e("str----------:" + str.toString());
            // The last two characters choose how the name is cut; the name needs at least two
            // characters or substring throws.
            bao = str.substring(str.length() - 2);
            LogUtils.i(bao + "bao----------------");

            if (bao.equals("包)")) {

                // Example: "30元/1G流量(月包)" ends in "包)"; the first "元" is at 2 and "流" at 6, so
                // taocan is substring(4, 6) = "1G" and per is "30元", shown as "(30元/月)".
                taocan = str.substring(str.indexOf("元") + 2, str.indexOf("流"));
                per = str.substring(0, str.indexOf("元") + 1);
            } else {
                // Example: "20元包:500M)" does not end in "包)"; "包" is at 3 and the length is 10, so
                // taocan is substring(5, 9) = "500M" and per is "20元".
                taocan = str.substring(str.indexOf("包") + 2, str.length() - 1);
                per = str.substring(0, str.indexOf("元") + 1);
            }


        }
        mViewHolder.mTextView_Page.setText(taocan);
        mViewHolder.mTextView_Per.setText("(" + per + "/月)");


        mViewHolder.mLlinerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the other adapter's selection first, then unselects the view picked last
                // here.
                OverOrderAdapter.clearData();
                if (notList.size() > 0) {
                    notList.get(i).setSelected(false);
                }
                v.setSelected(true);
                // Appends, so the list grows by one each click; i is the index of the clicked
                // view, whatever its row.
                notList.add((LinearLayout) v);
                i = notList.size() - 1;
                // itemOnClick must have been set; position is the one captured when this listener
                // was last attached to the recycled view.
                itemOnClick.onClicCallBack(data.get(position).getProduct_id());
            }
        });


        return view;
    }


    ItemOnClick itemOnClick;

    public void setItemOnClickCallBack(ItemOnClick itemOnClick) {
        this.itemOnClick = itemOnClick;
    }

    public interface ItemOnClick {
        public void onClicCallBack(String str);
    }

    class ViewHolder {
        LinearLayout mLlinerLayout;
        TextView mTextView_Page, mTextView_Per, mTextView_shengxiao;
    }

}
