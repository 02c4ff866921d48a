/*
 * Copies the four views a ForgetPwdFragment needs out of a source into its fields and clears them
 * again: inject looks each one up by id through the finder and casts it to the field's type, and
 * reset sets the same four fields to null, so inject must run before the fields are read.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class ForgetPwdFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ForgetPwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtIdCard'");
    target.mEtIdCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword'");
    target.mTvForgetPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.icon_pwd_right, "field 'mCheckBox'");
    target.mCheckBox = (CheckBox) view;
  }

  public static void reset(ForgetPwdFragment target) {
    target.mTvTel = null;
    target.mEtIdCard = null;
    target.mTvForgetPassword = null;
    target.mCheckBox = null;
  }
}
