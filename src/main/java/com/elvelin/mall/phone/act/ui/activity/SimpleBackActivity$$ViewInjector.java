/*
 * Binds SimpleBackActivity's title text and right-side button container, and routes clicks on the
 * back-button layout to onBackBtnPressed. reset clears the two fields but leaves the click
 * listener in place. Subclass binders run this one first.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class SimpleBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nav_text, "field 'navText'");
    target.navText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_right_container, "field 'rightContainer'");
    target.rightContainer = (LinearLayout) view;
    // The clicked view is passed on, and onBackBtnPressed ignores it before calling onBackPressed.
    view = finder.findRequiredView(source, R.id.nav_back_btn_layout, "method 'onBackBtnPressed'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onBackBtnPressed(p0);
        }
      });
  }

  public static void reset(com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity target) {
    target.navText = null;
    target.rightContainer = null;
  }
}
