/*
 * Shows a phone account's business overview: user details, talk time, data and SMS totals on three
 * arc gauges, and a grid of service shortcuts. initView sends the overview request, wires the
 * clicks, then fills the grid from a bundled JSON asset, keeping only entries of type 2. The
 * network callback stores the response data in overview and calls refreshOverview, which writes it
 * into the views. Both the callback and refreshOverview return early once the injected views are
 * null, so a response arriving after the view is gone changes nothing. Name, number status,
 * package and region come from shared preferences; only the number and the usage values come from
 * the response.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.BusinessAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HomePageBean;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.MyBusinessOverviewResultBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.ui.base.ProgressFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.utils.Utils;
import com.elvelin.mall.phone.act.widget.ColorArcProgressBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessFragment extends ProgressFragment {

	@InjectView(R.id.tv_Business)
	TextView mTextView;

	@InjectView(R.id.id_view)
	View mView;

	@InjectView(R.id.yyt_username)
	TextView yyt_username;

	@InjectView(R.id.yyt_phonenum)
	TextView yyt_phonenum;

	@InjectView(R.id.ll_extra_content)
	LinearLayout ll_extra_content;

	@InjectView(R.id.tv_state)
	TextView mTv_state;

	@InjectView(R.id.tv_core)
	TextView mTv_core;

	@InjectView(R.id.tv_menu)
	TextView mTv_menu;

	@InjectView(R.id.tv_foc)
	TextView mTv_foc;

	@InjectView(R.id.bar1)
	ColorArcProgressBar bar1;
	@InjectView(R.id.bar2)
	ColorArcProgressBar bar2;
	@InjectView(R.id.bar3)
	ColorArcProgressBar bar3;

	@InjectView(R.id.tv_yyt_call_count)
	TextView mCallCountText;

	@InjectView(R.id.tv_yyt_data_count)
	TextView mDataCountText;

	@InjectView(R.id.tv_yyt_msg_count)
	TextView mMsgCountText;

	@InjectView(R.id.gv_business)
	GridView gv_business;
	@InjectView(R.id.business_bill_detail)
	TextView business_bill_detail;

	private BusinessAdapter businessAdapter;

	/**
	 * Read only in initView to hide ll_extra_content, so setIsYuLiang must be called before the
	 * view is built to have any effect.
	 */
	private boolean mIsYuLiang;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_business;
	}

	@Override
	protected void initView(View rootView) {
		mTv_foc.setFocusable(true);
		mTv_foc.setFocusableInTouchMode(true);
		mTv_foc.requestFocus();
		
		// On days 1 to 3 of the month a short toast warns that the query may be inaccurate and
		// suggests querying after the 4th.
		if(getIs123Hao()){
			Toast.makeText(getActivity().getApplicationContext(), "每月1-3日查询信息可能不准确，请于每月4日后查询", Toast.LENGTH_SHORT).show();
		}

		ll_extra_content.setVisibility(mIsYuLiang ? View.GONE : View.VISIBLE);
		// The callback touches only the overview views, not businessAdapter, so creating the
		// adapter after the request is sent is fine.
		sendDataRequest();

		business_bill_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UIHelper.startActivity(getContext(), SimplePage.Mypackage);
			}
		});
		businessAdapter = new BusinessAdapter();
		gv_business.setAdapter(businessAdapter);
		gv_business.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each grid entry's classname picks the destination. Two names open fixed pages.
				// Any other name is looked up in HomeFragment.HOME_ITEMS, and an unknown name only
				// shows a "not open yet" toast.
				HomePageBean.HomeEntity item = (HomePageBean.HomeEntity) businessAdapter.getItem(position);
				String classname = item.getClassname();

				if ("MyBusinessChargeFragment".equals(classname)) {
					UIHelper.startActivity(getActivity(), SimplePage.MyBusinessCharge);
				} else if ("BillHistoryFragment".equals(classname)) {
					UIHelper.startDetailActivity(getContext(), SimplePage.MyBill);
				} else {
					SimplePage simplePage = HomeFragment.HOME_ITEMS.get(classname);
					if (simplePage != null) {
						//判断如果是自由定制的点击流量包的话 提示 暂不支持流量包购买
						if (((String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "") ).contains("自由定制")&& "DataPackageFragment".equals(classname)){
							showToast("自由定制套餐暂时不支持流量包订购！");
						}else {
							UIHelper.startActivity(getActivity(), simplePage);
						}
					} else {
						Utils.showToast(ASDApplication.getInstance(), "暂未开放, 敬请期待^_^");
					}
				}
			}
		});
		// An IOException is only printed, which leaves the grid empty.
		try {
			InputStream localInputStream = getResources().getAssets().open("business_page.json");
			InputStreamReader isr = new InputStreamReader(localInputStream);
			// Gson needs the full generic type to build the nested HomePageBean inside the
			// wrapper; a raw HttpResultWrapper would not give it.
			TypeToken<HttpResultWrapper<HomePageBean>> homeResult = new MyTypeToken();
			HttpResultWrapper<HomePageBean> result = new Gson().fromJson(isr, homeResult.getType());
			isr.close();
			HomePageBean data = result.getData();
			for (HomePageBean.HomeEntity homeEntity : data.getList()) {
				// Icons are keyed by classname in HomeFragment.HOME_ITEM_ICONS; a classname with
				// no entry gets a null url.
				homeEntity.setUrl(HomeFragment.HOME_ITEM_ICONS.get(homeEntity.getClassname()));
			}
			handleHomeResult(result);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A named subclass fixes the type argument, so getType returns HttpResultWrapper<HomePageBean>
	 * with HomePageBean intact.
	 */
	static class MyTypeToken extends com.google.gson.reflect.TypeToken<HttpResultWrapper<HomePageBean>> {
	}

	/**
	 * Keeps only entries whose type is 2 and replaces the adapter's data with them. For example,
	 * types [1, 2, 2, 3] yield two grid items.
	 */
	private void handleHomeResult(HttpResultWrapper<HomePageBean> result) {
		HomePageBean data = result.getData();
		List<HomePageBean.HomeEntity> list = data.getList();
		List<HomePageBean.HomeEntity> items = new ArrayList<>();
		for (HomePageBean.HomeEntity homeEntity : list) {
			if (homeEntity.getType() == 2)
				items.add(homeEntity);
		}
		businessAdapter.setData(items);
	}

	/**
	 * The result arrives in the callback field, which stores it in overview.
	 */
	private void sendDataRequest() {
		NetWorkApi.queryMyBusinessOverview(NetWorkApi.URL_GET_MYBUSSINESS_OVERVIEW_URL, callback);
	}

	/**
	 * Stays null until a response body carries data; until then refreshOverview does nothing.
	 */
	private MyBusinessOverviewResultBean.Data overview;

	/**
	 * Each gauge's maximum is the total and its current value is the remainder, total minus used.
	 * For example, talk total 500 and used 120 show 380 of 500, while the text beside it shows the
	 * total, 500.
	 */
	protected void refreshOverview() {
		if (overview == null || bar1 == null) {
			return;
		}
		mTextView.setVisibility(View.VISIBLE);
		mView.setVisibility(View.VISIBLE);
		yyt_username.setText("姓名：" + SharedPreferencesUtilsNew.get(getActivity(), "userName", ""));
		yyt_phonenum.setText("手机号：" + overview.getNumber());
		mTv_state.setText("号码状态：" + SharedPreferencesUtilsNew.get(getActivity(), "status", ""));
		mTv_menu.setText("套餐：" + SharedPreferencesUtilsNew.get(getActivity(), "menu", ""));
		mTv_core.setText("归属地：" + SharedPreferencesUtilsNew.get(getActivity(), "core", ""));
		mCallCountText.setText(String.format("%s", overview.getTalktime_total()));
		LogUtils.i(overview.getTalktime_total()+"营业厅值-------");
		bar1.setMaxValues(overview.getTalktime_total());
		LogUtils.i(overview.toString()+"max============================");
		bar1.setCurrentValues(overview.getTalktime_total() - overview.getTalktime_used());
		LogUtils.i(overview.getTalktime_total()+"---------------"+overview.getTalktime_used());
		mDataCountText.setText(String.format("%s", overview.getFlow_total()));
		// Flow values are cast to float for the gauge.
		bar2.setMaxValues((float) overview.getFlow_total());
		bar2.setCurrentValues((float) (overview.getFlow_total() - overview.getFlow_used()));
		mMsgCountText.setText(String.format("%s", overview.getSms_total()));
		bar3.setMaxValues(overview.getSms_total());
		bar3.setCurrentValues(overview.getSms_total() - overview.getSms_used());
	}

	/**
	 * True only on day 1, 2 or 3 of the month, read from a Calendar in the default time zone.
	 */
	private boolean getIs123Hao(){
		Calendar cal = Calendar.getInstance(Locale.CHINA);
		int date = cal.get(Calendar.DAY_OF_MONTH);
		boolean isTongGuo = false;
		if (date == 1 || date == 2 || date == 3) {
			isTongGuo = true;
		}else{
			isTongGuo = false;
		}
		return isTongGuo;
	}
	
	/**
	 * Leaves the content state untouched when the body is null; otherwise it marks the content
	 * empty exactly when the response has no data.
	 */
	Callback<MyBusinessOverviewResultBean> callback = new Callback<MyBusinessOverviewResultBean>() {
		@Override
		public void onResponse(Call<MyBusinessOverviewResultBean> call,
				Response<MyBusinessOverviewResultBean> response) {
			// A null field means the views were already cleared, so the response is dropped.
			if (yyt_username == null) {
				return;
			}
			setContentShown(true);
			if (response.body() != null) {
				MyBusinessOverviewResultBean bean = response.body();
				overview = bean.getData();
				setContentEmpty(overview == null);
				refreshOverview();
			}
		}

		@Override
		public void onFailure(Call<MyBusinessOverviewResultBean> call, Throwable t) {
			setContentShown(true);
			setContentEmpty(true);
		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Must be called before initView runs, since the flag is read only there.
	 */
	public void setIsYuLiang(boolean type) {
		mIsYuLiang = type;
	}
}
