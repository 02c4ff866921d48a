/*
 * Connects HomeFragment's layout views to its fields and attaches click listeners that pass each
 * click on to the fragment's handler methods. inject must run before the fragment touches its view
 * fields. reset later clears those fields again.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.widget.AdGallery;

public class HomeFragment$$ViewInjector {
  /**
   * Each findRequiredView searches source for the id. The text argument names the field or method
   * that needs the view, so a missing view reports a readable error. target is final so the
   * anonymous listeners can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.HomeFragment target, Object source) {
    View view;
    // This one lookup feeds both the mGengXinView field and the onActionClick listener.
    view = finder.findRequiredView(source, R.id.shouye_top_gengxin, "field 'mGengXinView' and method 'onActionClick'");
    target.mGengXinView = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onActionClick(p0);
        }
      });
    // This view is cast directly, without going through the shared view variable, because it gets
    // no listener.
    target.adGallery = (AdGallery) finder.findRequiredView(source, R.id.shouye_gallery, "field 'adGallery'");
    view = finder.findRequiredView(source, R.id.shouye_gallery_ovalLayout, "field 'ovalLayout'");
    target.ovalLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.shouye_gallery_master, "field 'adParent'");
    target.adParent = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.gv_home, "field 'gv_home'");
    target.gv_home = (GridView) view;
    // Both header views share onHeaderActionClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_header_left, "method 'onHeaderActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onHeaderActionClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_header_right, "method 'onHeaderActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onHeaderActionClick(p0);
        }
      });
    // This view gets a click listener but no field.
    view = finder.findRequiredView(source, R.id.home_zixun2, "method 'onActionClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onActionClick(p0);
        }
      });
  }

  /**
   * Only the five view fields are set to null; the listeners attached in inject are not removed
   * here.
   */
  public static void reset(com.elvelin.mall.phone.act.ui.fragment.HomeFragment target) {
    target.mGengXinView = null;
    target.adGallery = null;
    target.ovalLayout = null;
    target.adParent = null;
    target.gv_home = null;
  }
}
