/*
 * Binds ShopFragment's title text view and web view from the source, and routes clicks on both
 * header views to the same onHeaderActionClick method, which tells them apart by view id. reset
 * nulls only the two fields; the click listeners stay attached to the header views.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class ShopFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.ShopFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) view;
    view = finder.findRequiredView(source, R.id.wv_shop, "field 'mWebView'");
    target.mWebView = (WebView) view;
    // The header views are required but not stored in fields; they serve only as click sources.
    view = finder.findRequiredView(source, R.id.tv_header_left, "method 'onHeaderActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onHeaderActionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_right, "method 'onHeaderActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onHeaderActionClick(p0);
        }
      });
  }

  public static void reset(com.elvelin.mall.phone.act.ui.fragment.ShopFragment target) {
    target.tv_center = null;
    target.mWebView = null;
  }
}
