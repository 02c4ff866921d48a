/*
 * Builds a pager of monthly bill tabs for the current month and the five before it, newest first,
 * each tab a MyBillFragment given its "year-month" string. onCreate fills dateList, which
 * onSetupTabAdapter and getBundle then read, so initDateList must run before the base class asks
 * for tabs. The TCAgent page start in onCreate is paired with the page end in onDestroyView.
 */
package com.elvelin.mall.phone.act.ui.fragment.pager;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.adapter.DetailPagerAdapter;
import com.elvelin.mall.phone.act.ui.base.BaseViewPagerFragment;
import com.elvelin.mall.phone.act.ui.fragment.MyBillFragment;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * My bills fragment
 */
public class MyBillVPFragment extends BaseViewPagerFragment {


    /**
     * Entries are year, a dash and an unpadded month, so March of year Y reads "Y-3". The list
     * always holds MONTH_COUNT entries, newest first.
     */
    protected ArrayList<String> dateList;
    private Calendar calendar;
    private int MONTH_COUNT = 6;// 6 months of data

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDateList();
        TCAgent.onPageStart(getActivity(), "历史账单");
    }





    @Override
    protected void onSetupTabAdapter(DetailPagerAdapter adapter) {
        for (int i = 0; i < dateList.size(); i++) {
            // The same string serves as the tab title and as the ARG_DATE argument, so the index i
            // keeps each tab matched to its date.
            adapter.addTab(dateList.get(i), MyBillFragment.class, getBundle(i));
        }
    }

    private Bundle getBundle(int i) {
        String s = dateList.get(i);
        Bundle bundle = new Bundle();
        bundle.putString(MyBillFragment.ARG_DATE, s);
        return bundle;
    }



    private void initDateList() {
        dateList = new ArrayList<String>();
        calendar = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        calendar.setTime(date);
        //Get current year / month
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding one gives 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        // With month 8 the loop adds 8, 7, 6, 5, 4, 3; with month 6 it adds 6 down to 1, the
        // smallest month that needs no earlier year.
        if (month >= MONTH_COUNT) {// 6 months of data for the current year
            for (int i = 0; i < MONTH_COUNT; i++, month--) {
                dateList.add(year + "-" + month);
            }
        } else {// Less than 6 months, part of last year's data
            // With month 2 this year's loop adds 2 and 1, then the next loop adds 12, 11, 10 and 9
            // of the year before, which still makes six entries.
            int temp = month;
            for (int i = 0; i < month; i++, temp--) {
                dateList.add(year + "-" + temp);
            }
            for (int i = 0; i < MONTH_COUNT - month; i++) {
                // the remaining months are taken from the end of last year
                dateList.add((year - 1) + "-" + (12 - i));
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields injected by ButterKnife so they are not used after the view is
        // gone.
        ButterKnife.reset(this);
        TCAgent.onPageEnd(getActivity(), "历史账单");
    }
}
