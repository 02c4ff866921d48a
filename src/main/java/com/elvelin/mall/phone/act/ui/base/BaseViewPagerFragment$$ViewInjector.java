/*
 * Binds twelve views from the fragment's root to BaseViewPagerFragment's fields, and reset sets
 * all twelve back to null. It sits in the same package because the target fields are
 * package-private. Each lookup uses ButterKnife's findRequiredView, which fails with the quoted
 * field name when an id is absent. Each cast fails if the view has another type.
 */
package com.elvelin.mall.phone.act.ui.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.view.PagerSlidingTabStrip;
import com.elvelin.mall.phone.act.view.RoundImageView;

public class BaseViewPagerFragment$$ViewInjector {
    /**
     * Reached from onCreateView with the inflated root as source, so every id must exist in that
     * layout. That includes the radio group and its three buttons, even though the group is hidden
     * by default.
     */
    public static void inject(ButterKnife.Finder finder, final BaseViewPagerFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tabStrip, "field 'tabStrip'");
        target.tabStrip = (PagerSlidingTabStrip) view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.givein_history_radiogroup, "field 'givein_radiogroup'");
        target.givein_radiogroup = (RadioGroup) view;
        view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
        target.ivTouxiang = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time_address, "field 'tvTimeAddress'");
        target.tvTimeAddress = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_dingwei, "field 'ivDingwei'");
        target.ivDingwei = (ImageView) view;
        view = finder.findRequiredView(source, R.id.givein_history_radio1, "field 'giveinHistoryRadio1'");
        target.giveinHistoryRadio1 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.givein_history_radio2, "field 'giveinHistoryRadio2'");
        target.giveinHistoryRadio2 = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.givein_history_radio3, "field 'giveinHistoryRadio3'");
        target.giveinHistoryRadio3 = (RadioButton) view;
    }

    /**
     * Reached from onDestroyView so the fragment holds no views of a destroyed hierarchy; using
     * these fields before the next inject throws NullPointerException.
     */
    public static void reset(BaseViewPagerFragment target) {
        target.tabStrip = null;
        target.viewPager = null;
        target.givein_radiogroup = null;
        target.ivTouxiang = null;
        target.tvUserName = null;
        target.tvNumber = null;
        target.tvTimeAddress = null;
        target.tvInfo = null;
        target.ivDingwei = null;
        target.giveinHistoryRadio1 = null;
        target.giveinHistoryRadio2 = null;
        target.giveinHistoryRadio3 = null;
    }
}
