/*
 * Draws a 270-degree gauge: a grey background arc, and over it an orange arc whose sweep is the
 * current value's share of the maximum. The setters store values and invalidate. Each onDraw then
 * recomputes a square, stroke-inset oval from the view's size, so nothing is cached between size
 * changes.
 */
package com.elvelin.mall.phone.act.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条: 灰色底弧上按 当前值/最大值 画彩色弧
 */
public class ColorArcProgressBar extends View {
    /**
     * Android angles run clockwise from 3 o'clock. The arc starts at lower left and ends at
     * 135+270=405, which is 45 degrees or lower right, leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mMaxValues = 100;
    private float mCurrentValues;

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp stroke; at density 2 this is 16 px.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(stroke);
        mBgPaint.setStrokeCap(Paint.Cap.ROUND);
        mBgPaint.setColor(Color.parseColor("#E0E0E0"));
        // Copies style, width and round cap from the background paint, so only the colour differs
        // between the two arcs.
        mProgressPaint.set(mBgPaint);
        mProgressPaint.setColor(Color.parseColor("#FF8A00"));
    }

    public void setMaxValues(float maxValues) {
        mMaxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(float currentValues) {
        // Clamps into [0, max] using the max set at this moment; with max 100, an input of 130
        // becomes 100 and -5 becomes 0.
        mCurrentValues = Math.max(0, Math.min(currentValues, mMaxValues));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // stroke inside the view.
        float half = mBgPaint.getStrokeWidth() / 2;
        // Centres the largest square that fits. For a 300x200 view with a 16 px stroke, size is
        // 200, left 58, top 8, and the oval spans 58..242 by 8..192.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        mOval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE, false, mBgPaint);
        // Skips the progress arc for a zero max, which also avoids dividing by zero. With 50 of
        // 100 the sweep is 270*50/100 = 135 degrees.
        if (mMaxValues > 0 && mCurrentValues > 0) {
            canvas.drawArc(mOval, START_ANGLE, SWEEP_ANGLE * mCurrentValues / mMaxValues, false, mProgressPaint);
        }
    }
}
