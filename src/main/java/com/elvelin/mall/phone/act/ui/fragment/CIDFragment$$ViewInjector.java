/*
 * Copies eleven views from the inflated layout into CIDFragment's package-visible fields, and
 * clears them again. inject looks up each view id through the ButterKnife Finder on the given
 * source and casts it to the field's declared type. reset nulls the same fields so the fragment no
 * longer holds views after its view is torn down. Callers must run inject before they use the
 * fields; CIDFragment triggers the reset in onDestroyView.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

// Generated code from Butter Knife. Do not modify!
public class CIDFragment$$ViewInjector {
  /**
   * Each id is looked up in turn, and the quoted field text names the field if the lookup fails.
   * tv_not and open are cast to LinearLayout, so the layout must declare those ids on
   * LinearLayouts or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.CIDFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'mTextMenu'");
    target.mTextMenu = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_per_money, "field 'mTvPer'");
    target.mTvPer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show_stata, "field 'mTvStata'");
    target.mTvStata = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_not, "field 'mTvNot'");
    target.mTvNot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.open, "field 'mOpen'");
    target.mOpen = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_tuiding, "field 'mButton'");
    target.mButton = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_effect, "field 'll_effect'");
    target.ll_effect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_effect_time, "field 'tv_effect_time'");
    target.tv_effect_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_show, "field 'mTv_show'");
    target.mTv_show = (TextView) view;
  }

  /**
   * Nulls exactly the fields inject sets. Any callback that touches them afterwards sees null,
   * which is why CIDFragment's reply handler checks getView() first.
   */
  public static void reset(com.elvelin.mall.phone.act.ui.fragment.CIDFragment target) {
    target.mTvTel = null;
    target.mTextMenu = null;
    target.mTvPer = null;
    target.mTvStata = null;
    target.mTvNot = null;
    target.mOpen = null;
    target.mTvTime = null;
    target.mButton = null;
    target.ll_effect = null;
    target.tv_effect_time = null;
    target.mTv_show = null;
  }
}
