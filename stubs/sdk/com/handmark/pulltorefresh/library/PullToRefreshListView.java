// Stand-in for the PullToRefresh library's PullToRefreshListView: a ListView (with the library's
// loading header at position 0) that refreshes when scrolled to its end.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private TextView loadingView;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        FrameLayout header = new FrameLayout(context);
        loadingView = new TextView(context);
        loadingView.setText("正在加载...");
        loadingView.setGravity(Gravity.CENTER);
        loadingView.setVisibility(View.GONE);
        header.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(header, null, false);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This list refreshes whenever it settles at its end, and a list holding only the
                // header never refreshes. The library's PullToRefreshListView starts a refresh
                // only when the user pulls past the start or the end.
                if (scrollState == SCROLL_STATE_IDLE && view.getCount() > getRefreshableView().getHeaderViewsCount()
                        && view.getLastVisiblePosition() >= view.getCount() - 1) {
                    setRefreshing();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        return listView;
    }

    @Override
    protected void onRefreshingChanged(boolean refreshing) {
        loadingView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
