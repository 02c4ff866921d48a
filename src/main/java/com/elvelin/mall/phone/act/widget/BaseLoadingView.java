/*
 * A frame that stacks an empty page, a loading page and content supplied by a subclass, and shows
 * one state at a time. Every constructor calls initView, which builds all three views, hides them
 * and adds them. The show methods then switch visibility. In the loading state the content stays
 * visible under the loading page.
 */
package com.elvelin.mall.phone.act.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elvelin.mall.phone.act.R;

public abstract class BaseLoadingView extends FrameLayout {
    public View   emptyView;
    public View   loadingView;
    public View   successView;

    public BaseLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        emptyView = View.inflate(context, R.layout.page_empty, null);
        loadingView = View.inflate(context, R.layout.page_loading, null);
        // This runs during the superclass constructor, before subclass fields are initialized. It
        // must also return a non-null view, because setVisibility is called on it next.
        successView = getSuccessView();
        emptyView.setVisibility(View.GONE);
        successView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        // In a FrameLayout, later children draw above earlier ones, so the loading page covers the
        // content.
        addView(successView);
        addView(emptyView);
        addView(loadingView);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        successView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public void showSuccessView() {
        emptyView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        emptyView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public abstract View getSuccessView();
}
