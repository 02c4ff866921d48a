/*
 * Binds the fragment's layout views into BusinessFragment's fields and clears them again. inject
 * looks up each resource id in source through ButterKnife's finder, casts the view to the field's
 * type and stores it. reset nulls the same seventeen fields, so the two methods must keep matching
 * lists.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.widget.ColorArcProgressBar;

public class BusinessFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given description when the id is absent from source, so every
   * one of these views must exist in the layout before the fragment can be used.
   */
  public static void inject(ButterKnife.Finder finder, final BusinessFragment target, Object source) {
    View view;
    // field 'yyt_username'
    view = finder.findRequiredView(source, R.id.yyt_username, "field 'yyt_username'");
    target.yyt_username = (TextView) view;
    // field 'yyt_phonenum'
    view = finder.findRequiredView(source, R.id.yyt_phonenum, "field 'yyt_phonenum'");
    target.yyt_phonenum = (TextView) view;
    // field 'll_extra_content'
    view = finder.findRequiredView(source, R.id.ll_extra_content, "field 'll_extra_content'");
    target.ll_extra_content = (LinearLayout) view;
    // field 'mTv_state'
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTv_state'");
    target.mTv_state = (TextView) view;
    // field 'mTv_core'
    view = finder.findRequiredView(source, R.id.tv_core, "field 'mTv_core'");
    target.mTv_core = (TextView) view;
    // field 'mTv_menu'
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTv_menu'");
    target.mTv_menu = (TextView) view;
    // field 'mTv_foc'
    view = finder.findRequiredView(source, R.id.tv_foc, "field 'mTv_foc'");
    target.mTv_foc = (TextView) view;
    // field 'bar1'
    view = finder.findRequiredView(source, R.id.bar1, "field 'bar1'");
    // The three gauges are cast to ColorArcProgressBar, so the layout must declare that widget
    // type at bar1, bar2 and bar3 or the cast throws.
    target.bar1 = (ColorArcProgressBar) view;
    // field 'bar2'
    view = finder.findRequiredView(source, R.id.bar2, "field 'bar2'");
    target.bar2 = (ColorArcProgressBar) view;
    // field 'bar3'
    view = finder.findRequiredView(source, R.id.bar3, "field 'bar3'");
    target.bar3 = (ColorArcProgressBar) view;
    // field 'mCallCountText'
    view = finder.findRequiredView(source, R.id.tv_yyt_call_count, "field 'mCallCountText'");
    target.mCallCountText = (TextView) view;
    // field 'mDataCountText'
    view = finder.findRequiredView(source, R.id.tv_yyt_data_count, "field 'mDataCountText'");
    target.mDataCountText = (TextView) view;
    // field 'mMsgCountText'
    view = finder.findRequiredView(source, R.id.tv_yyt_msg_count, "field 'mMsgCountText'");
    target.mMsgCountText = (TextView) view;
    // field 'gv_business'
    view = finder.findRequiredView(source, R.id.gv_business, "field 'gv_business'");
    target.gv_business = (GridView) view;
    // field 'business_bill_detail'
    view = finder.findRequiredView(source, R.id.business_bill_detail, "field 'business_bill_detail'");
    target.business_bill_detail = (TextView) view;
    // field 'mTextView'
    view = finder.findRequiredView(source, R.id.tv_Business, "field 'mTextView'");
    target.mTextView = (TextView) view;
    // field 'mView'
    view = finder.findRequiredView(source, R.id.id_view, "field 'mView'");
    // mView is typed as plain View, so it is stored without a cast.
    target.mView = view;
  }

  /**
   * BusinessFragment's callback tests yyt_username for null and refreshOverview tests bar1 for
   * null, so after these fields are cleared a late network response updates nothing.
   */
  public static void reset(BusinessFragment target) {
    target.yyt_username = null;
    target.yyt_phonenum = null;
    target.ll_extra_content = null;
    target.mTv_state = null;
    target.mTv_core = null;
    target.mTv_menu = null;
    target.mTv_foc = null;
    target.bar1 = null;
    target.bar2 = null;
    target.bar3 = null;
    target.mCallCountText = null;
    target.mDataCountText = null;
    target.mMsgCountText = null;
    target.gv_business = null;
    target.business_bill_detail = null;
    target.mTextView = null;
    target.mView = null;
  }
}
