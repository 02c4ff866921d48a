/*
 * Shows a page like SimpleBackActivity does, but in a layout with a customer header. The header
 * holds the phone number and name from DataInstance, today's date, and a range from the first of
 * the month to today. Tapping the header row toggles a checkbox, and only the checkbox decides
 * whether the more-info block is visible.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.bean.DataInstance;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SimpleBackDetailActivity extends SimpleBackActivity {
	@InjectView(R.id.myasd_tv_phonenum)
	TextView phone_num;
	@InjectView(R.id.myasd_cb_more)
	CheckBox checkBox_more_infos;
	@InjectView(R.id.myasd_rl_head_num)
	RelativeLayout business_rl_moreinfo;
	@InjectView(R.id.myasd_tv_name)
	TextView name;
	@InjectView(R.id.myasd_tv_start_date)
	TextView start_date;
	@InjectView(R.id.myasd_tv_end_date)
	TextView end_date;
	@InjectView(R.id.myasd_linearlayout_moreinfo)
	LinearLayout linearlayout_moreinfo;
	@InjectView(R.id.nav_back_btn)
	ImageView navBackBtn;
	@InjectView(R.id.nav_back_btn_layout)
	LinearLayout navBackBtnLayout;
	@InjectView(R.id.header_container)
	LinearLayout headerContainer;
	@InjectView(R.id.myasd_head)
	LinearLayout myasdHead;
	@InjectView(R.id.container)
	FrameLayout container;

	/**
	 * Year-month-day pattern with Chinese unit characters; the end-date text below relies on its
	 * 月.
	 */
	private SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日");
	private String nowDate = "";
	private Calendar calendar;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_simple_back_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run first: it sets this class's layout through getLayoutId and injects the fields,
		// which are null before that. It may start login instead of showing content, but the
		// header below is filled either way.
		super.onCreate(savedInstanceState);
		calendar = Calendar.getInstance();
		business_rl_moreinfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkBox_more_infos.isChecked()) {
					checkBox_more_infos.setChecked(false);
				} else {
					checkBox_more_infos.setChecked(true);
				}
			}
		});
		phone_num.setText(DataInstance.getInstance().getDisplay_name());
		name.setText("客户姓名：" + DataInstance.getInstance().getUserName());

		nowDate = dateformat.format(calendar.getTime());
		start_date.setText("查询日期：" + nowDate);
		// Inserting 1日- after 月 turns yyyy年MM月dd日 into yyyy年MM月1日-dd日, the span from the month's
		// first day to today.
		end_date.setText("起止日期：" + nowDate.replace("月", "月1日-"));
		checkBox_more_infos
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
												 boolean isChecked) {
						// Until the first toggle, the block's visibility is whatever the layout
						// sets.
						if (isChecked) {
							linearlayout_moreinfo.setVisibility(View.VISIBLE);
						} else {
							linearlayout_moreinfo.setVisibility(View.GONE);
						}
					}
				});
	}
}
