/*
 * Wires SelectPicActivity's four clickable views to its single onClick method, which tells them
 * apart by view id. The four are the background layout and the take-photo, pick-photo and cancel
 * buttons. No fields are bound, so reset has nothing to clear.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class SelectPicActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.activity.SelectPicActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the view is missing, so all four ids must
    // exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.sel_dialog_layout, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sel_btn_take_photo, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sel_btn_pick_photo, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sel_btn_cancel, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The click listeners set in inject stay on the views.
   */
  public static void reset(com.elvelin.mall.phone.act.ui.activity.SelectPicActivity target) {
  }
}
