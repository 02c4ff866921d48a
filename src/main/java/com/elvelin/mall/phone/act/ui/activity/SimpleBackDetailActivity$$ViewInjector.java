/*
 * Binds the views of SimpleBackDetailActivity. It first runs the SimpleBackActivity binder, which
 * sets the title text, the right container and the back-button click. It then looks up twelve more
 * views and casts each to its field's type. reset mirrors this: it clears the parent's two fields
 * and then the twelve here.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class SimpleBackDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.activity.SimpleBackDetailActivity target, Object source) {
    // Runs first, so the inherited fields and the back click are bound before any subclass view; a
    // layout missing any parent view fails here.
    com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Every lookup is required, so the activity's layout must contain each id, or injection fails
    // with the quoted field name.
    view = finder.findRequiredView(source, R.id.myasd_tv_phonenum, "field 'phone_num'");
    target.phone_num = (TextView) view;
    view = finder.findRequiredView(source, R.id.myasd_cb_more, "field 'checkBox_more_infos'");
    target.checkBox_more_infos = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.myasd_rl_head_num, "field 'business_rl_moreinfo'");
    target.business_rl_moreinfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.myasd_tv_name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.myasd_tv_start_date, "field 'start_date'");
    target.start_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.myasd_tv_end_date, "field 'end_date'");
    target.end_date = (TextView) view;
    view = finder.findRequiredView(source, R.id.myasd_linearlayout_moreinfo, "field 'linearlayout_moreinfo'");
    target.linearlayout_moreinfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.nav_back_btn, "field 'navBackBtn'");
    target.navBackBtn = (ImageView) view;
    // nav_back_btn_layout was already found by the parent binder to attach the back click; storing
    // it here gives the subclass the same view as a field.
    view = finder.findRequiredView(source, R.id.nav_back_btn_layout, "field 'navBackBtnLayout'");
    target.navBackBtnLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.header_container, "field 'headerContainer'");
    target.headerContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.myasd_head, "field 'myasdHead'");
    target.myasdHead = (LinearLayout) view;
    // container is also the view in which SimpleBackActivity replaces the page's fragment.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (FrameLayout) view;
  }

  public static void reset(com.elvelin.mall.phone.act.ui.activity.SimpleBackDetailActivity target) {
    // Parent fields are cleared first, in the same order inject binds them.
    com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity$$ViewInjector.reset(target);
    target.phone_num = null;
    target.checkBox_more_infos = null;
    target.business_rl_moreinfo = null;
    target.name = null;
    target.start_date = null;
    target.end_date = null;
    target.linearlayout_moreinfo = null;
    target.navBackBtn = null;
    target.navBackBtnLayout = null;
    target.headerContainer = null;
    target.myasdHead = null;
    target.container = null;
  }
}
