/*
 * Binds ThreeToFour's number, update and show text views and its up button from the source, and
 * gives the button a click listener that calls the fragment's no-argument onClick. reset nulls all
 * four fields but leaves the listener attached to the button.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class ThreeToFour$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.elvelin.mall.phone.act.ui.fragment.ThreeToFour target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'mTvNumber'");
    target.mTvNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_updata, "field 'mTvUpdata'");
    target.mTvUpdata = (TextView) view;
    // The same view serves as both field and click source, so its lookup message names both.
    view = finder.findRequiredView(source, R.id.bt_up, "field 'mBtUp' and method 'onClick'");
    target.mBtUp = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_show, "field 'mTvShow'");
    target.mTvShow = (TextView) view;
  }

  public static void reset(com.elvelin.mall.phone.act.ui.fragment.ThreeToFour target) {
    target.mTvNumber = null;
    target.mTvUpdata = null;
    target.mBtUp = null;
    target.mTvShow = null;
  }
}
