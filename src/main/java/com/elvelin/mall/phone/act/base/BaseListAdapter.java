/*
 * A base for list adapters that use the view-holder pattern. It keeps its own copy of the items,
 * inflates the subclass layout once per row view, stores the holder from onCreateViewHolder in the
 * view's tag, and hands that holder and the position to onBindHolder on every getView. Subclasses
 * supply only the three abstract methods.
 */
package com.elvelin.mall.phone.act.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter基类: 子类给出条目布局、创建ViewHolder(存入tag复用)并绑定数据
 */
public abstract class BaseListAdapter<T, VH> extends BaseAdapter {

    /**
     * Private and final, so the list only changes through setData, and getItem always reads this
     * copy.
     */
    private final List<T> mList = new ArrayList<T>();

    protected abstract int getItemLayoutRes();

    protected abstract VH onCreateViewHolder(View view);

    protected abstract void onBindHolder(VH holder, int position, Context context);

    public void setData(List<T> list) {
        // The incoming list is copied, so the caller's later changes do not show here. Passing
        // null throws at addAll after the old items are already cleared.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
            holder = onCreateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because every view this adapter inflates gets its holder tag right
            // after inflation, and ListView hands back only views this adapter returned.
            holder = (VH) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike. onBindHolder must set every view it uses,
        // or a recycled row keeps the previous item's data.
        onBindHolder(holder, position, parent.getContext());
        return convertView;
    }
}
