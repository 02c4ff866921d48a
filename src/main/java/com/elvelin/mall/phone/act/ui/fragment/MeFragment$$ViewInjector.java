/*
 * Binds the views of MeFragment's layout to its fields and sends clicks on eight views to
 * MeFragment.onClick. inject looks up each id in source through the ButterKnife Finder, casts the
 * view to the field's type and stores it on target. findRequiredView reports a missing view using
 * the description string passed with it. reset clears every field that inject set but leaves the
 * click listeners on the views. MeFragment.onDestroyView reaches reset through ButterKnife.reset,
 * so the fields are only valid between view creation and view destruction.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.view.RoundImageView;

public class MeFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. Each listener passes the clicked
   * view on, so MeFragment.onClick can switch on its id and one method can serve all eight views.
   */
  public static void inject(final ButterKnife.Finder finder, final MeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tv_header_right'");
    target.tv_header_right = (TextView) view;
    // One lookup feeds two fields and a listener, because mUserImg and mRoundImageView carry the
    // same id in MeFragment. Both fields end up pointing at the same RoundImageView object.
    view = finder.findRequiredView(source, R.id.wode_user_head_portrait_img, "field 'mUserImg', field 'mRoundImageView', and method 'onClick'");
    target.mUserImg = (RoundImageView) view;
    target.mRoundImageView = (RoundImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mUserNameText = (TextView) finder.findRequiredView(source, R.id.wode_login_username, "field 'mUserNameText'");
    view = finder.findRequiredView(source, R.id.wode_login_userphone, "field 'mUserPhoneText'");
    target.mUserPhoneText = (TextView) view;
    view = finder.findRequiredView(source, R.id.wode_login_rel, "field 'wode_login_rel'");
    target.wode_login_rel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.wode_login_btn, "field 'wode_login_btn' and method 'onClick'");
    target.wode_login_btn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_account_exit, "field 'exitBtn' and method 'onClick'");
    target.exitBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_version_update, "field 'mGengXinView' and method 'onClick'");
    target.mGengXinView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Views bound only for clicks get no field, so reset has nothing to clear for them. The view's
    // listener still holds target as long as the view lives.
    view = finder.findRequiredView(source, R.id.rl_me_pwd_reset, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_pwd_change, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_me_about_us, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_left, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the eleven view fields so the fragment holds no views after its hierarchy is gone. The
   * listeners set in inject stay attached to the old views.
   */
  public static void reset(MeFragment target) {
    target.rl_bg = null;
    target.tv_center = null;
    target.tv_header_right = null;
    target.mUserImg = null;
    target.mRoundImageView = null;
    target.mUserNameText = null;
    target.mUserPhoneText = null;
    target.wode_login_rel = null;
    target.wode_login_btn = null;
    target.exitBtn = null;
    target.mGengXinView = null;
  }
}
