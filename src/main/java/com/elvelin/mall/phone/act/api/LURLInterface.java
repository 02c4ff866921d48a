/*
 * Collects the backend endpoint addresses as string constants. Most are URL_BASE plus a path.
 * Others are full URLs written out by hand, or, in URL_get_MSM's case, a bare path. Interface
 * fields are implicitly public static final, so the explicit final adds nothing. Every value is a
 * compile-time constant expression, which lets ApiService place these constants inside @POST
 * annotations. When used that way, a full URL overrides the Retrofit base URL, while a bare path
 * such as URL_get_MSM resolves against it. Several constants share a value: for example,
 * URL_SHENGCHENG_YAOQINGMA and URL_YAOQING_YOULI_SHENGCHENG hold the same address, so changing one
 * endpoint can mean editing each twin too.
 */
package com.elvelin.mall.phone.act.api;

/**
 * 拼接URL和接口名称
 */
public interface LURLInterface {

	/**
	 * This is the root of every composed constant below. Its trailing slash is what separates host
	 * from path in each URL_BASE + "..." value, which is why those paths begin without a slash.
	 * The concatenation happens at compile time and the result is inlined into the classes that
	 * use it, so a changed URL_BASE reaches another class only when that class is recompiled.
	 */
	String URL_BASE = "http://api.shop.example/";

	/**
	 * 登录
	 */
	final String URL_login = URL_BASE + "index/login";

	/**
	 * 获取首页信息
	 */
	final String URL_get_index = URL_BASE + "index/get_index";

	/**
	 * 校验货机验证码
	 */
	final String URL_check_sms_security_code = URL_BASE
			+ "selling_area/check_sms_security_code";

	/**
	 * 获取货机验证码
	 */
	final String URL_get_sms_security_code = URL_BASE
			+ "selling_area/get_sms_security_code";

	/**
	 * 套餐变更接口
	 */
	final String URL_change_offer = URL_BASE + "selling_area/change_offer";
	/**
	 * 获取充值列表
	 */
	final String URL_get_charge_list_url = URL_BASE
			+ "selling_area/get_payment_info";
	/**
	 * 注册
	 */
	final String URL_register = URL_BASE + "index/register";
	/**
	 * 获取商户概况
	 */
	final String URL_get_mybussiness_overview_url = URL_BASE
			+ "selling_area/overview";
	/**
	 * 获取历史充值记录
	 */
	final String URL_get_mybussiness_history_url = URL_BASE
			+ "selling_area/payment_history";
	/**
	 * 我的账单
	 */
	final String URL_get_mybussiness_bill_url = URL_BASE
			+ "selling_area/details";
	/**
	 * Composed like its neighbours, as URL_BASE followed by a selling_area path, and fixed to one
	 * full address at compile time. No request in ApiService uses this path.
	 */
	final String URL_get_mybussiness_certain_url = URL_BASE
			+ "selling_area/certain_business";
	/**
	 * 充值提交接口
	 */
	final String URL_payment_submit_url = URL_BASE
			+ "selling_area/payment_submit";
	/**
	 * 赠送话费信息
	 */
	final String URL_givein_infos = URL_BASE + "selling_area/qry_send";
	/**
	 * 当月赠送话费/返佣
	 */
	final String URL_current_combo = URL_BASE + "selling_area/qryOffer";
	/**
	 * 赠送话费记录
	 */
	final String URL_givein_history = URL_BASE + "selling_area/qrySend_info";
	/**
	 * 商户赠送话费申请
	 */
	final String URL_givein = URL_BASE + "selling_area/send_offer";
	/**
	 * 下发消息推送已读 跳过消息
	 */
	final String URL_XIAOXI_CHULI = URL_BASE + "jpush/read_push";
	/**
	 * 获取零售助手最新版本信息
	 */
	final String URL_client_version_upgrade = URL_BASE
			+ "client/version_upgrade";
	/**
	 * 获取我购买的商品信息列表
	 */
	final String URL_get_order_list = URL_BASE + "my/get_order_list";
	/**
	 * 取消购买
	 */
	final String URL_order_cancel = URL_BASE + "my/order_cancel";
	/**
	 * 确认收货
	 */
	final String URL_order_submit = URL_BASE + "my/order_submit";
	/**
	 * 消息列表
	 */
	final String URL_XIAOXI_CHAXUN = URL_BASE + "jpush/qry_push";

