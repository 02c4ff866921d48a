/*
 * Fills the home grid through BaseListAdapter's hooks: it names the item_grid_home layout, wraps
 * each new row in a HomeViewHolder and binds an entry's image URL and title into it.
 */
package com.elvelin.mall.phone.act.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.base.BaseListAdapter;
import com.elvelin.mall.phone.act.bean.HomePageBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeAdapter extends BaseListAdapter<HomePageBean.HomeEntity,HomeAdapter .HomeViewHolder>{
    /**
     * Universal Image Loader singleton; it must be initialised before the first bind, and
     * displayImage loads each picture asynchronously.
     */
    private final ImageLoader imageLoader = ImageLoader.getInstance();

    public static class HomeViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView iv_icon;
        @InjectView(R.id.tv_title)
        TextView tv_title;

        /**
         * ButterKnife.inject fills iv_icon and tv_title from the row view through the matching
         * ViewInjector class.
         */
        public HomeViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_grid_home;
    }

    @Override
    protected HomeViewHolder onCreateViewHolder(View view) {
        return new HomeViewHolder(view);
    }

    @Override
    protected void onBindHolder(HomeViewHolder holder, int position, Context context) {
        HomePageBean.HomeEntity item = getItem(position);

        imageLoader.displayImage(item.getUrl(), holder.iv_icon);
        holder.tv_title.setText(item.getTitle());
    }
}
