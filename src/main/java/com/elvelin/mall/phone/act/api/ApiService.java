/*
 * Declares the app's backend HTTP calls as a Retrofit interface, where each method binds one POST
 * path to a request body and a typed reply. Retrofit builds the implementation at runtime. Calling
 * a method only creates a Call, and nothing is sent until the caller executes or enqueues it.
 * Bodies are of two kinds: raw OkHttp RequestBody objects, which are sent exactly as the caller
 * built them, and DTO objects (mostly BaseDTO), which the converter on the Retrofit instance
 * serializes. Relative paths resolve against that instance's base URL, while absolute ones, from a
 * literal or an LURLInterface constant, override it. Replies are either a specific bean or an
 * HttpResultWrapper around one.
 */
package com.elvelin.mall.phone.act.api;

import com.elvelin.mall.phone.act.bean.AddAddressResultBean;
import com.elvelin.mall.phone.act.bean.AddressesResultBean;
import com.elvelin.mall.phone.act.bean.AreaResultBean;
import com.elvelin.mall.phone.act.bean.ChargeItemNew;
import com.elvelin.mall.phone.act.bean.ChargeListResultBean;
import com.elvelin.mall.phone.act.bean.DataFloweOrderBean;
import com.elvelin.mall.phone.act.bean.DataPackageBeanNew;
import com.elvelin.mall.phone.act.bean.GetPageUrlBean;
import com.elvelin.mall.phone.act.bean.GiveInHistoryBean;
import com.elvelin.mall.phone.act.bean.HomeBean;
import com.elvelin.mall.phone.act.bean.HomePageBean;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.JingDongPayBen;
import com.elvelin.mall.phone.act.bean.LoginResultBean;
import com.elvelin.mall.phone.act.bean.MessageResultBean;
import com.elvelin.mall.phone.act.bean.ModifyCurrentBean;
import com.elvelin.mall.phone.act.bean.MyBillResultBean;
import com.elvelin.mall.phone.act.bean.MyBusinessOverviewResultBean;
import com.elvelin.mall.phone.act.bean.OrderBean;
import com.elvelin.mall.phone.act.bean.PaymentHistoryBean;
import com.elvelin.mall.phone.act.bean.PaymentSubmitApiBean;
import com.elvelin.mall.phone.act.bean.RingBean;
import com.elvelin.mall.phone.act.bean.StopOpenBean;
import com.elvelin.mall.phone.act.bean.TaoCanZiFeiBean;
import com.elvelin.mall.phone.act.bean.UpdateResultBean;
import com.elvelin.mall.phone.act.bean.WeiXinPaymentBen;
import com.elvelin.mall.phone.act.bean.YouNiGuoBean;
import com.elvelin.mall.phone.act.bean.YunZhiXunResultBean;
import com.elvelin.mall.phone.act.bean.dto.AddressDTO;
import com.elvelin.mall.phone.act.bean.dto.BaseDTO;
import com.elvelin.mall.phone.act.bean.dto.BaseHeaderDTO;
import com.elvelin.mall.phone.act.bean.dto.EncryptDTO;
import com.elvelin.mall.phone.act.bean.dto.GetAreaDTO;
import com.elvelin.mall.phone.act.bean.dto.GetJDpayInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.GetWXpayInfoDTO;
import com.elvelin.mall.phone.act.bean.dto.GiveinSendDTO;
import com.elvelin.mall.phone.act.bean.dto.ModifyRequestDTO;
import com.elvelin.mall.phone.act.bean.dto.OrderListDTO;
import com.elvelin.mall.phone.act.bean.dto.RegisterDTO;
import com.elvelin.mall.phone.act.bean.dto.StopOpenDTO;
import com.elvelin.mall.phone.act.ui.fragment.CallDisplayBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

	/**
	 * The caller supplies the finished RequestBody, so its content type and encoding are the
	 * caller's job. The reply is parsed straight into LoginResultBean, with no HttpResultWrapper
	 * around it.
	 */
	@POST("index/login")
	Call<LoginResultBean> login(@Body RequestBody body);

	/**
	 * Posts to the same path as queryLastestHomeItems2. This variant sends a BaseDTO through the
	 * converter and reads the reply as HttpResultWrapper<HomePageBean>.
	 */
	@POST("index/query_Picture")
	Call<HttpResultWrapper<HomePageBean>> queryLastestHomeItems(@Body BaseDTO body);

	/**
	 * Hits the same endpoint as queryLastestHomeItems, but takes a body the caller built and
	 * parses the reply as HomeBean instead. Changing the endpoint means keeping both methods in
	 * step.
	 */
	@POST("index/query_Picture")
	Call<HomeBean> queryLastestHomeItems2(@Body RequestBody body);

	/**
	 * ModifyRequestDTO is sent on its own rather than inside a BaseDTO, so the body has whatever
	 * shape that class serializes to. Only the HttpResultBeanBase status comes back.
	 */
	@POST("selling_area/change_offer")
	Call<HttpResultBeanBase> modifyCombo(@Body ModifyRequestDTO body);

	/**
	 * getChargeList posts to this same path but parses the reply as ChargeItemNew, so a change to
	 * this endpoint affects both methods.
	 */
	@POST("selling_area/get_payment_info")
	Call<ChargeListResultBean> queryChargeList(@Body RequestBody body);

	/**
	 * The reply is parsed with the same LoginResultBean class that login uses.
	 */
	@POST("index/register")
	Call<LoginResultBean> register(@Body BaseDTO<RegisterDTO> body);

	/**
	 * The reply class MyBusinessOverviewResultBean is shared with queryGiveInInfo.
	 */
	@POST("selling_area/overview")
	Call<MyBusinessOverviewResultBean> queryMyBusinessOverview(
			@Body RequestBody body);

	/**
	 * Unlike queryMyBusinessOverview, the payload sits inside HttpResultWrapper and must be
	 * unwrapped from there.
	 */
	@POST("selling_area/payment_history")
	Call<HttpResultWrapper<PaymentHistoryBean>> queryPaymentHistory(
			@Body RequestBody body);

	/**
	 * Takes a raw body like its neighbours, and the bill data arrives wrapped in
	 * HttpResultWrapper.
	 */
	@POST("selling_area/details")
	Call<HttpResultWrapper<MyBillResultBean>> queryMyBill(@Body RequestBody body);

	/**
	 * Because the parameter is BaseDTO<Object>, any payload type compiles here. The reply reuses
	 * MyBusinessOverviewResultBean rather than having its own class.
	 */
	@POST("selling_area/qry_send")
	Call<MyBusinessOverviewResultBean> queryGiveInInfo(
			@Body BaseDTO<Object> body);

	/**
	 * Takes the raw BaseDTO type, so the payload type is not checked at compile time.
	 */
	@POST("selling_area/qryOffer")
	Call<HttpResultWrapper<ModifyCurrentBean>> queryCurrentCombo(
			@Body BaseDTO body);

	/**
	 * The history list comes back inside HttpResultWrapper<GiveInHistoryBean>.
	 */
	@POST("selling_area/qrySend_info")
	Call<HttpResultWrapper<GiveInHistoryBean>> queryPresent(
			@Body RequestBody body);

	/**
	 * The details of the gift travel in the GiveinSendDTO payload. Only an HttpResultBeanBase
	 * status is returned.
	 */
	@POST("selling_area/send_offer")
	Call<HttpResultBeanBase> giveIn(@Body BaseDTO<GiveinSendDTO> body);

	/**
	 * 下发消息推送已读 跳过消息
	 */
	@POST("jpush/read_push")
	Call<HttpResultBeanBase> handleJpush(@Body BaseDTO body);

	/**
	 * 获取零售助手版本信息请求参数
	 */
	@POST("client/version_upgrade")
	Call<UpdateResultBean> checkUpdate(@Body BaseDTO body);

	/**
	 * Paging and filter fields go in OrderListDTO inside BaseDTO, and the orders come back wrapped
	 * in HttpResultWrapper.
	 */
	@POST("my/get_order_list")
	Call<HttpResultWrapper<OrderBean>> getOrderList(
			@Body BaseDTO<OrderListDTO> body);

	// 获取我的地址
	@POST("my/get_addresses")
	Call<HttpResultWrapper<AddressesResultBean>> getAddresses(
			@Body BaseDTO<AddressDTO> body);

	// 新增地址
	@POST("my/add_address")
	Call<HttpResultWrapper<AddAddressResultBean>> addAddress(
			@Body BaseDTO<AddressesResultBean.AddressData> body);

	// 删除地址
	@POST("my/del_address")
	Call<HttpResultBeanBase> deleteAddress(@Body BaseDTO<AddressDTO> body);

	// 编辑地址
	@POST("my/edit_address")
	Call<HttpResultBeanBase> editAddress(
			@Body BaseDTO<AddressesResultBean.AddressData> body);

	// 获取地址中的省市区的id
	@POST("my/get_area")
	Call<HttpResultWrapper<AreaResultBean>> getArea(
			@Body BaseDTO<GetAreaDTO> body);

	/**
	 * Sends a BaseHeaderDTO rather than a BaseDTO, so whatever that class serializes to makes up
	 * the whole request body.
	 */
	@POST("jpush/qry_push")
	Call<HttpResultWrapper<MessageResultBean>> queryMessage(
			@Body BaseHeaderDTO body);

	/**
	 * Takes the raw BaseDTO, like queryCurrentCombo, and the page address comes back inside
	 * GetPageUrlBean.
	 */
	@POST("my/get_page_url")
	Call<HttpResultWrapper<GetPageUrlBean>> getPageUrl(@Body BaseDTO body);

	// 邀请有礼
	@POST("invitation/add_order")
	Call<HttpResultBeanBase> sendInvitation(
			@Body BaseDTO body);

	// 查询停开机状态
	@POST("selling_area/user_state")
	Call<HttpResultWrapper<StopOpenBean>> queryServiceState(
			@Body BaseDTO<Object> body);

	// 停开机办理
	@POST("selling_area/stop_prod")
	Call<HttpResultBeanBase> requestStopOpenService(
			@Body BaseDTO<StopOpenDTO> body);

	// 微信接口
	@POST(LURLInterface.URL_wei_xin_payment)
	Call<WeiXinPaymentBen> WeiXin(@Body BaseDTO<GetWXpayInfoDTO> body);

	/**
	 * 有你购的注册
	 */
	@POST("younigou/register")
	Call<YouNiGuoBean> getYouNiGuo(@Body RequestBody body);

	/**
	 * 查询用户数据包
	 */
	@POST("order_flow/query_user_pa")
	Call<DataPackageBeanNew> queryDataPackage(@Body RequestBody body);

	// 调用api确认接收
	@POST("order_flow/dis_play_call")
	Call<HttpResultBeanBase> getDisplayOrderInfo(
			@Body RequestBody body);

	/**
	 * 请求用户的套餐资费
	 */
	@POST("index/get_menu")
	Call<TaoCanZiFeiBean> getTaoCanZiFeiInfo(@Body RequestBody body);

	// 获取充值卡的金额列表
	@POST("selling_area/get_payment_info")
	Call<ChargeItemNew> getChargeList(@Body RequestBody body);

	/**
	 * 更改个人密码
	 */
	@POST(LURLInterface.URL_MiMAXIUGAI)
	Call<HttpResultBeanBase> changePWD(@Body RequestBody body);

	/**
	 * 获取要不要响铃
	 */
	@POST("order_flow/call_reminder")
	Call<RingBean> getRingInfo(@Body RequestBody jsonObject);

	/**
	 * The leading slash makes Retrofit resolve this path from the root of the base URL's host,
	 * dropping any path segments the base URL carries, unlike the slash-less paths around it.
	 */
	@POST("/order_flow/switch_reminder")
	Call<HttpResultBeanBase> getOrderRingInfo(@Body RequestBody jsonObject);

	/**
	 * 更改已读状态
	 */
	@POST("order_flow/changeRead_status")
	Call<RingBean> getRead(@Body RequestBody jsonObject);

	/**
	 * 获取是抢单还是改套餐
	 */
	@POST("order_flow/modify_order_package")
	Call<DataFloweOrderBean> getOrderFloweInfo(@Body RequestBody body);

	/**
	 * 查询来电显示
	 */
	@POST("order_flow/query_display")
	Call<CallDisplayBean> getDisplayInfo(
			@Body RequestBody requestBody);

	/**
	 * 获取支付宝H5支付的url
	 */
	@POST("in_line/payment_submit_api")
	Call<HttpResultWrapper<PaymentSubmitApiBean>> getAlipayInfo(
			@Body RequestBody requestBody);

	/**
	 * 云之讯呼叫
	 */
	@POST("query/yunzhixun")
	Call<YunZhiXunResultBean> getYunZhiXun(
			@Body RequestBody requestBody);

	/**
	 * 充值卡充值
	 */
	@POST("pay_card/to_pay")
	Call<HttpResultBeanBase> chongZhiKa(@Body RequestBody body);

	/**
	 * 微信接口
	 */
	@POST(LURLInterface.URL_wei_xin_payment)
	Call<WeiXinPaymentBen> WeiXinEncrypt(@Body EncryptDTO body);

	/**
	 * Unlike the other LURLInterface constants used in this interface, URL_get_MSM is a bare path,
	 * so it resolves against the Retrofit base URL instead of overriding it.
	 */
	@POST(LURLInterface.URL_get_MSM)
	Call<HttpResultBeanBase> getMsm(@Body RequestBody jsonObject);

	/**
	 * The path is a literal here. LURLInterface keeps the same path in the full-URL constants
	 * URL_reset_password and URL_MIMA_CHONGZHI, so edits must be made in both places.
	 */
	@POST("selling_area/reset_password")
	Call<HttpResultBeanBase> getWangJiMiMaInfo(
			@Body RequestBody jsonObject);

	/**
	 * 获取京东的url
	 */
	@POST("https://api.shop.example/out_line/jing_dong_payment")
	Call<JingDongPayBen> getJD(@Body BaseDTO<GetJDpayInfoDTO> body);

}
