/*
 * Binds the fragment's message list: inject looks up the required view by id and casts it into the
 * target field, and reset sets that field back to null.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class MessageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_listview, "field 'mMessageListView'");
    target.mMessageListView = (ListView) view;
  }

  public static void reset(MessageFragment target) {
    target.mMessageListView = null;
  }
}
