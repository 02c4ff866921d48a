/*
 * Shows the caller-ID service state for the stored number and lets the user order or cancel it.
 * onCreateView reads the number from SharedPreferences under "display_name" and starts
 * NetWorkApi.queryDisplay. callback fills the views from the reply, sets isDingGou and wires the
 * button. A click stores type and mobileno in fields; showDialog then asks for confirmation and
 * sends NetWorkApi.callDisplayOrder, and callback_order opens the success page when the order
 * succeeds. These steps share type, mobileno and isDingGou, and the button has no listener until
 * the query reply has been handled.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackInterface;
import com.elvelin.mall.phone.act.ui.base.ProgressFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.view.CustomDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//来电显示查询与订购界面
public class CIDFragment extends ProgressFragment
{
	
	
	@InjectView(R.id.tv_tel) TextView mTvTel;
	@InjectView(R.id.tv_menu) TextView mTextMenu;
	@InjectView(R.id.tv_per_money) TextView mTvPer;
	@InjectView(R.id.tv_show_stata) TextView mTvStata;
	@InjectView(R.id.tv_not) LinearLayout mTvNot;
	@InjectView(R.id.open) LinearLayout mOpen;
	@InjectView(R.id.tv_time) TextView mTvTime;
	@InjectView(R.id.bt_tuiding) Button mButton;
	@InjectView(R.id.ll_effect)LinearLayout ll_effect;
	@InjectView(R.id.tv_effect_time) TextView tv_effect_time;
	@InjectView(R.id.tv_show) TextView mTv_show;
	private String number ;
	/**
	 * Stays null when the host does not implement SimpleBackInterface.
	 */
	private SimpleBackInterface interf;
	String type;
	/**
	 * Set to true only when the last query reported a property other than "1". It decides whether
	 * a click sends type "1" or "3".
	 */
	private boolean isDingGou = false;
	private String mobileno;
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		if (context instanceof SimpleBackInterface)
			interf= (SimpleBackInterface)context;
	}
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_cid;
	}

	@Override
	protected void initView(View view) {
		TCAgent.onPageStart(getActivity(), "来电显示");//页面开始
		TCAgent.onEvent(getActivity(), "来电显示");//页面开始Event
	}


	private boolean IsmTextMenu = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		number = (String) SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
		// The query starts on every view creation, so recreating the view repeats it.
		NetWorkApi.queryDisplay(number, callback);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
		TCAgent.onPageEnd(getActivity(), "来电显示");
	}

	Callback<CallDisplayBean> callback = new Callback<CallDisplayBean>() {
		@Override
		public void onResponse(Call<CallDisplayBean> call, Response<CallDisplayBean> response) {
			// The reply can arrive after onDestroyView has nulled the injected views; without this
			// check the setText calls below would hit null fields.
			if (getView() == null) return;
			String menu = (String) SharedPreferencesUtilsNew.get(getActivity(), "menu","");
			LogUtils.i("卡的类型："+menu);
			// Default listener for every reply; it sends an empty product id. The standard-tariff
			// branch below replaces it with one that passes the first condition's product_id.
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(isDingGou)
						type = "1";
					else
						type = "3";
					mobileno = (String) SharedPreferencesUtilsNew.get(getActivity(),"display_name","");
					showDialog("");

				}
			});
			final String product_id;
			// Only a body with code 200 fills the page. A body with another code shows its
			// message, and a missing body shows the empty state.
			if(response.body() != null && response.body().getCode() == 200  ) {
				setContentShown(true);
				setContentEmpty(false);
				CallDisplayBean bean = response.body();
				mTvTel.setText(number);
				mTextMenu.setText(menu);
				if(menu.contains("自由定制") || menu.contains("优灵") ){//当卡类型为自由定制或优灵时不显示价格，直接显示免费
					mTvPer.setText("免费");
					mTvStata.setText("已开通");
					mButton.setVisibility(View.GONE);
				}else{//标准资费套餐类型
					final  CallDisplayBean.DataBean data = bean.getData();
					if(data!=null){
						String property = data.getProperty();
						// With property "1" the status reads 已开通 and the button offers 退订, taking
						// effect next month. Any other value shows 未开通 and offers 订购, taking
						// effect at once.
						if(property.equals("1")){
							mTvStata.setText("已开通");
						}else{
							mTvStata.setText("未开通");
						}
						//显示立即生效还是下月生效
						if(property.equals("1")){
							// When subscr is also "1", the status is overwritten with 已退订. The
							// button stays visible but is grey and disabled.
							if(data.getSubscr().equals("1")){
								mButton.setBackgroundColor(Color.LTGRAY);
								mButton.setEnabled(false);
								mTvStata.setText("已退订");
							}
							mButton.setVisibility(View.VISIBLE);
							mButton.setText("退订");
							ll_effect.setVisibility(View.VISIBLE);
							tv_effect_time.setText("下月生效");
							isDingGou = false;
						}else{
							mButton.setVisibility(View.VISIBLE);
							mButton.setText("订购");
							ll_effect.setVisibility(View.VISIBLE);
							tv_effect_time.setText("立即生效");
							isDingGou = true;
						}

						//金额列表，取第一个值
						List<CallDisplayBean.DataBean.ConditionBean> condition = data.getCondition();
						// Only the first condition entry is used. A null or empty list gives a
						// null product_id, so the later listener shows no dialog, and the price
						// falls back to "0".
						product_id = condition != null && condition.size() != 0  ? condition.get(0).getProduct_id():null ;
						CallDisplayBean.DataBean.ConditionBean conditionBean = condition != null && condition.size() != 0  ? condition.get(0):null ;

						String contentShow = "标准资费：\n来电显示业务办理%s元/月，每月1号收取来电显示费用。";
						// The amount becomes text through +"". For an amount of 20 the line reads
						// "来电显示业务办理20元/月" and mTvPer shows "20元/月".
						mTv_show.setText(String.format(contentShow,conditionBean == null ? "0":conditionBean.getAmount()+""));
						String text = "%s元/月";
						mTvPer.setText(String.format(text,conditionBean == null ? "0":conditionBean.getAmount()+""));  //金额
						// Replaces the listener set at the top of onResponse. type and mobileno
						// are refreshed on every click so they match the current isDingGou and
						// stored number when the dialog is confirmed.
						mButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(isDingGou)
									type = "1";
								else
									type = "3";
								mobileno = (String) SharedPreferencesUtilsNew.get(getActivity(),"display_name","");
								if(product_id != null )
								showDialog(product_id);

							}
						});
					}
				}

			}else if(response.body() != null){

				// Returns without calling setContentShown, so the content flags keep their earlier
				// state.
				showToast(response.body().getMessage());
				return;
			}else{
				setContentShown(true);
				setContentEmpty(true);
			}
		}
		@Override
		public void onFailure(Call<CallDisplayBean> call, Throwable t) {
			setContentShown(true);
			setContentEmpty(true);
			LogUtils.e("来显查询失败"+t.toString());
		}
	};

	/**
	 * id is sent as the product id. type and mobileno are read from the fields when 确定 is pressed,
	 * so both click listeners set them before calling here.
	 */
	private void showDialog(final String id){
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		// The wording follows type: "1" asks to order, and any other value asks to cancel.
		builder.setMessage("1".equals(type) ? "您确定订购来电显示业务吗？" : "您确定退订来电显示业务吗？");
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						NetWorkApi.callDisplayOrder(id,type,mobileno, callback_order);
						dialog.dismiss();
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builder.create().show();

	}
	Callback<HttpResultBeanBase> callback_order = new Callback<HttpResultBeanBase>() {
		@Override
		public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
			// Drops replies that arrive once the fragment has left its activity, because
			// getContext and the toast need an attached fragment.
			if (!isAdded()) return;
			LogUtils.i("订购来显成功：-----------------------"+response.code());
			// Two levels are checked, first the HTTP status and then the code in the body. Each
			// failure shows the message from its own level.
			if(response.code() == 200){
				if(response.body().getCode() == 200){
					Intent intent = new Intent(getContext(),SimpleBackActivity.class);
					intent.putExtra("KEY_PAGE", SimplePage.SucceeLaiXianPage);
					// type "1" passes CURRENT_STATE 3 and type "3" passes 4. Any other type starts
					// the page without that extra.
					if(type.equals("1"))
						intent.putExtra(FloweSucceedFragment.CURRENT_STATE,3);
					else
						if(type.equals("3"))
							intent.putExtra(FloweSucceedFragment.CURRENT_STATE,4);
					getContext().startActivity(intent);
				}else
					showToast(response.body().getMessage());
			}else
				showToast(response.message());

		}
		@Override
		public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {

			// Only logs and toasts; the page is not re-queried, so the shown state stays as it
			// was.
			LogUtils.e("来显订购失败"+t.toString());
			showToast("来电显示办理失败，请重试");
		}
	};

}
