/*
 * Shows the fragment_cid_error_win layout with no view setup, and keeps a reference to the host as
 * SimpleBackInterface when the host implements it.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.view.View;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;

public class SEFragment extends BaseFragment {

	private SimpleBackInterface interf;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_cid_error_win;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Otherwise interf stays null.
		if (context instanceof SimpleBackInterface)
			interf = (SimpleBackInterface) context;
	}

	@Override
	protected void initView(View v) {
	}
}
