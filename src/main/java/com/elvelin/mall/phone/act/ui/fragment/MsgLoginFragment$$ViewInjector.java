/*
 * Connects MsgLoginFragment to its inflated layout. inject looks up each view id through the
 * finder, casts the view to the field's type and stores it. It also hooks five clickable views to
 * the fragment's single onClick(View), which tells them apart by id. reset undoes only the field
 * half: it nulls the four view fields, and the listeners stay on the views. inject must run before
 * any of these fields are read.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class MsgLoginFragment$$ViewInjector {
  /**
   * Each description string names the field or method that needs the view, so a missing id fails
   * with a message saying what was wanted.
   */
  public static void inject(ButterKnife.Finder finder, final MsgLoginFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_name, "field 'mLoginName'");
    target.mLoginName = (EditText) view;
    // send_sms serves both as the mSendSms field and as a click source, so it gets a field and a
    // listener.
    view = finder.findRequiredView(source, R.id.send_sms, "field 'mSendSms' and method 'onClick'");
    target.mSendSms = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mAllOrder = (RelativeLayout) finder.findRequiredView(source, R.id.all_order, "field 'mAllOrder'");
    view = finder.findRequiredView(source, R.id.login_sms, "field 'mLoginSms'");
    target.mLoginSms = (EditText) view;
    // login_btn and the three tv_login_* links are bound for clicks only, so the fragment keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_topassword, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_to, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_login_toid, "method 'onClick'");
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

  public static void reset(MsgLoginFragment target) {
    target.mLoginName = null;
    target.mSendSms = null;
    target.mAllOrder = null;
    target.mLoginSms = null;
  }
}
