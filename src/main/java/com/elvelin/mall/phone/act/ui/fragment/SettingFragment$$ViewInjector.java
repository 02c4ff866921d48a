/*
 * Binds SettingFragment's listView field to the required list view found in the given source, and
 * reset clears that reference again so the fragment no longer holds the view.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class SettingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.SettingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myasd_setting_list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(com.elvelin.mall.phone.act.ui.fragment.SettingFragment target) {
    target.listView = null;
  }
}
