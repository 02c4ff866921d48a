/*
 * Binds the register screen's views to RegisterFragment. inject looks up each required view by id
 * in source, casts it into the matching field, and routes clicks on the agreement link and the
 * register button to onActionClick. reset nulls the same six fields.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.widget.SlidButton;

public class RegisterFragment$$ViewInjector {
  /**
   * Each findRequiredView fails with the quoted field or method name when the layout lacks the id,
   * and the cast fails if the widget type differs, so layout and field types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
    target.loginName = (EditText) view;
    view = finder.findRequiredView(source, R.id.icon_pwd1_right, "field 'iconPwd1Right'");
    target.iconPwd1Right = (SlidButton) view;
    view = finder.findRequiredView(source, R.id.icon_pwd2_right, "field 'iconPwd2Right'");
    target.iconPwd2Right = (SlidButton) view;
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
    target.loginPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_pwd_2, "field 'loginPwd2'");
    target.loginPwd2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) view;
    // Both click targets share onActionClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.register_agreement, "method 'onActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onActionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onActionClick(p0);
        }
      });
  }

  public static void reset(RegisterFragment target) {
    target.loginName = null;
    target.iconPwd1Right = null;
    target.iconPwd2Right = null;
    target.loginPwd = null;
    target.loginPwd2 = null;
    target.checkbox = null;
  }
}