	/**
	 * 购买可参与的活动列表
	 */
	final String URL_get = URL_BASE + "goods/get";
	/**
	 * 获取商品详情
	 */
	final String URL_get_details = URL_BASE + "goods/get_details";
	/**
	 * 查询商品库存
	 */
	final String URL_check_stock = URL_BASE + "goods/check_stock";
	/**
	 * 查询物流信息
	 */
	final String URL_get_logistics_tracking = URL_BASE
			+ "my/get_logistics_tracking";
	/**
	 * 获取地址数据
	 */
	final String URL_get_addresses = URL_BASE + "my/get_addresses";
	/**
	 * 新增地址
	 */
	final String URL_add_address = URL_BASE + "my/add_address";
	/**
	 * 编辑地址
	 */
	final String URL_edit_address = URL_BASE + "my/edit_address";
	/**
	 * 删除地址
	 */
	final String URL_del_address = URL_BASE + "my/del_address";
	/**
	 * 获取地址中的省市区的id
	 */
	final String URL_get_area = URL_BASE + "my/get_area";
	/**
	 * 获取有礼页地址
	 */
	final String URL_get_page_url = URL_BASE + "my/get_page_url";

	/**
	 * 获取售后原因
	 */
	final String URL_get_service_causes = URL_BASE + "my/get_service_causes";

	/**
	 * 提交资费变更申请
	 */
	final String URL_SERVICE_SUBMIT = URL_BASE + "my/service_submit";
	/**
	 * 获取商品订单详情
	 */
	final String URL_get_order_details = URL_BASE + "my/get_order_details";

	/**
	 * 获取渠道配件
	 */
	final String URL_get_terminal_fittings = URL_BASE
			+ "channel/get_terminal_fittings";

	/**
	 * 获取锁码
	 */
	final String URL_get_contract_card_no = URL_BASE
			+ "channel/get_contract_card_no";
	/**
	 * 有礼页
	 */
	final String URL_SHARSDK = URL_BASE + "activities/share";

	/**
	 * 数据包快销中
	 */
	final String URL_DATAPACKAGE_QUERY = URL_BASE + "order_flow/query_order_package";

	/**
	 * 数据包市场发布
	 */
	final String URL_DATAMARKETRELEASE = URL_BASE + "exchange/add_exchange";

	/**
	 * 数据包市场申请
	 */
	final String URL_DATAMARKETREQUEST = URL_BASE + "exchange/qry_exchange";

	/**
	 * 我的有礼里的5个子模块的数据
	 */
	final String URL_get_newbie_guide_map = URL_BASE
			+ "index/get_newbie_guide_map";
	/**
	 * 搜索结果
	 */
	final String URL_search_result = URL_BASE + "search/result";
	/**
	 * 搜索参数
	 */
	final String URL_get_search_params = URL_BASE + "search/get_search_params";
	/**
	 * An index path under URL_BASE, set between the search and register-protocol constants. Like
	 * the rest, it is joined into a single constant when compiled.
	 */
	final String URL_get_conver = URL_BASE + "index/get_conver";
	/**
	 * 注册协议
	 */
	final String URL_register_protocol = URL_BASE
			+ "page/register_protocol.html";
	/**
	 * 生成邀请码
	 */
	final String URL_SHENGCHENG_YAOQINGMA = URL_BASE + "invitation/add_code";

	/**
	 * 二维码扫码活动查询
	 */
	final String URL_ERWEIMACHAXUN = URL_BASE + "qr_code/qry_qrcode";

	/**
	 * 邀请有礼
	 */
	final String URL_YAOQING_YOULI_LANJIE = URL_BASE + "invitation/add_order";

	/**
	 * 邀请有礼
	 */
	final String URL_YAOQING_YOULI_CHAXUN = URL_BASE + "invitation/qry_order";

	/**
	 * 邀请有礼 生成邀请码
	 */
	final String URL_YAOQING_YOULI_SHENGCHENG = URL_BASE + "invitation/add_code";
	/**
	 * 获取验证码
	 */
	final String URL_get_MSM = "login/get_sms_code";
	/**
	 * 获取支付宝url
	 */
	final String URL_get_alipay_info = URL_BASE + "in_line/payment_submit_api";
	/**
	 * 重置密码
	 */
	final String URL_reset_password = URL_BASE + "selling_area/reset_password";

