/*
 * Binds the view with id addreess_list in the given source to AddressFragment.addressList, failing
 * when that view is absent; reset sets the field back to null.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class AddressFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.AddressFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addreess_list, "field 'addressList'");
    target.addressList = (ListView) view;
  }

  public static void reset(com.elvelin.mall.phone.act.ui.fragment.AddressFragment target) {
    target.addressList = null;
  }
}
