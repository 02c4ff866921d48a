/*
 * Abstract base for fragments that need a three-level province, city and county picker in a
 * dialog. showSelectDialog builds the dialog once and loads provinces from the DataInstance cache
 * or the network. Each tap then moves one level deeper, fetching that level's list only when it is
 * not cached under the parent's code. The dialog title records the current level, and navBack
 * reads it to step back. Tapping a county dismisses the dialog and passes the three picked items
 * to onAddressDialogAreaClick, which subclasses override.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.AreaListAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.AreaResultBean;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.dto.GetAreaDTO;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.ScreenUtils;

/**
 * 带省市县选择弹出框的Fragment基类
 */
public abstract class SelectAddressFragment extends BaseFragment {
	// 省级 地级市 县级 ID
	private static final int ID_PRO = 0, ID_CITY = 1, ID_AREA = 2;
	
	/**
	 * Created lazily on the first showSelectDialog and reused afterwards, so lists and adapters
	 * keep their data between openings.
	 */
	private Dialog dialog;
	/**
	 * loadV is the loading indicator inside the dialog layout; it stays null until the dialog is
	 * built.
	 */
	private View view = null, loadV = null;
	private TextView dialogTitle;
	private ListView provinceListView, cityListView, areaListView;
	private AreaListAdapter provinceAdapter, cityAdapter, areaAdapter;
	// 当前选择的省级 地级 县级 地区
	private AreaResultBean.Items currProvinceItem, currCityItem, currAreaItem;
	
	// 数据回调获取
	// The request id tells which level the data belongs to; the key is the province (for cities)
	// or city (for counties) picked when the request was sent, so a late reply is kept under its
	// own code and shown only while that item is still the current one.
	NetWorkApi.OnHttpResultListener<HttpResultWrapper<AreaResultBean>> onHttpResultListener(final AreaResultBean.Items key) {
		return new NetWorkApi.OnHttpResultListener<HttpResultWrapper<AreaResultBean>>() {
		@Override
		public void onSuccess(int id, int resultCode, HttpResultWrapper<AreaResultBean> result) {
			// The loading indicator is hidden on every reply, even one whose data is rejected
			// below.
			_hideLoading();
			AreaResultBean bean = result.getData();
			// A null data object or a non-200 code leaves the lists and caches untouched.
			if (bean != null && result.isCODE_200()) {
				if (id == ID_PRO) {
					// 省级
					DataInstance.getInstance().provinceList.clear();
					DataInstance.getInstance().provinceList.addAll(bean.getItems());
					provinceAdapter.replaceList(bean.getItems());
				} else if (id == ID_CITY) {
					// 地市
					DataInstance.getInstance().cityMap.put(key.getCode(), bean.getItems());
					// Example: tap province A, then B before A's cities arrive. A's list is cached
					// under A's code, but the adapter keeps showing B's because currProvinceItem
					// is now B.
					if (key.getCode().equals(currProvinceItem.getCode())) cityAdapter.replaceList(bean.getItems());
				} else if (id == ID_AREA) {
					// 县级
					DataInstance.getInstance().areaMap.put(key.getCode(), bean.getItems());
					if (key.getCode().equals(currCityItem.getCode())) areaAdapter.replaceList(bean.getItems());
				}
			}
		}

		@Override
		public void onFailure(int id, Throwable t) {
			_hideLoading();
			showToast(R.string.error_default);
		}
		};
	}
	
