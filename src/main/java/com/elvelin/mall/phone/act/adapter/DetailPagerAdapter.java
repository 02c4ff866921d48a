/*
 * Drives a ViewPager of fragment pages with a PagerSlidingTabStrip above it. The constructor
 * attaches itself to the pager and links the pager to the strip, so callers only add PagerItem
 * entries through addTab or addTabs. Each page fragment is created from its item's class name and
 * Bundle, with the current type written under KEY_TYPE. Every change goes through the overridden
 * notifyDataSetChanged, which keeps the pager and the strip in step. Tab headers are custom views
 * built from titles of the form year-month.
 */
package com.elvelin.mall.phone.act.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class DetailPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {
    
    private final Context context;

    private final PagerSlidingTabStrip tabStrip;

    private final ViewPager viewPager;

    private final List<PagerItem> items = new ArrayList<PagerItem>();

    private final LayoutInflater inflater;
    /**
     * Copied into every page's bundle as KEY_TYPE when the page is created; refreshDataWithType
     * replaces it.
     */
    private String type="2";

    public DetailPagerAdapter(FragmentManager fm, Context context, ViewPager viewPager,
                              PagerSlidingTabStrip tabStrip) {
        super(fm);

        this.context = context;
        this.viewPager = viewPager;
        this.tabStrip = tabStrip;
        inflater = LayoutInflater.from(context);

        viewPager.setAdapter(this);
        tabStrip.setViewPager(viewPager);
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }
    public void addTab(String title, Class<?> clazz, Bundle bundle) {
        PagerItem pagerItem = new PagerItem(title, clazz,bundle);

        items.add(pagerItem);

        notifyDataSetChanged();
    }

    public void addTabs(List<PagerItem> items) {
        this.items.addAll(items);

        notifyDataSetChanged();
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        tabStrip.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The current type is written into the item's own bundle each time a page is built, so
        // that bundle must not be null and is changed in place. Fragment.instantiate needs the
        // class to have a public no-argument constructor.
        PagerItem item = items.get(position);
        Bundle bundle = item.getBundle();
        bundle.putString("KEY_TYPE", type);
        return Fragment.instantiate(context, item.getClazz().getName(),bundle);
    }

    /**
     * 设置传给各页面的类型（KEY_TYPE）并刷新页面
     */
    public void refreshDataWithType(String type){
        this.type = type;
        notifyDataSetChanged();
    }
    
    /**
     * 返回POSITION_NONE，使notifyDataSetChanged时重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        // Together with refreshDataWithType, this discards every page and rebuilds it through
        // getItem, which is how a new type reaches pages that already exist.
        return POSITION_NONE;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getTitle();
    }
    
    /**
     * Inner rather than static, so an instance can only be created through an enclosing adapter
     * instance; addTabs takes such items as they are.
     */
    public class PagerItem {

        String title;

        Class<?> clazz;
        
        Bundle bundle;

        public PagerItem(String title, Class<?> clazz, Bundle bundle) {
            this.title = title;
            this.clazz = clazz;
            this.bundle = bundle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Class<?> getClazz() {
            return clazz;
        }

        public void setClazz(Class<?> clazz) {
            this.clazz = clazz;
        }
        
        public Bundle getBundle() {
            return bundle;
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }
    }

    @Override
    public View getCustomTabView(int position) {
        // Inflated with no parent, so layout params on the root of layout_tab_header are not
        // applied.
        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_tab_header, null);
        // Titles must contain '-': index 0 of the split is shown as the year and index 1 as the
        // month. A title without '-' throws here, and any parts after the second are ignored.
        String [] headerTitle = items.get(position).getTitle().split("-");
        setTextValue(linearLayout,headerTitle[1],headerTitle[0]);
        return linearLayout;
    }
    
    /**
     * Relies on the first two children of the header being TextViews: the first gets the month
     * followed by 月, the second the year.
     */
    private void setTextValue(LinearLayout linearLayout, String month, String year) {
        TextView textView1 = (TextView) linearLayout.getChildAt(0);
        TextView textView2 = (TextView) linearLayout.getChildAt(1);
        textView1.setText(month + "月");
        textView2.setText(year);
    }
}
