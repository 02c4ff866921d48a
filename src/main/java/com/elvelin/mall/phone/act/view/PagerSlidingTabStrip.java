/*
 * A horizontal tab strip bound to a ViewPager. setViewPager registers a scroll listener and builds
 * one equal-width tab per page, using CustomTabProvider's view when the adapter has one and a
 * centred title TextView otherwise. Tapping a tab selects its page. The listener stores the page
 * and scroll fraction, and onDraw uses them to slide the indicator bar along the bottom between
 * neighbouring tabs. notifyDataSetChanged needs setViewPager to have run first.
 */
package com.elvelin.mall.phone.act.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏: 每页一个等宽标签(Adapter实现CustomTabProvider时用其View, 否则显示页标题),
 * 点击标签切换页面, 当前标签底部画指示条(随滑动移动, 画在标签之下)
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    public interface CustomTabProvider {
        View getCustomTabView(int position);
    }

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private ViewPager pager;
    private int currentPosition;
    private float currentPositionOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the container to the strip's width so the weighted tabs share it
        // evenly. setWillNotDraw(false) makes sure onDraw runs for the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The default bar is 3 dp in pixels; for example, density 2.0 gives 6 px.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFFF6600);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setIndicatorHeight(int heightPx) {
        indicatorHeight = heightPx;
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener; the listener only stores the position and offset and
        // triggers a redraw.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    /** 按Adapter的页数重建标签 */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        // The pager must already have an adapter, since getCount is read here.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(i);
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                tab = text;
            }
            final int position = i;
            tab.setFocusable(true);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the container's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Puts the indicator on the selected page with no partial offset.
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing when there is no tab for the current page, for example when the adapter is
        // empty.
        if (currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Both edges move toward the next tab. For example, offset 0.25 from a tab at 0–100 toward
        // one at 100–200 gives 25–125.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        // max(0, …) keeps the bar inside the view when it is taller than the strip.
        canvas.drawRect(left, Math.max(0, height - indicatorHeight), right, height, indicatorPaint);
    }
}