	/**
	 * 弹出 选择区域 弹出框
	 * */
	protected void showSelectDialog(){
		// Only the first call builds the dialog; a call while it is already showing does nothing.
		if (dialog == null)
			initSelectDialog();
		if (!dialog.isShowing()) {
			// 第一次查询
			if (DataInstance.getInstance().provinceList.isEmpty()) {
				NetWorkApi.getArea(ID_PRO, new GetAreaDTO(), onHttpResultListener(null));
				_showLoading();
			} else {
				provinceAdapter.replaceList(DataInstance.getInstance().provinceList);
			}
			// Every opening starts at the province page with no row highlighted, where -1 means
			// none.
			showProvince(false);
			provinceAdapter.setItemSelected(-1);
			cityAdapter.setItemSelected(-1);
			areaAdapter.setItemSelected(-1);
			dialog.show();
		}
	}
	/**
	 * 初始化区域选择弹出框
	 */
	private void initSelectDialog() {
		view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_address, null);
		loadV = view.findViewById(R.id.my_form_base_loading);
		dialogTitle = (TextView) view.findViewById(R.id.title);
		provinceListView = (ListView) view.findViewById(R.id.province_list);
		cityListView = (ListView) view.findViewById(R.id.city_list);
		areaListView = (ListView) view.findViewById(R.id.area_list);
		provinceAdapter = new AreaListAdapter(getContext());
		cityAdapter = new AreaListAdapter(getContext());
		areaAdapter = new AreaListAdapter(getContext());
		provinceListView.setAdapter(provinceAdapter);
		cityListView.setAdapter(cityAdapter);
		areaListView.setAdapter(areaAdapter);
		dialogTitle.setText(R.string.select_province_text);
		view.findViewById(R.id.title_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navBack();
			}
		});
		// One listener serves all three lists and tells them apart by the list's id.
		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AreaListAdapter adapter = (AreaListAdapter) parent.getAdapter();
				final AreaResultBean.Items item = adapter.getItem(position);
				switch (parent.getId()) {
					case R.id.province_list:
						// Set before the request so the reply's key can be compared against the
						// latest pick.
						currProvinceItem = item;
						provinceAdapter.setItemSelected(position);
						showCity(false);
						if (DataInstance.getInstance().cityMap.isEmpty() || !DataInstance.getInstance().cityMap.containsKey(item.getCode())) {
							NetWorkApi.getArea(ID_CITY, new GetAreaDTO(item.getCode(), null), onHttpResultListener(item));
							_showLoading();
						} else {
							cityAdapter.replaceList(DataInstance.getInstance().cityMap.get(item.getCode()));
						}
					break;
					case R.id.city_list:
						currCityItem = item;
						cityAdapter.setItemSelected(position);
						showArea(false);
						if (DataInstance.getInstance().areaMap.isEmpty() || !DataInstance.getInstance().areaMap.containsKey(item.getCode())) {
							// County requests carry both the current province code and the tapped
							// city code, but the reply is cached under the city code alone.
							NetWorkApi.getArea(ID_AREA, new GetAreaDTO(currProvinceItem.getCode(), item.getCode()), onHttpResultListener(item));
							_showLoading();
						} else {
							areaAdapter.replaceList(DataInstance.getInstance().areaMap.get(item.getCode()));
						}
					break;
					case R.id.area_list:
						currAreaItem = item;
						dialog.dismiss();
						onAddressDialogAreaClick(currProvinceItem, currCityItem, currAreaItem);
					break;
				}
			}
		};
		provinceListView.setOnItemClickListener(itemClickListener);
		cityListView.setOnItemClickListener(itemClickListener);
		areaListView.setOnItemClickListener(itemClickListener);
		// 创建弹出框
		dialog = new Dialog(getContext(), R.style.no_title_dialog);
		// Width is three quarters of the screen, so 1080 pixels gives 810; height wraps the
		// content.
		dialog.setContentView(view, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnKeyListener(onKeyListener);
	}

	private final DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Acts only on the first down event of the back key, so the release or a held key does
			// not step back more than once.
			if (keyCode == KeyEvent.KEYCODE_BACK && 0 == event.getRepeatCount() && KeyEvent.ACTION_DOWN == event.getAction()) {
				if (navBack()) return true;
			}
			return false;
		}
	};
	/**
	 * The current level is read from the title text: the city page goes back to provinces, the
	 * county page back to cities, and the province page closes a showing dialog. False is returned
	 * when none of these applies.
	 */
	private boolean navBack() {
		String text = dialogTitle.getText().toString();
		if (text.equals(getString(R.string.select_city_text))) {
			showProvince(true);
		} else if (text.equals(getString(R.string.select_area_text))){
			showCity(true);
		} else if (dialog != null && dialog.isShowing()){
			dialog.dismiss();
		} else {
			return false;
		}
		return true;
	}
	/**
	 * Each show method makes exactly one list visible and sets the title navBack relies on, so the
	 * three title strings must differ.
	 */
	private void showProvince(boolean bBack) {
		provinceListView.setVisibility(View.VISIBLE);
		cityListView.setVisibility(View.GONE);
		areaListView.setVisibility(View.GONE);
		dialogTitle.setText(R.string.select_province_text);
		showAnimation(provinceListView, bBack);
	}
	/**
	 * Going back plays in_lefttoright, and going forward plays in_righttoleft.
	 */
	private void showAnimation(ListView view, boolean bBack){
		if (bBack)
			view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_lefttoright));
		else
			view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_righttoleft));
	}
	private void showCity(boolean bBack) {
		provinceListView.setVisibility(View.GONE);
		cityListView.setVisibility(View.VISIBLE);
		areaListView.setVisibility(View.GONE);
		dialogTitle.setText(R.string.select_city_text);
		showAnimation(cityListView, bBack);
	}
	private void showArea(boolean bBack) {
		provinceListView.setVisibility(View.GONE);
		cityListView.setVisibility(View.GONE);
		areaListView.setVisibility(View.VISIBLE);
		dialogTitle.setText(R.string.select_area_text);
		showAnimation(areaListView, bBack);
	}
	
	/**
	 * 重写 点击县级地区后
	 */
	protected void onAddressDialogAreaClick(AreaResultBean.Items provinceItem, AreaResultBean.Items cityItem, AreaResultBean.Items areaItem){}


	/**
	 * Dismissing here keeps the dialog from staying on screen after the fragment's view is gone.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (dialog != null) dialog.dismiss();
	}

	/**
	 * Both helpers do nothing before the dialog layout exists, since loadV is null until then.
	 */
	private final void _showLoading() {
		if (loadV != null) loadV.setVisibility(View.VISIBLE);
	}
	private final void _hideLoading() {
		if (loadV != null) loadV.setVisibility(View.GONE);
	}
	
}
