/*
 * Binds tv_center and tv_header_right into BusinessWraperFragment and routes clicks on
 * tv_header_left to its onHeaderActionClick. reset clears the two fields but does not remove that
 * click listener.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class BusinessWraperFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessWraperFragment target, Object source) {
    View view;
    // field 'tv_center'
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) view;
    // field 'tv_header_right'
    view = finder.findRequiredView(source, R.id.tv_header_right, "field 'tv_header_right'");
    target.tv_header_right = (TextView) view;
    // method 'onHeaderActionClick'
    view = finder.findRequiredView(source, R.id.tv_header_left, "method 'onHeaderActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onHeaderActionClick(
            p0
          );
        }
      });
  }

  public static void reset(BusinessWraperFragment target) {
    target.tv_center = null;
    target.tv_header_right = null;
  }
}
