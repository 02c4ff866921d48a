/*
 * Binds and releases the view fields of MyYuLiangQuery for ButterKnife. inject looks up each
 * field's view by id through the finder and casts it to the field's declared type. reset sets the
 * same fourteen fields back to null, and MyYuLiangQuery triggers it through ButterKnife.reset in
 * onDestroyView.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.view.RoundImageView;
import com.elvelin.mall.phone.act.widget.ColorArcProgressBar;

public class MyYuLiangQuery$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here instead of leaving a
   * field null; the string names the field in that failure. Each cast must match the field type,
   * so changing a field's type in MyYuLiangQuery needs the matching cast here.
   */
  public static void inject(ButterKnife.Finder finder, MyYuLiangQuery target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
    target.ivTouxiang = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time_address, "field 'tvTimeAddress'");
    target.tvTimeAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_dingwei, "field 'ivDingwei'");
    target.ivDingwei = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bar1, "field 'bar1'");
    target.bar1 = (ColorArcProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_yyt_call_count, "field 'tvYytCallCount'");
    target.tvYytCallCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.bar2, "field 'bar2'");
    target.bar2 = (ColorArcProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_yyt_data_count, "field 'tvYytDataCount'");
    target.tvYytDataCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.bar3, "field 'bar3'");
    target.bar3 = (ColorArcProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_yyt_msg_count, "field 'tvYytMsgCount'");
    target.tvYytMsgCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.chargeButton, "field 'chargeButton'");
    target.chargeButton = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_flow, "field 'btnFlow'");
    target.btnFlow = (Button) view;
  }

  /**
   * Must cover the same fields as inject; any field left out would keep a reference to the
   * destroyed view hierarchy after onDestroyView.
   */
  public static void reset(MyYuLiangQuery target) {
    target.ivTouxiang = null;
    target.tvUserName = null;
    target.tvNumber = null;
    target.tvTimeAddress = null;
    target.tvInfo = null;
    target.ivDingwei = null;
    target.bar1 = null;
    target.tvYytCallCount = null;
    target.bar2 = null;
    target.tvYytDataCount = null;
    target.bar3 = null;
    target.tvYytMsgCount = null;
    target.chargeButton = null;
    target.btnFlow = null;
  }
}
