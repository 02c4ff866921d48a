/*
 * Builds a pager of six monthly tabs of PresentQueryFragment, using the same date list as the bill
 * pager, with a radio group that filters by a type code. Each tab gets a bundle with the current
 * type and its month. A change of radio selection updates the type and asks the adapter to refresh
 * with it. An unchanged selection does nothing.
 */
package com.elvelin.mall.phone.act.ui.fragment.pager;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.DetailPagerAdapter;
import com.elvelin.mall.phone.act.ui.base.BaseViewPagerFragment;
import com.elvelin.mall.phone.act.ui.fragment.PresentQueryFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PresentQueryVPFragment extends BaseViewPagerFragment implements RadioGroup.OnCheckedChangeListener{



	protected ArrayList<String> dateList;
	private Calendar calendar;
	private int MONTH_COUNT = 6;// 6个月的数据


	@InjectView(R.id.givein_history_radiogroup)
	RadioGroup givein_radiogroup;

	/**
	 * Type codes passed to the tabs and the adapter: "2" for all, "0" for input, "1" for output.
	 * It starts as all, matching the first radio button.
	 */
	private String type = "2";
	private String TYPE_ALL = "2";
	private String TYPE_INPUT = "0";
	private String TYPE_OUTPUT = "1";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDateList();
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		// The first button is checked before the listener is attached, so this initial check does
		// not trigger a refresh.
		givein_radiogroup.check(R.id.givein_history_radio1);
		givein_radiogroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int id) {
		switch (id) {
			case R.id.givein_history_radio1:{
				// checkType returns true when the type has not changed, so selecting the current
				// type returns without a refresh.
				if(checkType(TYPE_ALL)) return;
				break;
			}
			case R.id.givein_history_radio2: {
				if (checkType(TYPE_INPUT)) return;
				break;
			}
			case R.id.givein_history_radio3: {
				if (checkType(TYPE_OUTPUT)) return;
				break;
			}
		}
		// Reached only when the type was changed. An id not listed above also falls through to
		// here and refreshes with the old type.
		getAdapter().refreshDataWithType(type);
	}

	// 类型未变化时返回true，否则切换为新类型并返回false
	private boolean checkType(String type_xxx) {
		boolean b;
		if(type != type_xxx){
			type = type_xxx;
			b = false;
		}else{
			b = true;
		}
		return b;
	}

	private void cleanData() {
		getAdapter().clear();
	}

	@Override
	protected boolean isShowRadioGroup() {
		return true;
	}


	@Override
	protected void onSetupTabAdapter(DetailPagerAdapter adapter) {
		for (int i = 0; i < dateList.size(); i++) {
			adapter.addTab(dateList.get(i), PresentQueryFragment.class, getBundle(i));
		}
	}

	private Bundle getBundle(int i) {
		String s = dateList.get(i);
		Bundle bundle = new Bundle();

		// The type is captured when the tab is built. Later changes reach the tabs only through
		// refreshDataWithType.
		bundle.putString("KEY_TYPE", type);
		bundle.putString("KEY_DATE", s);
		return bundle;
	}


	private void initDateList() {
		dateList = new ArrayList<String>();
		calendar = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		// 获取当前年月
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		if (month >= MONTH_COUNT) {// 当前年份有6个月的数据
			for (int i = 0; i < MONTH_COUNT; i++, month--) {
				dateList.add(year + "-" + month);
			}
		} else {// 未满6个月，拿去上一年数据的一部分
			int temp = month;
			for (int i = 0; i < month; i++, temp--) {
				dateList.add(year + "-" + temp);
			}
			for (int i = 0; i < MONTH_COUNT - month; i++) {
				// 不足的月份从上一年年末补齐
				dateList.add((year - 1) + "-" + (12 - i));
			}
		}
	}


}
