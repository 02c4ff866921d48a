/*
 * Binds MainTabActivity's tab group: inject finds the required tab_group view in the source, casts
 * it to RadioGroup and stores it in tabGroup, and reset sets that field back to null.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class MainTabActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.activity.MainTabActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_group, "field 'tabGroup'");
    target.tabGroup = (RadioGroup) view;
  }

  public static void reset(com.elvelin.mall.phone.act.ui.activity.MainTabActivity target) {
    target.tabGroup = null;
  }
}
