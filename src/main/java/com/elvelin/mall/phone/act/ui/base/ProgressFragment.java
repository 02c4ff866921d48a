/*
 * Wraps the subclass view from BaseFragment in a frame with three states. The root frame holds a
 * content container and a centered progress bar, and the container in turn holds the subclass view
 * and a "no data" text. setContentShown switches between the progress bar and the container, and
 * setContentEmpty switches inside the container, so an empty result needs both calls before it can
 * be seen.
 */
package com.elvelin.mall.phone.act.ui.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带加载中/内容/空数据三种状态的Fragment, 创建后先显示加载中, 直到setContentShown(true)
 */
public abstract class ProgressFragment extends BaseFragment {

    private View mProgressView;
    private View mContentContainer;
    private View mContentView;
    private View mEmptyView;
    private static final ViewGroup.LayoutParams MATCH = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = super.onCreateView(inflater, container, savedInstanceState);
        // Built in code and hidden at first; it appears only through setContentEmpty(true).
        TextView empty = new TextView(getActivity());
        empty.setText("暂无数据");
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        mEmptyView = empty;
        FrameLayout contentContainer = new FrameLayout(getActivity());
        contentContainer.addView(mContentView);
        contentContainer.addView(mEmptyView, MATCH);
        contentContainer.setVisibility(View.GONE);
        mContentContainer = contentContainer;
        mProgressView = new ProgressBar(getActivity());
        FrameLayout root = new FrameLayout(getActivity());
        root.addView(mContentContainer, MATCH);
        root.addView(mProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /** true显示内容区, false显示加载中 */
    public void setContentShown(boolean shown) {
        // Both views are set on each call, so exactly one of them is visible at any time.
        mProgressView.setVisibility(shown ? View.GONE : View.VISIBLE);
        mContentContainer.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** 内容区中显示空数据提示还是内容 */
    public void setContentEmpty(boolean isEmpty) {
        // This only matters while the container is visible; called during loading, it changes
        // nothing on screen until setContentShown(true).
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mContentView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
