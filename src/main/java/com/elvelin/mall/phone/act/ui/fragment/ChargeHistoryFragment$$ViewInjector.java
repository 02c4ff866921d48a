/*
 * Binds the charge-history list and its empty-state label from a source view into a
 * ChargeHistoryFragment's fields, and reset clears both fields again.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class ChargeHistoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ChargeHistoryFragment target, Object source) {
    View view;
    // findRequiredView fails, citing the quoted field, if the id is not found in source.
    view = finder.findRequiredView(source, R.id.pager_charge_history_listview, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.pager_charge_history_listview_empty, "field 'listViewEmpty'");
    target.listViewEmpty = (TextView) view;
  }

  public static void reset(ChargeHistoryFragment target) {
    target.listView = null;
    target.listViewEmpty = null;
  }
}
