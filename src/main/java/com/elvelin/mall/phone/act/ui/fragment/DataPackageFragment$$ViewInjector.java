/*
 * Binds the six widgets of DataPackageFragment to its fields by resource id, and clears them
 * again. inject looks up each id through the ButterKnife finder and casts the view to the field's
 * widget type. reset sets the same six fields to null, and DataPackageFragment triggers it from
 * onDestroyView through ButterKnife.reset.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.view.MyGridView;

public class DataPackageFragment$$ViewInjector {
    /**
     * Each lookup passes the field's description, which the finder uses in its error when a
     * required view is missing. A view of another type at that id makes the cast throw.
     */
    public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.DataPackageFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_over_order, "field 'gvOverOrder'");
        target.gvOverOrder = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.gv_not_order, "field 'gvNotOrder'");
        target.gvNotOrder = (MyGridView) view;
        view = finder.findRequiredView(source, R.id.bt_ok, "field 'mButton_ok'");
        target.mButton_ok = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_order_over, "field 'mTextViewOver'");
        target.mTextViewOver = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_gv_not_order, "field 'mTextViewNotOrder'");
        target.mTextViewNotOrder = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tishi, "field 'mTextViewTiShi'");
        target.mTextViewTiShi = (TextView) view;
    }

    public static void reset(com.elvelin.mall.phone.act.ui.fragment.DataPackageFragment target) {
        target.gvOverOrder = null;
        target.gvNotOrder = null;
        target.mButton_ok = null;
        target.mTextViewOver = null;
        target.mTextViewNotOrder = null;
        target.mTextViewTiShi = null;
    }
}
