/*
 * Binds the view with id setting_version in the given source to AboutFragment.settingVersion,
 * failing when that view is absent; reset sets the field back to null.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class AboutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.AboutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_version, "field 'settingVersion'");
    target.settingVersion = (TextView) view;
  }

  public static void reset(com.elvelin.mall.phone.act.ui.fragment.AboutFragment target) {
    target.settingVersion = null;
  }
}
