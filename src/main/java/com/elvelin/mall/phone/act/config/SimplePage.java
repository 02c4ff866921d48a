/*
 * Maps each secondary page of the app to a numeric index, a title string resource and the fragment
 * class that renders it, so a page can be chosen by one enum constant. The constructor only stores
 * the three values, and the getters return them unchanged. The indices are unique, but they are
 * not contiguous and do not follow declaration order, so they cannot serve as array positions or
 * stand in for ordinal(). Several constants share one fragment class or one title, so neither
 * value on its own identifies a page.
 */
package com.elvelin.mall.phone.act.config;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.ui.fragment.AboutFragment;
import com.elvelin.mall.phone.act.ui.fragment.AddEditAddressFragment;
import com.elvelin.mall.phone.act.ui.fragment.AddressFragment;
import com.elvelin.mall.phone.act.ui.fragment.AllOrderFragment;
import com.elvelin.mall.phone.act.ui.fragment.CIDFragment;
import com.elvelin.mall.phone.act.ui.fragment.ChangePWDFragment;
import com.elvelin.mall.phone.act.ui.fragment.ChargeConfirmFragment;
import com.elvelin.mall.phone.act.ui.fragment.ChargeHistoryFragment;
import com.elvelin.mall.phone.act.ui.fragment.ChongZhiKaFragment;
import com.elvelin.mall.phone.act.ui.fragment.DataPackageFragment;
import com.elvelin.mall.phone.act.ui.fragment.FloweSucceedFragment;
import com.elvelin.mall.phone.act.ui.fragment.ForgetPwdFragment;
import com.elvelin.mall.phone.act.ui.fragment.FuKaGuanLiFragment;
import com.elvelin.mall.phone.act.ui.fragment.GiveInFragment;
import com.elvelin.mall.phone.act.ui.fragment.IdLoginFragment;
import com.elvelin.mall.phone.act.ui.fragment.LoginFragment;
import com.elvelin.mall.phone.act.ui.fragment.MealModifyFragment;
import com.elvelin.mall.phone.act.ui.fragment.MessageFragment;
import com.elvelin.mall.phone.act.ui.fragment.ModifyFragment;
import com.elvelin.mall.phone.act.ui.fragment.MsgLoginFragment;
import com.elvelin.mall.phone.act.ui.fragment.MyBillingHistory;
import com.elvelin.mall.phone.act.ui.fragment.MyBusinessChargeFragment;
import com.elvelin.mall.phone.act.ui.fragment.MyYuEQuery;
import com.elvelin.mall.phone.act.ui.fragment.MyYuLiangQuery;
import com.elvelin.mall.phone.act.ui.fragment.MypackageFragment;
import com.elvelin.mall.phone.act.ui.fragment.RegisterFragment;
import com.elvelin.mall.phone.act.ui.fragment.RetPasswordFragment;
import com.elvelin.mall.phone.act.ui.fragment.SEFragment;
import com.elvelin.mall.phone.act.ui.fragment.SettingFragment;
import com.elvelin.mall.phone.act.ui.fragment.StopOpenFragment;
import com.elvelin.mall.phone.act.ui.fragment.TFFragment;
import com.elvelin.mall.phone.act.ui.fragment.ThreeToFour;
import com.elvelin.mall.phone.act.ui.fragment.UWapFragment;
import com.elvelin.mall.phone.act.ui.fragment.WakeUpCallFragment;
import com.elvelin.mall.phone.act.ui.fragment.pager.MyBillVPFragment;
import com.elvelin.mall.phone.act.ui.fragment.pager.PresentQueryVPFragment;

public enum SimplePage {
	/*** 我的商机 首页面 ***/
	MyBusinessCharge(0,R.string.charge_mobile, MyBusinessChargeFragment.class),
	/**
	 * Indices 101, 102 and 103 sit beside the 0 to 38 range; any lookup that walks a dense table
	 * sized by the largest small index would not reach them.
	 */
	ChongZhiKa(101, R.string.zhifu_fangshi_right, ChongZhiKaFragment.class),
	/*** 登入 ***/
	Login(1, R.string.title_login, LoginFragment.class),
	IdLogin(102, R.string.id_login, IdLoginFragment.class),  //用户ID登入
	MsgLogin(103, R.string.msg_login, MsgLoginFragment.class),//验证码登入
	/*** 我的主页 余额查询 ***/
	MyHomeYuEQuery(2, R.string.yue_yuquery, MyYuEQuery.class),
	
