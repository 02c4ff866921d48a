/*
 * Binds the four view fields of MyBusinessChargeFragment: inject finds each id in the inflated
 * layout through the finder, casts the view and stores it, and sets no click listeners. reset
 * nulls the same four fields when the view goes away.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class MyBusinessChargeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyBusinessChargeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobileText, "field 'mobileText'");
    target.mobileText = (EditText) view;
    // charge_option is the container into which the fragment later adds its option rows.
    view = finder.findRequiredView(source, R.id.charge_option, "field 'chargeView'");
    target.chargeView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.priceText, "field 'priceText'");
    target.priceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.chargeButton, "field 'chargeButton'");
    target.chargeButton = (Button) view;
  }

  public static void reset(MyBusinessChargeFragment target) {
    target.mobileText = null;
    target.chargeView = null;
    target.priceText = null;
    target.chargeButton = null;
  }
}
