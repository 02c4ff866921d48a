/*
 * Base for fragments that show a tab strip over a ViewPager beneath a user header. onCreateView
 * binds the views and fills the header from saved preferences and today's date. initView styles
 * the strip, creates a DetailPagerAdapter on the child fragment manager, and hands it to the
 * subclass through onSetupTabAdapter to add pages. Subclasses may override isShowRadioGroup to
 * show the radio group, or getLayoutId to use another layout with the same ids.
 */
package com.elvelin.mall.phone.act.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.DetailPagerAdapter;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.TouXiangShow;
import com.elvelin.mall.phone.act.view.PagerSlidingTabStrip;
import com.elvelin.mall.phone.act.view.RoundImageView;

import java.util.Calendar;

/**
 * ViewPager tab 公用方法 数据传递
 */

public abstract class BaseViewPagerFragment extends BaseFragment {
    /**
     * Created in initView and exposed through getAdapter; null until initView has run.
     */
    public DetailPagerAdapter pagerAdapter;

    @InjectView(R.id.tabStrip)
    PagerSlidingTabStrip tabStrip;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.givein_history_radiogroup)
    RadioGroup givein_radiogroup;

    @InjectView(R.id.iv_touxiang)
    RoundImageView ivTouxiang;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_number)
    TextView tvNumber;//手机号
    @InjectView(R.id.tv_time_address)
    TextView tvTimeAddress;//查询时间
    @InjectView(R.id.tv_info)
    TextView tvInfo;//查询时间详情
    @InjectView(R.id.iv_dingwei)
    ImageView ivDingwei;

	@InjectView(R.id.givein_history_radio1)
	RadioButton giveinHistoryRadio1;
	@InjectView(R.id.givein_history_radio2)
	RadioButton giveinHistoryRadio2;
	@InjectView(R.id.givein_history_radio3)
	RadioButton giveinHistoryRadio3;

    /**
     * Any replacement layout must still contain every id bound in onCreateView, or binding fails.
     */
    protected int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    @Override
    protected void initView(View root) {
        // Reads the bound fields, so binding must have happened before initView runs; the group
        // stays hidden unless a subclass returns true.
        givein_radiogroup.setVisibility(isShowRadioGroup() ? View.VISIBLE : View.GONE);
        tabStrip.setIndicatorColor(Color.parseColor("#fde7cd"));
        tabStrip.setIndicatorHeight(500);
        // Uses the child fragment manager because the pages are nested inside this fragment; the
        // pager and strip are handed over as well.
        pagerAdapter = new DetailPagerAdapter(this.getChildFragmentManager(), getContext(), viewPager, tabStrip);
        onSetupTabAdapter(pagerAdapter);
    }

    protected boolean isShowRadioGroup() {
        return false;
    }

    abstract protected void onSetupTabAdapter(DetailPagerAdapter adapter);

    public ViewPager getViewPager() {
        return viewPager;
    }

    public DetailPagerAdapter getAdapter() {
        return pagerAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before showHeaderInfo, which writes into the bound views.
        ButterKnife.inject(this, root);
        showHeaderInfo();// 显示用户名周期等信息
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is destroyed, so the fragment keeps no stale
        // views.
        ButterKnife.reset(this);
    }

    /**
     * 显示用户名周期等信息
     */
    private void showHeaderInfo() {
        TouXiangShow.showHeaderPhoto(ivTouxiang);
        // These keys are the ones SplashActivity saves from its provider import; before that
        // import they read as empty strings.
        String nick_name = (String) SharedPreferencesUtilsNew.get(getActivity(), "userName", "");
        String core = (String) SharedPreferencesUtilsNew.get(getActivity(), "core", "");
        String menu = (String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "");
        String mobile = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so March reads as 2 and is shown as 3.
        month = month + 1;
        tvUserName.setText(nick_name);
        tvNumber.setText(mobile);
        tvTimeAddress.setText("查询时间");
        tvInfo.setText(year + "年" + month + "月" + day + "日");
        ivDingwei.setVisibility(View.GONE);
    }
}
