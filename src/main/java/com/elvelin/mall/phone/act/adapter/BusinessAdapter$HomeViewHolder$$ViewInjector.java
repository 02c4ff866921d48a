/*
 * Binds the icon and title fields of BusinessAdapter.HomeViewHolder for ButterKnife: inject finds
 * each required view by id in source and casts it into the target field, and reset sets both
 * fields to null so the holder stops referencing the views.
 */
package com.elvelin.mall.phone.act.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class BusinessAdapter$HomeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BusinessAdapter.HomeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
  }

  public static void reset(BusinessAdapter.HomeViewHolder target) {
    target.iv_icon = null;
    target.tv_title= null;
  }
}
