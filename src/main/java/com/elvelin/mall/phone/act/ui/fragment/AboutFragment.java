/*
 * Shows the about screen and fills its version label from VersionUtils.getVersionName once the
 * layout is inflated. settingVersion is bound from the layout's setting_version view.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.VersionUtils;

public class AboutFragment extends BaseFragment {

    @InjectView(R.id.setting_version)
    TextView settingVersion;

    public AboutFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_about;
    }

    @Override
    protected void initView(View view) {
        // For a version name of 1.2.0 the label reads "版本：V1.2.0 for Android".
        settingVersion.setText("版本：V" + VersionUtils.getVersionName() + " for Android");
    }

}
