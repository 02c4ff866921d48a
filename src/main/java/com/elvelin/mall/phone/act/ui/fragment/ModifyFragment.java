/*
 * Lets the user pick a replacement phone plan and submit it. sendDataRequest queries the current
 * plan, and afterHttp_info stores the current and next-month data, call and SMS amounts plus the
 * offers that can be switched to, then enables the plan picker. Choosing an offer in the popup
 * runs setData, which either copies the offer's fixed amounts and price or, for the custom offer,
 * opens three input boxes that MyFocListener checks and prices through disCount whenever one loses
 * focus. The confirm button rejects a selection equal to next month's plan and otherwise sends it
 * through modifyCombo. All of these steps share the fragment's string fields for amounts, price
 * and codes.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.api.NetWorkApi.OnHttpResultListener;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.ModifyCurrentBean;
import com.elvelin.mall.phone.act.bean.ModifyCurrentBean.Item;
import com.elvelin.mall.phone.act.bean.ModifyCurrentBean.Offer;
import com.elvelin.mall.phone.act.bean.dto.ModifyRequestDTO;
import com.elvelin.mall.phone.act.bean.dto.ModifyRequestDTO.Meal_info;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.base.BaseHttpFragment;
import com.elvelin.mall.phone.act.utils.Arith;
import com.elvelin.mall.phone.act.utils.DisplayUtil;
import com.elvelin.mall.phone.act.utils.LogUtils;

import java.util.ArrayList;

public class ModifyFragment extends
		BaseHttpFragment<HttpResultWrapper<ModifyCurrentBean>> {
	/**
	 * Request ids passed to NetWorkApi and compared in onSuccess to tell the current-plan query
	 * apart from the plan change; the offset of 10 keeps the two ids different.
	 */
	private int ID_current = ThreadID.ID_MODIFY;
	private int ID_modify = ThreadID.ID_MODIFY + 10;

	/**
	 * Unit prices used only by disCount to price a custom plan. The card fee is added after the
	 * discount is applied, so it is never discounted.
	 */
	private double price_data = 0.2;// 自选资源的流量每M0.2元
	private double price_sms = 0.1;// 自选资源的短信每条0.1元
	private double price_call = 0.15;// 自选资源的通话每分钟0.15元
	private double price_card = 10;// 自选资源的卡费10元
	/**
	 * Lower bounds, in yuan of the undiscounted resource cost, of the brackets in disCount: from
	 * 20 up to 70 gets 10% off, from 70 up to 190 gets 15% off, and 190 or more gets 20% off.
	 */
	private int discount_9 = 20;// 满足9折的标准
	private int discount_85 = 70;// 满足8.5折的标准
	private int discount_8 = 190;// 满足8折标准
	/**
	 * Compared with the chosen offer's meal code in setData to switch to the custom plan with
	 * input boxes.
	 */
	private String offerid_ZYDZ = "100028";// 自由定制的offerId

	// ------控件
	private TextView tv1;
	View hr;
	private TextView tv_comboname;// 所选套餐的名字
	View modify_spinner;
	private TextView tv_nextcombomodify;// 下月套餐
	private TextView tv_aftermodify;// 变更后的套餐
	private TextView tv_discount;// 优惠
	private TextView tv_amount;// 套餐资费
	EditText et_data;
	EditText et_call;
	EditText et_sms;
	RelativeLayout rl_data;
	RelativeLayout rl_call;
	RelativeLayout rl_sms;
	Button button;// 确认
	View modify_scrollview;

	/**
	 * Offers shown in the picker. afterHttp_info replaces this list, and the popup adapter reads
	 * the field on every call rather than keeping its own copy.
	 */
	private ArrayList<ModifyCurrentBean.Offer> offers2change = new ArrayList<Offer>();// 可变更套餐的集合
	public Context context;// 上下文
	private PopupWindow popupWindow;

	// 接口的数据
	String discount;
	String expDate;
	String meal_code = "";
	String offerId = "";
	String prodId = "";
	String amount;
	String data;
	String call;
	String sms;
	String base;
	/**
	 * Current and next-month amounts from the query. When the response has no matching exp_ item,
	 * the next-month amount equals the current one.
	 */
	String current_call;
	String current_data;
	String current_sms;
	String exp_call;
	String exp_data;
	String exp_sms;
	String EXPDATE;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for the toasts, the dimension helpers and the popup views that are built later from
		// it.
		context = getActivity();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_pager_modify;
	}

	@Override
	protected void initView(View view) {
		// Views must be looked up before initView wires listeners onto them.
		findView(view);
		initView();
	}

	private void refresh(String offerName) {
	}

	/**
	 * Sends the selection: the amounts and meal_code come from the picker or input boxes, and
	 * offerId, prodId and expDate come from the current-plan query. The result goes to the
	 * listener given here.
	 */
	private void modifyCombo() {
		// 发送数据
		ModifyRequestDTO bean = new ModifyRequestDTO();
		Meal_info meal_bean = bean.new Meal_info();
		meal_bean.setMeal_cost(amount);
		meal_bean.setMeal_call(call);
		meal_bean.setMeal_data(data);
		meal_bean.setExpDate(expDate);
		meal_bean.setMeal_code(meal_code);
		meal_bean.setMeal_sms(sms);
		meal_bean.setProdId(prodId);
		meal_bean.setOfferId(offerId);

		bean.setMeal_info(meal_bean);

		// 改变用户的套餐
		NetWorkApi.modifyCombo(ID_modify, bean,
				new OnHttpResultListener<HttpResultBeanBase>() {

					@Override
					public void onSuccess(int id, int resultCode,
							HttpResultBeanBase result) {
						// The response can arrive after the fragment is detached, when
						// getActivity() returns null, so nothing is shown then.
						if (!isAdded()) return;
						if (result.isCODE_200()) {
							showToast("变更套餐成功");
							getActivity().finish();
						} else {
							showToast("变更套餐失败");
						}
					}

					@Override
					public void onFailure(int id, Throwable t) {

					}
				});
	}

	@Override
	protected void sendDataRequest() {
		// 查询当前的套餐
		NetWorkApi.queryCurrentCombo(ThreadID.ID_MODIFY, onHttpResultListener);
	}

	@Override
	protected void onSuccess(int threadID, HttpResultBeanBase body) {
		// Routes by request id; the cast relies on this id belonging to the current-plan query.
		if (ID_current == threadID) {
			afterHttp_info((HttpResultWrapper<ModifyCurrentBean>) body);
		} else if (ID_modify == threadID) {
			afterHttp_modify(body);
		}
	}

	/**
	 * 查找控件
	 */
	private void findView(View view) {
		tv1 = (TextView) view.findViewById(R.id.pager_modify_tv1);
		hr = view.findViewById(R.id.pager_modify_hr);
		tv_comboname = ((TextView) view
				.findViewById(R.id.pager_modify_tv_comboname));

		modify_spinner = view.findViewById(R.id.pager_modify_spinner);
		tv_nextcombomodify = ((TextView) view
				.findViewById(R.id.pager_modify_tv_nextcombo));
		tv_aftermodify = ((TextView) view
				.findViewById(R.id.pager_modify_tv_aftermodify));
		tv_discount = ((TextView) view.findViewById(R.id.pager_modify_tv_discount));
		tv_amount = ((TextView) view.findViewById(R.id.pager_modify_tv_amount));
		et_data = ((EditText) view.findViewById(R.id.pager_modify_et_data));
		et_call = ((EditText) view.findViewById(R.id.pager_modify_et_call));
		et_sms = ((EditText) view.findViewById(R.id.pager_modify_et_sms));
		rl_data = ((RelativeLayout) view
				.findViewById(R.id.pager_modify_et_parent_data));
		rl_call = ((RelativeLayout) view
				.findViewById(R.id.pager_modify_et_parent_call));
		rl_sms = ((RelativeLayout) view
				.findViewById(R.id.pager_modify_et_parent_sms));
		button = ((Button) view.findViewById(R.id.pager_modify_btn));
		modify_scrollview = view.findViewById(R.id.pager_modify_scrollview);
		// The fragment is the click listener for both the button and the picker; onClick
		// dispatches on the view id.
		button.setOnClickListener(this);// 设置为确认的监听
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// 默认的显示状态
		showText(false);
		showEditText(false);

		// 为选择按钮添加点击控件
		modify_spinner.setOnClickListener(this);
		// Disabled until afterHttp_info has loaded the offers, so the popup cannot open before the
		// first query result.
		modify_spinner.setEnabled(false);

		MyFocListener listener = new MyFocListener();
		// 输入框的监听
		et_call.setOnFocusChangeListener(listener);
		et_data.setOnFocusChangeListener(listener);
		et_sms.setOnFocusChangeListener(listener);

		// 空白处消除输入框
		modify_scrollview.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 收起键盘
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				/* 隐藏软键盘 */
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				v.requestFocus();// 获取焦点，使输入框失去焦点
				return false;
			}
		});

	}

	/**
	 * 结合数据得到Spanned
	 */
	private Spanned getHtmlString(String data, String sms, String call) {
		// The labels and the three amounts are shown in orange. For example, data 100, call 50 and
		// sms 20 read 100M月流量 + 50分钟通话 + 20条短信 after the label.
		String s = "<font color='#F18D00'>变更后的套餐：</font>"
				+ "<font color='#F18D00'>"
				+ data
				+ "M</font>月流量 + <font color='#F18D00'>"
				+ call
				+ "分钟</font>通话 + <font color='#F18D00'>"
				+ sms
				+ "条</font>短信";
		return Html.fromHtml(s);
	}

	/**
	 * 查询当前套餐成功后的逻辑
	 */
	private void afterHttp_info(HttpResultWrapper<ModifyCurrentBean> bean) {
		refresh(bean.getData().getOfferName());
		// Reset before the loop, so an amount missing from the items becomes an empty string
		// rather than a value from an earlier response. The exp_ locals shadow the fields and are
		// copied into them after the fallbacks below.
		data = "";
		sms = "";
		call = "";
		String exp_data = "";
		String exp_sms = "";
		String exp_call = "";

		expDate = bean.getData().getExpDate();// 下个套餐的有效期

		bean.getData().getOfferName();
		bean.getData().getOfferId();
		prodId = bean.getData().getProdId();
		this.offerId = bean.getData().getOfferId();
		offers2change = bean.getData().getOffers2change();
		// Items are matched by name. If a name repeats, the last item wins, and names other than
		// these six are ignored.
		for (Item i : bean.getData().getItems()) {
			if (i.getName().equals("data")) {
				data = i.getData();
			} else if (i.getName().equals("call")) {
				call = i.getData();
			} else if (i.getName().equals("sms")) {
				sms = i.getData();
			} else if (i.getName().equals("exp_data")) {
				exp_data = i.getData();
			} else if (i.getName().equals("exp_call")) {
				exp_call = i.getData();
			} else if (i.getName().equals("exp_sms")) {
				exp_sms = i.getData();
			}
		}

		// A missing next-month value falls back to the current amount. With no pending change,
		// this makes the confirm button refuse a selection equal to the current plan.
		if (exp_sms.equals("")) {
			exp_sms = sms;
		}
		if (exp_data.equals("")) {
			exp_data = data;
		}
		if (exp_call.equals("")) {
			exp_call = call;
		}

		this.exp_sms = exp_sms;
		this.exp_call = exp_call;
		this.exp_data = exp_data;
		this.current_call = call;
		this.current_data = data;
		this.current_sms = sms;
		refresh(" " + data + "M+" + call + "分+" + sms + "条 ");

		// For example, the amounts 100, 50 and 20 show as 下月套餐：【100M+50分钟+20条】.
		tv_nextcombomodify.setText("下月套餐：【" + exp_data + "M+" + exp_call
				+ "分钟+" + exp_sms + "条】");
		modify_spinner.setEnabled(true);
	}

	/**
	 * 底部文本的显示
	 */
	private void showEditText(boolean isShow) {
		if (isShow) {
			hr.setVisibility(View.VISIBLE);
			tv1.setVisibility(View.VISIBLE);
			rl_data.setVisibility(View.VISIBLE);
			rl_call.setVisibility(View.VISIBLE);
			rl_sms.setVisibility(View.VISIBLE);
			// Showing the boxes clears them; setData sets the amounts the listener prices to 0.
			et_data.setText("");
			et_call.setText("");
			et_sms.setText("");
		} else {
			hr.setVisibility(View.GONE);
			tv1.setVisibility(View.GONE);
			rl_data.setVisibility(View.GONE);
			rl_call.setVisibility(View.GONE);
			rl_sms.setVisibility(View.GONE);
		}
	}

	/**
	 * 显示顶部的文本
	 */
	private void showText(boolean isShow) {
		if (isShow) {
			tv_aftermodify.setVisibility(View.VISIBLE);
		} else {
			tv_aftermodify.setVisibility(View.GONE);
		}
	}

	/**
	 * 查询变更套餐成功后的逻辑
	 */
	private void afterHttp_modify(HttpResultBeanBase obj) {
		// Called from onSuccess for ID_modify. It shows the same toasts as modifyCombo's own
		// listener and closes the activity on code 200.
		if (obj.getCode() == 200) {
			Toast.makeText(context, "变更套餐成功", Toast.LENGTH_SHORT).show();
			getActivity().finish();
		} else {
			Toast.makeText(context, "变更套餐失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.pager_modify_spinner:
			ListView list;
			// The popup is built on the first click and then reused; later clicks only show it
			// again.
			if (popupWindow == null) {
				list = new ListView(context);

				// 设置控件的属性
				LayoutParams params = new LayoutParams(
						DisplayUtil.getDisplayWidth(context)
								- DisplayUtil.dip2px(context, 50),
						LayoutParams.WRAP_CONTENT);
				list.setLayoutParams(params);

				// 添加HEADER
				TextView tvhead = new TextView(context);
				tvhead.setText("套餐选择：");
				tvhead.setTextSize(16);
				tvhead.getPaint().setFakeBoldText(true);
				tvhead.setBackgroundColor(context.getResources().getColor(
						R.color.white_less));
				tvhead.setGravity(Gravity.CENTER);
				tvhead.setTextColor(context.getResources().getColor(
						R.color.myasd_black));

				tvhead.setPadding(DisplayUtil.dip2px(context, 10),
						DisplayUtil.dip2px(context, 10),
						DisplayUtil.dip2px(context, 10),
						DisplayUtil.dip2px(context, 10));

				// The header is not selectable and takes list position 0, so the offers start at
				// position 1.
				list.addHeaderView(tvhead, null, false);

				// 末端的滚动快速键
				list.setFastScrollEnabled(true);
				list.setAdapter(new BaseAdapter() {

					@Override
					public View getView(int position, View convertView, ViewGroup parent) {
						TextView tv = new TextView(context);
						tv.setTextSize(14);

						// 获取数据
						Offer o = (Offer) getItem(position);
						tv.setText(o.getMeal_name());
						tv.setBackgroundColor(context.getResources().getColor(
								R.color.white));
						tv.setTextColor(context.getResources().getColor(
								R.color.myasd_black));
						tv.setPadding(DisplayUtil.dip2px(context, 10),
								DisplayUtil.dip2px(context, 10),
								DisplayUtil.dip2px(context, 10),
								DisplayUtil.dip2px(context, 10));
						tv.setSingleLine();
						tv.setGravity(Gravity.CENTER);
						return tv;
					}

					@Override
					public long getItemId(int position) {
						return position;
					}

					@Override
					public Object getItem(int position) {
						return offers2change.get(position);
					}

					@Override
					public int getCount() {
						return offers2change.size();
					}
				});
				// 点击事件
				list.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// getItemAtPosition goes through the list's header-aware adapter, so it
						// allows for the header at position 0, where offers2change.get(position)
						// would be off by one.
						Offer o = (Offer) parent.getItemAtPosition(position);
						tv_comboname.setText(o.getMeal_name());
						// setData runs before meal_code is set; its custom-offer check reads the
						// offer's own code instead.
						setData(o);
						// 套餐资费编码
						meal_code = o.getMeal_code();
						popupWindow.dismiss();
					}

				});
				// 分割线
				list.setDivider(context.getResources().getDrawable(
						R.drawable.shape_line));

				LinearLayout ll = new LinearLayout(context);
				ll.setGravity(Gravity.CENTER_HORIZONTAL);
				// The list sits 130 dp below the top of a full-screen black layer whose alpha is
				// 120 of 255.
				ll.setPadding(0, DisplayUtil.dip2px(context, 130), 0, 0);
				ll.addView(list);
				ll.setBackgroundColor(Color.BLACK);
				ll.getBackground().setAlpha(120);

				// The popup is focusable, so this layout receives the Back key and closes the
				// popup; returning false lets the event continue.
				ll.setOnKeyListener(new OnKeyListener() {

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						LogUtils.i("back__shijian");
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							popupWindow.dismiss();
						}
						return false;
					}
				});
				ll.setFocusable(true);
				ll.setFocusableInTouchMode(true);
				popupWindow = new PopupWindow(ll,
						DisplayUtil.getDisplayWidth(context),
						DisplayUtil.getDisplayHeight(context));
				popupWindow.setFocusable(true);

				// Tapping the dim area around the list dismisses the popup.
				ll.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});

			}

			// 显示
			popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
			break;
		case R.id.pager_modify_btn:
			// 发送请求; the amounts are still null when the current-plan query failed
			if (TextUtils.equals(call, exp_call) && TextUtils.equals(sms, exp_sms) && TextUtils.equals(data, exp_data)){
				showToast("变更套餐不能是当前套餐");
			}
			else
				modifyCombo();
			break;
		}
	}

	/**
	 * 更改界面
	 */
	private void setData(Offer o) {
		// The custom-plan offer starts every amount at 0 with the 10-yuan card fee and opens the
		// input boxes. Its real price and discount then come from disCount as fields lose focus.
		if (o.getMeal_code().equals(offerid_ZYDZ)) {
			discount = "0";
			call = "0";
			sms = "0";
			data = "0";
			amount = "10";
			base = "0";
			showEditText(true);
		} else {
			// Hidden first: a box that loses its focus here prices its own amounts, which the
			// offer's amounts below then replace.
			showEditText(false);
			call = o.getMeal_call();
			sms = o.getMeal_sms();
			data = o.getMeal_data();
			amount = o.getMeal_cost();
			discount = o.getMeal_discount();
		}

		// 显示资费
		tv_amount.setText(amount + "元");
		tv_discount.setText(discount+"元");
		tv_aftermodify.setText(getHtmlString(data, sms, call));
		showText(true);
	}

	/**
	 * Prices a custom plan from the three amounts, chooses a discount bracket from the
	 * undiscounted cost, and writes amount, base and the two price views.
	 */
	private void disCount(String data, String call, String sms) {

		LogUtils.i("数据：" + data + "    语音:" + call + "    短信" + sms);
		int d = Integer.parseInt(data);
		int s = Integer.parseInt(sms);
		int c = Integer.parseInt(call);

		// For example, 100 M of data alone costs 100 × 0.2 = 20, which reaches the 90% bracket:
		// the real cost is 18, the discount 2 and the amount 10 + 18 = 28. With 500 M the cost is
		// 100, 85% gives 85, the discount is 15 and the amount 95.
		double count = Arith.mul(d, price_data) + Arith.mul(s, price_sms)
				+ Arith.mul(c, price_call);

		double real_count;
		if (discount_85 > count && count >= discount_9)
			// 9折
			real_count = Arith.mul(count, 0.9);
		else if (discount_8 > count && count >= discount_85)
			// 85折
			real_count = Arith.mul(count, 0.85);
		else if (count >= discount_8)
			// 8折
			real_count = Arith.mul(count, 0.8);
		else
			real_count = count;

		double discount = Arith.round(Arith.sub(count, real_count), 2);
		// base keeps the unrounded discounted cost, while amount and the discount are rounded to
		// two places.
		base = "" + real_count;

		double cost = Arith.round(Arith.add(price_card, real_count), 2);
		amount = "" + cost;
		tv_amount.setText(cost + "元");// 显示价格
		// A zero saving, as for any undiscounted cost under 20, is shown as 无.
		if(discount == 0){
			tv_discount.setText("无");
		}else {
			this.discount = "" + discount;
			tv_discount.setText(discount + "元");
		}
	}

	/**
	 * Writes the accepted value of a field into the fragment's data, call or sms, and prices those
	 * three, so a recalculation triggered by one field still uses the other two as the boxes show
	 * them (setData sets all three to 0 when it opens the boxes). Every value written here is a
	 * digit string from "0" to "9999".
	 */
	class MyFocListener implements OnFocusChangeListener {
		/**
		 * Last accepted value for each box. The matching fragment field gets a copy each time that
		 * box loses focus.
		 */
		String data = "0";
		String call = "0";//默认值
		String sms = "0";

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Attached only to the three input boxes, so the cast holds; any other view returns
			// without pricing.
			EditText et = (EditText) v;
			// 设置输入框的背景
			if (et.equals(et_data)) {
				if (hasFocus) {
					rl_data.setBackgroundResource(R.drawable.shape_rim_foc);
				} else {
					String s = et.getText().toString();
					// Empty or non-digit input, such as 12a, counts as 0 and clears the box.
					if (s.equals("") || !s.matches("^[0-9]+$")) {
						data = "0";
						et.setText("");
					} else {
						// 去掉开头的0，全为0时取0
						data = s.replaceFirst("^0*", "");
						if (data.equals("")) {
							data = "0";
						}
						if (data.length() > 4) {
							data = "0";
							showToast("只能输入0--9999之间的数字");
						}
						et.setText(data);
					}
					// Written back before pricing, so disCount sees this box's new value.
					ModifyFragment.this.data = data;
					rl_data.setBackgroundResource(R.drawable.shape_rim_nor);
				}
			} else if (et.equals(et_sms)) {
				if (hasFocus) {
					rl_sms.setBackgroundResource(R.drawable.shape_rim_foc);
				} else {
					String s = et.getText().toString();
					if (s.equals("") || !s.matches("^[0-9]+$")) {
						sms = "0";
						et.setText("");
					} else {
						// Same rules as the data box: non-digit input counts as 0, leading zeros
						// go, and more than four digits resets the value to 0.
						sms = s.replaceFirst("^0*", "");
						if (sms.equals("")) {
							sms = "0";
						}
						if (sms.length() > 4) {
							sms = "0";// 超出范围的处理
							showToast("只能输入0--9999之间的数字");
						}
						et.setText(sms);
					}
					ModifyFragment.this.sms = sms;
					rl_sms.setBackgroundResource(R.drawable.shape_rim_nor);
				}
			} else if (et.equals(et_call)) {
				if (hasFocus) {
					rl_call.setBackgroundResource(R.drawable.shape_rim_foc);
				} else {
					String s = et.getText().toString();
					if (s.equals("") || !s.matches("^[0-9]+$")) {
						call = "0";
						et.setText("");
					} else {
						// Same rules as the data box, applied to the call minutes.
						call = s.replaceFirst("^0*", "");
						if (call.equals("")) {
							call = "0";
						}
						if (call.length() > 4) {
							call = "0";
							showToast("只能输入0--9999之间的数字");
						}
						et.setText(call);
					}
					ModifyFragment.this.call = call;
					rl_call.setBackgroundResource(R.drawable.shape_rim_nor);
				}
			} else {
				return;
			}

			// 计算资费
			disCount(ModifyFragment.this.data, ModifyFragment.this.call, ModifyFragment.this.sms);
			tv_aftermodify.setText(getHtmlString(ModifyFragment.this.data, ModifyFragment.this.sms, ModifyFragment.this.call));
		}

	}

}
