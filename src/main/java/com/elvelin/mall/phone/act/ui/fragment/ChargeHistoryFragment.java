/*
 * Loads the payment history twenty items per page, appends each page to one list, re-sorts that
 * list newest first and refreshes the adapter. initView sets up the list, footer, adapter and a
 * scroll listener. sendDataRequest advances curPage before each request, and the scroll listener
 * compares that counter with the list size to decide when to fetch more. onSuccess also fills the
 * header with the stored user name, the display name and today's date. Analytics page tracking
 * starts in initView and ends in onDestroyView.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.Charge_history_adapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HistoryItem;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.PaymentHistoryBean;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;
import com.elvelin.mall.phone.act.utils.DisplayUtil;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.TouXiangShow;
import com.elvelin.mall.phone.act.view.RoundImageView;
import com.tendcloud.tenddata.TCAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Shows the payment history page by page, newest first, in a list whose empty view stands in while
 * nothing has loaded.
 */
public class ChargeHistoryFragment extends BaseHttpFragment<HttpResultWrapper<PaymentHistoryBean>> {

	/**
	 * Holds the items of every loaded page; the adapter is built on this same list object, and
	 * onSuccess only adds to it before calling notifyDataSetChanged.
	 */
	private ArrayList<HistoryItem> lst = new ArrayList<HistoryItem>();
	/**
	 * Parses HistoryItem.time for the sort; a pair where either time fails to parse compares as 0.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	@InjectView(R.id.pager_charge_history_listview)
	ListView listView;

	@InjectView(R.id.pager_charge_history_listview_empty)
	TextView listViewEmpty;

	Charge_history_adapter adapter;
	private int PAGE_SIZE = 20;// 每页的数量
	/**
	 * Counts pages requested, not pages received: it rises when a request is sent, so lst.size()
	 * stays below curPage * PAGE_SIZE until that page arrives.
	 */
	private int curPage = 0;// 当前页数
	private int MONTH_COUNT = 6;// 查询的月份数
	private RoundImageView mIv_touxiang;
	private TextView mTv_user_name;
	private TextView mTv_number;
	private TextView mTv_time_address;
	private TextView mTv_info;
	private ImageView mIv_dingwei;
	protected ArrayList<String> dateList;
	private Calendar calendar;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_charge_history;
	}

	@Override
	protected void initView(View view) {
		TCAgent.onEvent(getActivity(), "缴费历史");
		TCAgent.onPageStart(getActivity(), "缴费历史");

		TextView tv = initFooterView();
		// The footer is added before setAdapter, which older Android versions require for ListView
		// footers.
		listView.addFooterView(tv);
		listView.setVisibility(View.INVISIBLE);
		listView.setEmptyView(listViewEmpty);

		adapter = new Charge_history_adapter(getContext(), lst);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				// 滑到底部且上一页是满的, 加载下一页
				if (total > 0 && first + visible >= total && lst.size() == curPage * PAGE_SIZE) {
					sendDataRequest();
				}
			}
		});

		mIv_dingwei = (ImageView) findViewById(R.id.iv_dingwei);
		mIv_touxiang = (RoundImageView) findViewById(R.id.iv_touxiang);
		mTv_user_name = (TextView) findViewById(R.id.tv_user_name);
		mTv_number = (TextView) findViewById(R.id.tv_number);
		mTv_time_address = (TextView) findViewById(R.id.tv_time_address);
		mTv_info = (TextView) findViewById(R.id.tv_info);
		// 显示头像
		TouXiangShow touXiangShow = new TouXiangShow(getActivity(), mIv_touxiang);
		touXiangShow.showTouXiang();

		mIv_dingwei.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// Builds MONTH_COUNT "year-month" labels counting back from this month, with no zero
		// padding. In March of year Y they are Y-3, Y-2, Y-1, (Y-1)-12, (Y-1)-11, (Y-1)-10; from
		// June on, all six fall in year Y.
		dateList = new ArrayList<String>();
		calendar = Calendar.getInstance();
		Date date = new Date(System.currentTimeMillis());
		calendar.setTime(date);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, hence the + 1.
		int month = calendar.get(Calendar.MONTH) + 1;
		int temp = month;
		if (month >= MONTH_COUNT) {
			for (int i = 0; i < MONTH_COUNT; i++) {
				dateList.add(year + "-" + month);
				month = month - 1;
			}
		} else {
			for (int i = 0; i < month; i++) {
				dateList.add(year + "-" +temp);
				temp = temp - 1;
			}
			// 不足的月份取自上一年
			for (int i = 0; i < (MONTH_COUNT - month); i++) {
				dateList.add((year - 1) + "-" + (12 - i));
			}
		}
	}

	@NonNull
    private TextView initFooterView() {
		TextView tv = new TextView(getContext());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		format.format(System.currentTimeMillis());
		tv.setText(getString(R.string.charge_history_tips));
		tv.setPadding(DisplayUtil.dip2px(getContext(), 15), DisplayUtil.dip2px(getContext(), 15), DisplayUtil.dip2px(getContext(), 15), DisplayUtil.dip2px(getContext(), 88));
		tv.setTextColor(getResources().getColor(R.color.main_text_color));
		tv.setTextSize(12);
		return tv;
	}

	@Override
	protected void sendDataRequest() {
		// The pre-increment makes the first request ask for page 1.
		NetWorkApi.queryPaymentHistory(PAGE_SIZE, ++curPage, "", callback);
	}

	@Override
	protected void onSuccess(HttpResultWrapper<PaymentHistoryBean> body) {
		PaymentHistoryBean bean = body.getData();
		// 用户名
		String userName = (String) SharedPreferencesUtilsNew.get(getActivity(), "userName", "");
		String core = (String) SharedPreferencesUtilsNew.get(getActivity(), "core", "");
		String menu = (String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "");
		String number = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
		//查询时间
		Calendar c = Calendar.getInstance(); 
		int year =c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		month = month+1;
		
		mTv_user_name.setText(userName);
		mTv_number.setText(number);
		mTv_time_address.setText("查询时间");
		// Shows the date of this response, not of the payments, with the month made 1-based.
		mTv_info.setText(year+"年"+  month+"月"+ day+"日");
		mIv_dingwei.setVisibility(View.GONE);
		
		// Each page is appended, so scrolling down shows the older payments too.
		for (int i = 0; i < bean.getData().size(); i++) {
			PaymentHistoryBean.Item item = bean.getData().get(i);
			lst.add(new HistoryItem(item.getTime(), item.getChannel(), item.getMoney()));
		}

		// Re-sorts the whole list each time, so a later page's items are merged by time with those
		// already shown instead of being left at the end.
		Collections.sort(lst, new Comparator<HistoryItem>() {
			public int compare(HistoryItem arg0, HistoryItem arg1) {
				try {
					Date a = dateFormat.parse(arg0.time);
					Date b = dateFormat.parse(arg1.time);
					// Returning -1 when the first time is later puts newer payments first.
					if (a.after(b)) {
						return -1;
					}
					return 1;
				} catch (Exception e) {
				}
				return 0;
			}
		});

		// Shows the list once it holds an item; nothing here hides it again.
		if (lst.size() > 0) {
			listView.setVisibility(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TCAgent.onPageEnd(getActivity(), "缴费历史");
	}

}
