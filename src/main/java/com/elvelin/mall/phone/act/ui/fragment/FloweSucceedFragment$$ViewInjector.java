/*
 * Binds the views of FloweSucceedFragment, two layouts and four text views, to its fields by
 * resource id, and clears them again. inject is reached through the ButterKnife.inject call in the
 * fragment's onCreateView, and reset through ButterKnife.reset in its onDestroyView, which sets
 * all six fields back to null.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class FloweSucceedFragment$$ViewInjector {
    /**
     * The finder resolves each id in the source given to ButterKnife.inject, here the fragment's
     * root view. It passes the field description for its error when the view is absent.
     */
    public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.FloweSucceedFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sucess_order, "field 'sucessOrder'");
        target.sucessOrder = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.error_order, "field 'errorOrder'");
        target.errorOrder = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_succee, "field 'tvSuccee'");
        target.tvSuccee = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_liji, "field 'mTv_liji'");
        target.mTv_liji = (TextView) view;
    }

    public static void reset(com.elvelin.mall.phone.act.ui.fragment.FloweSucceedFragment target) {
        target.sucessOrder = null;
        target.errorOrder = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvSuccee = null;
        target.mTv_liji = null;
    }
}
