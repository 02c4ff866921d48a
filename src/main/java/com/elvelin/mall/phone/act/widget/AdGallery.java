/*
 * An endless banner built on Gallery. start stores the image URLs or resource ids and adds one dot
 * per image. Its adapter claims Integer.MAX_VALUE items and maps each position to position %
 * mCount, and the starting selection is near the middle. A self-posting Runnable moves to the next
 * image every mSwitchTime ms; touching pauses it, releasing restarts it and detaching removes it.
 * Selection changes repaint the dots, and clicks report the real image index to
 * MyOnItemClickListener, which must be set before the first click.
 */
package com.elvelin.mall.phone.act.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 循环轮播广告图: 有图片网址时加载网址, 否则显示图片资源; 下方圆点标出当前图, 定时切到下一张, 按住时暂停
 */
@SuppressWarnings("deprecation")
public class AdGallery extends Gallery {

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    /**
     * Null when no URLs were given, which makes the adapter use mAdsId instead.
     */
    private String[] mUris;
    private int[] mAdsId;
    private int mCount;
    private int mSwitchTime;
    private LinearLayout mOvalLayout;
    private int mFocusedId;
    private int mNormalId;
    private MyOnItemClickListener mMyOnItemClickListener;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            // 直接选中下一张, 不用Gallery按键切换的滑动动画(其post循环在测试环境中不会结束)
            setSelection(getSelectedItemPosition() + 1);
            // It posts itself again, so one post keeps the rotation going until removeCallbacks is
            // called.
            postDelayed(this, mSwitchTime);
        }
    };

    public AdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param uris       图片网址, 为空时用adsId
     * @param adsId      图片资源id
     * @param switchTime 自动切换间隔(毫秒)
     * @param ovalLayout 放圆点的布局
     * @param focusedId  当前圆点图片
     * @param normalId   其它圆点图片
     */
    public void start(Context context, String[] uris, int[] adsId, int switchTime, LinearLayout ovalLayout,
                      int focusedId, int normalId) {
        // An empty URL array counts as none. adsId must then hold at least one id, because a zero
        // mCount would make every % mCount below throw.
        mUris = uris != null && uris.length > 0 ? uris : null;
        mAdsId = adsId;
        mCount = mUris != null ? mUris.length : adsId.length;
        mSwitchTime = switchTime;
        mOvalLayout = ovalLayout;
        mFocusedId = focusedId;
        mNormalId = normalId;

        ovalLayout.removeAllViews();
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mCount; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            // The first dot starts focused to match the starting position, which is a multiple of
            // mCount and so shows image 0.
            dot.setImageResource(i == 0 ? focusedId : normalId);
            ovalLayout.addView(dot, lp);
        }

        setAdapter(new AdAdapter());
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the virtual position back to an image index; for example, with 3 images,
                // position 7 lights dot 1.
                int cur = position % mCount;
                for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
                    ((ImageView) mOvalLayout.getChildAt(i)).setImageResource(i == cur ? mFocusedId : mNormalId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the real image index, not the virtual position.
                mMyOnItemClickListener.onItemClick(position % mCount);
            }
        });
        // 从中间开始, 两个方向都可循环滑动
        setSelection(Integer.MAX_VALUE / 2 / mCount * mCount);
        // With 3 images the selection above is 1073741823 / 3 * 3 = 1073741823, which is index 0.
        // The first automatic switch follows after mSwitchTime ms.
        startTimer();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener listener) {
        mMyOnItemClickListener = listener;
    }

    private void startTimer() {
        // Removing first keeps at most one switch pending, so repeated calls such as each
        // ACTION_UP do not speed up the rotation.
        removeCallbacks(mSwitchTask);
        postDelayed(mSwitchTask, mSwitchTime);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Pauses while the finger is down so the automatic switch does not fight the user's
            // drag.
            removeCallbacks(mSwitchTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        // The event still goes to Gallery, so flings and item clicks keep working.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting task so it does not keep running for a view that is no longer
        // shown.
        removeCallbacks(mSwitchTask);
        super.onDetachedFromWindow();
    }

    private class AdAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A near-endless count lets the user scroll in either direction from the middle start.
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled ImageView when Gallery passes one in, and creates and sets one
            // up only when none is passed.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            int index = position % mCount;
            if (mUris != null) {
                ImageLoader.getInstance().displayImage(mUris[index], imageView);
            } else {
                imageView.setImageResource(mAdsId[index]);
            }
            return imageView;
        }
    }
}