	/**
	 * 事件上报
	 */
	final String URL_common_event_report = URL_BASE + "common/event_report";

	/**
	 * 签到
	 */
	final String URL_QIANDAO = URL_BASE + "sign/judge_sign";
	/**
	 * 查询签到
	 */
	final String URL_QIANDAO_CHAXUN = URL_BASE + "sign/get_sign";
	/**
	 * 附卡管理
	 */
	final String URL_FUKA_GUANLI_ADD_DELETE = URL_BASE
			+ "selling_area/update_family_group";
	/**
	 * 附卡查询
	 */
	final String URL_FUKA_GUANLI_QUERY = URL_BASE
			+ "selling_area/qry_family_group";
	/**
	 * 获取充值金额接口
	 */
	final String URL_get_PAY_MONEY = URL_BASE + "out_line/get_recharge";

	/**
	 * 呼叫转移
	 */
	final String URL_HUJIAO_ZHUANYI = URL_BASE + "selling_area/call_transfer";

	/**
	 * 微信接口
	 */
	final String URL_wei_xin_payment = "https://pay.shop.example/out_line/wei_xin_payment";
	/**
	 * Holds the same address as URL_YAOQING_YOULI_LANJIE, and ApiService.sendInvitation posts to
	 * the same invitation/add_order path as a relative path. All three must change together if
	 * that endpoint moves.
	 */
	final String URL_WAP_POST = URL_BASE + "invitation/add_order";

	/**
	 * 话费查询
	 */
	final String URL_WAP_TQ = "http://m.shop.example/app/number/option/new/?provinceName=%E5%8C%97%E4%BA%AC%E5%B8%82&regionName=%E5%B8%82%E8%BE%96%E5%8C%BA&amount=1&officeId=1&agentsId=4&productId=0&provinceId=11&regionId=1101&assId=11&type=90208";
	/**
	 * 物流查询
	 */
	final String URL_WULIU_CHAXUN = URL_BASE + "zt/get_zt_detail";
	/**
	 * 专用电子券
	 */
	final String URL_WAP_ZYDZ = "http://m.shop.example/app/number/option/new/?provinceName=%E5%8C%97%E4%BA%AC%E5%B8%82&regionName=%E5%B8%82%E8%BE%96%E5%8C%BA&amount=1&officeId=1&agentsId=4&productId=0&provinceId=11&regionId=1101&assId=25&type=00000";
	/**
	 * 百合网
	 */
	final String URL_WAP_BAIHE = "http://m.shop.example/app/number/option/new/marriage/baihe";

	/**
	 * 地址管理
	 */
	final String URL_WAP_submit = "http://m.shop.example/wap/ajax/address/managerAddress";

	/**
	 * apkURL
	 */
	final String URL_APK_ADDRESS = "http://shop.example/mallPortal/help/index/phone";

	/**
	 * 我的套餐资费
	 */
	final String WO_TAOCAN = "http://api.shop.example/index/get_menu";

	/**
	 * 有你购请求
	 */
	final String YOUNIGOU_HUODONG = "http://api.shop.example/younigou/register";
	/**
	 * 修改个人密码
	 */
	final String URL_MiMAXIUGAI = "http://api.shop.example/selling_area/modify_password";

	/**
	 * 修改个人密码
	 */
	final String URL_CHANGEPWD = "";

	/**
	 * 停开机状态查询
	 */
	final String URL_TINGKAIJI = "http://api.shop.example/selling_area/user_state";
	/**
	 * 停开机办理
	 */
	final String URL_TINGKAIJI_OK = "http://api.shop.example/selling_area/stop_prod";

	/**
	 * 数据包转增申请
	 */
	final String URL_Modify_Order_Package = "http://api.shop.example/order_flow/modify_order_package";

	/**
	 * 充值卡充值
	 */
	final String URL_CHONGZHIKA_CHONGZHI = "http://api.shop.example/pay_card/to_pay";

	/**
	 * 忘记密码
	 */
	final String URL_MIMA_CHONGZHI = "http://api.shop.example/selling_area/reset_password";

	/**
	 * Written out in full, like WO_TAOCAN, URL_MiMAXIUGAI and the other complete URLs above, so
	 * editing URL_BASE leaves it unchanged. It points at a different host than URL_BASE.
	 */
	final String URL_WAP_didi="http://m.shop.example/app/toCode";
}
