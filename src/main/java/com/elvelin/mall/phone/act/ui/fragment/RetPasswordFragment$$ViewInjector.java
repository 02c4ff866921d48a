/*
 * Binds the password reset screen's account field, ID field, reset button and visibility checkbox
 * from the layout into RetPasswordFragment; reset nulls the same four fields.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class RetPasswordFragment$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the quoted field name, and a mismatched widget
   * type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final RetPasswordFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_name, "field 'mLoginName'");
    target.mLoginName = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_id_card, "field 'mId_pwd'");
    target.mId_pwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.reast_btn, "field 'mReastBtn'");
    target.mReastBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_pwd_right, "field 'mCheckBox'");
    target.mCheckBox = (CheckBox) view;
  }

  public static void reset(RetPasswordFragment target) {
    target.mLoginName = null;
    target.mId_pwd = null;
    target.mReastBtn = null;
    target.mCheckBox = null;
  }
}