	/*** 我的主页 余量查询 ***/
	MyHomeYuLiangQuery(3, R.string.yuliang_yuquery, MyYuLiangQuery.class),
	
	/*** 套餐变更 ***/
	MealModifyFragment(4,R.string.meal_modify,MealModifyFragment.class),
	/*** CID查询 ***/
	showCIDFragment(5,R.string.cid, CIDFragment.class),
	
	/*** 账单历史 ***/
	MyBillingHistory(6,R.string.billing_hostory, MyBillingHistory.class),
	
	/*** 三升四查询状态 ***/
	ThreeToFour(7,R.string.three_four, ThreeToFour.class),
	/*** SE产品初始化***/
	SEFragment(9,R.string.cid, SEFragment.class),
	MessageList(10,R.string.message_center,MessageFragment.class),	//消息列表
	/**
	 * A titleRes of 0 is not a string resource id, and resolving 0 through Android Resources
	 * throws NotFoundException, so callers must test for 0 before turning the title into text;
	 * WebViewRefresh below has the same 0.
	 */
	UWap(11,0,UWapFragment.class),
	Setting(12,R.string.mysetting_title, SettingFragment.class),
	Register(13,R.string.btn_register, RegisterFragment.class),
	AllOrder(14,R.string.all_order_title, AllOrderFragment.class),
	Address(15,R.string.address_title, AddressFragment.class),
	AddEditAddress(16,R.string.add_address_title, AddEditAddressFragment.class),
	ChangePWD(17,R.string.change_pwd, ChangePWDFragment.class),
	/**
	 * Opens the same UWapFragment class as UWap under a different index, so the fragment class
	 * does not show which of the two constants was picked.
	 */
	WebViewRefresh(18,0, UWapFragment.class),
	About(19,R.string.about_title, AboutFragment.class),
	/*** 充值历史 ***/
	ChargeHistory(20,R.string.operation_charge_history, ChargeHistoryFragment.class),
	/** 流量套餐 */
	DataPackage(21, R.string.flow_package, DataPackageFragment.class),
	/** 赠送查询*/
	PresentQuery(22, R.string.operation_present_query, PresentQueryVPFragment.class),
	/** 账单查询 */
	MyBill(23, R.string.operation_history_bill, MyBillVPFragment.class),
	/** 副卡 */
	FuKa(24, R.string.operation_fuka, FuKaGuanLiFragment.class),
    /** 套餐变更 */
	ComboModify(25, R.string.operation_combo_change, ModifyFragment.class),
	/** 资源赠送 */
	RESOURCE_PRESENT(26, R.string.operation_resource_present, GiveInFragment.class),
	/** 开关机 */
	SWITCH_SERVICE(27, R.string.operation_switch_service, StopOpenFragment.class),
	/** 呼叫转移 */
	CALL_TRANSFER(28, R.string.operation_call_transfer, FuKaGuanLiFragment.class),
	/** 密码修改 */
	CHANGE_PWD(29, R.string.operation_change_pwd, FuKaGuanLiFragment.class),
	/** 密码重置 */
	RetPassword(30, R.string.operation_reset_pwd, RetPasswordFragment.class),
	/** 充值确认 */
	ChargeConfirm(31, R.string.charge_confirm, ChargeConfirmFragment.class),
	/** 叫醒服务 */
	WakeUpCall(33, R.string.wake_call, WakeUpCallFragment.class),
	/** 忘记密码 */
	ForgetPwd(34, R.string.forget_pwd, ForgetPwdFragment.class),
	/*** 我的套餐余量 */
	Mypackage(35,R.string.taocan_zifei, MypackageFragment.class),
	/*** 添加 流量包提示页*/
	SucceePage(36,R.string.flowe_succeed, FloweSucceedFragment.class),
	/*** 来显 产品添加提示页*/
	SucceeLaiXianPage(37,R.string.laixian_succeed, FloweSucceedFragment.class),
	/*** 三升四 产品添加提示页*/
	SucceeThreeToFour(38,R.string.threetofour_succeed, TFFragment.class),
	;
	
	/**
	 * These fields have package access and are not final, so other classes in this package can
	 * change a constant's values at run time, and the change affects every user of that constant.
	 */
	int index;
	int titleRes;
	Class<?> fragment;
	
	private SimplePage(int index, int titleRes, Class<?> fragment){
		this.index=index;
		this.titleRes = titleRes;
		this.fragment=fragment;
	}
	public int getIndex() {
		return index;
	}
	public int getTitleRes() {
		return titleRes;
	}
	public Class<?> getFragment() {
		return fragment;
	}
	
}
