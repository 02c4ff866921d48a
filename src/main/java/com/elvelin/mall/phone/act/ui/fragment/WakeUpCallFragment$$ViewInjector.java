/*
 * Binds three views from WakeUpCallFragment's layout to the fragment's fields by id, casting each
 * to the field's type, and reset sets those fields back to null.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

/**
 * Generated class from Butter Knife.  Do not modify!
 */
public class WakeUpCallFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing, and the quoted field name is given as the
   * description for that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.WakeUpCallFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wakeup, "field 'mTvWakeup'");
    // The view with id tv_wakeup is cast to a ListView, and tv_show to a LinearLayout.
    target.mTvWakeup = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.tv_show, "field 'mTvShow'");
    target.mTvShow = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_open, "field 'mCbOpen'");
    target.mCbOpen = (android.widget.CheckBox) view;
  }

  /**
   * Called through ButterKnife.reset in onDestroyView so the fragment holds no views after they
   * are destroyed.
   */
  public static void reset(com.elvelin.mall.phone.act.ui.fragment.WakeUpCallFragment target) {
    target.mTvWakeup = null;
    target.mTvShow = null;
    target.mCbOpen = null;
  }
}
