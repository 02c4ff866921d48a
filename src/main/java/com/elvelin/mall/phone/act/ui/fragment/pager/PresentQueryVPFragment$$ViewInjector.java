/*
 * Binds and unbinds the radio group view of PresentQueryVPFragment, running the base class
 * injector first so the inherited fields are set or cleared as well.
 */
package com.elvelin.mall.phone.act.ui.fragment.pager;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.base.BaseViewPagerFragment$$ViewInjector;

public class PresentQueryVPFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PresentQueryVPFragment target, Object source) {
    BaseViewPagerFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.givein_history_radiogroup, "field 'givein_radiogroup'");
    target.givein_radiogroup = (RadioGroup) view;
  }

  public static void reset(PresentQueryVPFragment target) {
    BaseViewPagerFragment$$ViewInjector.reset(target);
    target.givein_radiogroup = null;
  }
}
