/*
 * Shows a payment-method tip dialog whose right button opens the recharge card page and whose left
 * button opens the business charge page.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.view.MyTipDialog;

public class DialogHelper {

	public static void showChargeDialog(final Context context){
		MyTipDialog dialog = new MyTipDialog(context,
				R.string.zhifu_fangshi_title, R.string.zhifu_fangshi_content,
				R.string.zhifu_fangshi_left, R.string.zhifu_fangshi_right);
		// Both handlers start their page with the context passed in, which the anonymous listener
		// keeps until the dialog is closed.
		dialog.setOnClickListener(new MyTipDialog.OnDialogButtonClickListener() {
			@Override
			public void onRightButtonClick() {
				// goto recharge card page
				UIHelper.startActivity(context,SimplePage.ChongZhiKa);
			}

			@Override
			public void onLeftButtonClick() {
				// goto business charge page
				UIHelper.startActivity(context,SimplePage.MyBusinessCharge);
			}
		});
		dialog.show();
	}
}
