/*
 * A GridView that measures itself to the full height of all its rows, so it shows every item
 * inside a scrolling parent.
 */
package com.elvelin.mall.phone.act.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在ScrollView中展开全部条目高度的GridView
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid take all the height its rows need. The
        // shift keeps the size within MeasureSpec's 30 size bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
