/*
 * Binds the view with id shouye_top_gengxin to SplashActivity.mGengXinView and clears it again.
 * ButterKnife's findRequiredView fails if the id is missing, and the cast fails if the view is not
 * a RelativeLayout.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.elvelin.mall.phone.act.R;

public class SplashActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SplashActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.shouye_top_gengxin, "field 'mGengXinView'");
        target.mGengXinView = (RelativeLayout) view;
    }

    public static void reset(SplashActivity target) {
        target.mGengXinView = null;
    }
}
