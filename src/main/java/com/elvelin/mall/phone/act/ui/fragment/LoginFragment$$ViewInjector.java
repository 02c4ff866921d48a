/*
 * Binds LoginFragment's views for ButterKnife. inject assigns the password, name and checkbox
 * fields from source and puts a listener on four clickable views, each of which forwards to
 * target.onClick, where the view id picks the action. reset is reached through ButterKnife.reset
 * in onDestroyView; it nulls the three fields and leaves the listeners in place.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class LoginFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final LoginFragment target, Object source) {
        View view;
        // findRequiredView fails when this layout has no view with the id; the quoted text names
        // the member in that error.
        view = finder.findRequiredView(source, R.id.login_pwd, "field 'loginPwd'");
        target.loginPwd = (EditText) view;
        view = finder.findRequiredView(source, R.id.login_name, "field 'loginName'");
        target.loginName = (EditText) view;
        view = finder.findRequiredView(source, R.id.icon_pwd_right, "field 'mCheckBox'");
        target.mCheckBox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_topassword, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_tomsg, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // This fourth id takes the place of IdLoginFragment's tv_login_to; LoginFragment.onClick
        // sends it to the IdLogin page.
        view = finder.findRequiredView(source, R.id.tv_login_toid, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(LoginFragment target) {
        target.loginPwd = null;
        target.loginName = null;
        target.mCheckBox = null;
    }
}
