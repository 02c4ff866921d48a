// Stand-in for the PullToRefresh library's PullToRefreshBase: a LinearLayout around the
// refreshable view that knows its mode and calls its refresh listener.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Shows or hides the loading indicator. */
    protected abstract void onRefreshingChanged(boolean refreshing);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    /** Starts a refresh as a pull does: calls the listener unless disabled or already refreshing. */
    public final void setRefreshing() {
        if (mode == Mode.DISABLED || refreshing) {
            return;
        }
        refreshing = true;
        onRefreshingChanged(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    public final void onRefreshComplete() {
        refreshing = false;
        onRefreshingChanged(false);
    }
}
