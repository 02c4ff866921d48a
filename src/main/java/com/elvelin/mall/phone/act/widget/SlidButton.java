/*
 * Draws an on/off switch as a pill with a white knob. Each finished touch flips the state,
 * redraws, and reports the new state to the one registered listener. It starts checked and asks
 * for 48x26 dp unless the parent limits it.
 */
package com.elvelin.mall.phone.act.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动开关, 点击切换状态并回调OnChangedListener; 初始为开(选中), 密码框中开表示隐藏密码
 */
public class SlidButton extends View {

    public interface OnChangedListener {
        void OnChanged(View v, boolean checkState);
    }

    /**
     * Starts true, so the first tap reports false to the listener.
     */
    private boolean mChecked = true;
    private OnChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SlidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangedListener(OnChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the spec is EXACTLY, or AT_MOST with less room.
        // At density 2 the default is 96x52 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true for every event so the view keeps getting the gesture through ACTION_UP.
        // Any lift toggles it, with no drag tracking.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // The state flips before the listener runs, so the listener receives the new state, not
        // the old one.
        mChecked = !mChecked;
        invalidate();
        if (mListener != null) {
            mListener.OnChanged(this, mChecked);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // A corner radius of half the height rounds both ends. The knob has radius r-3 for a 3 px
        // margin and sits at the right end when checked and the left end when not.
        float r = h / 2;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(mChecked ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(mChecked ? getWidth() - r : r, r, r - 3, mPaint);
    }
}
