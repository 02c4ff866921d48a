/*
 * Binds IdLoginFragment's views and clicks for ButterKnife. inject looks up each id in source,
 * assigns the four view fields and puts a separate listener on each of four clickable views. Every
 * listener forwards to target.onClick, which tells the views apart by id. reset nulls only the
 * four fields and leaves the click listeners on their views.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class IdLoginFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final IdLoginFragment target, Object source) {
        View view;
        // findRequiredView fails when the layout has no view with this id; the quoted third
        // argument only names the member in that error.
        view = finder.findRequiredView(source, R.id.login_name, "field 'mLoginName'");
        target.mLoginName = (EditText) view;
        view = finder.findRequiredView(source, R.id.all_order, "field 'mAllOrder'");
        target.mAllOrder = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.icon_pwd_right, "field 'mCheckBox'");
        target.mCheckBox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.login_pwd, "field 'mLoginPwd'");
        target.mLoginPwd = (EditText) view;
        // Each clickable view gets its own listener object, but all of them call the same
        // target.onClick with the clicked view.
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
        view = finder.findRequiredView(source, R.id.tv_login_to, "method 'onClick'");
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
    }

    /**
     * Reached through ButterKnife.reset from IdLoginFragment.onDestroyView; it nulls the fields
     * but does not remove the listeners.
     */
    public static void reset(IdLoginFragment target) {
        target.mLoginName = null;
        target.mAllOrder = null;
        target.mCheckBox = null;
        target.mLoginPwd = null;
    }
}
