/*
 * Endpoint strings held as interface constants, which Java makes implicitly public, static and
 * final; as compile-time constants they can be inlined into classes that read them, so a changed
 * value reaches those classes only when they are recompiled. Most values are relative paths.
 * URL_BASE, URL_wei_xin_payment, URL_APK_ADDRESS, URL_JingDong_pay and every URL_WAP_ entry except
 * URL_WAP_POST are full addresses with a scheme. Some names share one value, so editing one of
 * them does not change its twin.
 */
package com.elvelin.mall.phone.act.api;

public interface LURLInterfaceNew {

	/**
	 * Ends in a slash, and most relative paths below start without one, so plain concatenation
	 * such as URL_BASE + URL_login puts exactly one slash between base and path.
	 */
	String URL_BASE								= "http://appapi.shop.example/";
	String URL_register							= "index/register";
	String URL_login 							= "index/login";
	/**
	 * Same value as URL_MIMA_CHONGZHI further down.
	 */
	String URL_reset_password					= "selling_area/reset_password";
	String URL_get_search_params				= "search/get_search_params";
	String URL_search_result					= "search/result";
	String URL_get_index						= "index/get_index";
	String URL_get							 	= "goods/get";
	String URL_get_details 						= "goods/get_details";
	String URL_get_conver						= "index/get_conver";
	String URL_get_newbie_guide_map				= "index/get_newbie_guide_map";
	String URL_client_version_upgrade			= "client/version_upgrade";
	String URL_common_event_report				= "common/event_report";
	String URL_get_addresses					= "my/get_addresses";
	String URL_check_stock						= "goods/check_stock";
	String URL_order_submit						= "my/order_submit";
	String URL_get_page_url						= "my/get_page_url";
	String URL_get_order_list					= "my/get_order_list";
	String URL_get_order_details				= "my/get_order_details";
	String URL_order_cancel						= "my/order_cancel";
	String URL_get_service_causes 				= "my/get_service_causes";
	String URL_SERVICE_SUBMIT					= "my/service_submit";
	String URL_get_logistics_tracking 			= "my/get_logistics_tracking";
	String URL_get_area 						= "my/get_area";
	String URL_edit_address 					= "my/edit_address";
	String URL_add_address 						= "my/add_address";
	String URL_del_address 						= "my/del_address";
	String URL_get_contract_card_no = "channel/get_contract_card_no";
	String URL_CHANGEPWD = "";
	/**
	 * 支付宝支付下单
	 */
	String URL_get_alipay_info = "in_line/payment_submit_api";
	
	/**
	 * 微信支付下单
	 */
	String URL_wei_xin_payment = "http://dlapp.shop.example/out_line/wei_xin_payment";
	
	/**
	 * Named without the URL_ prefix but holds a relative path like its neighbours.
	 */
	String WO_TAOCAN 						= "index/get_menu";//获取金牛用户菜单

	/**
	 * This block, up to URL_check_sms_security_code, shares the selling_area segment;
	 * URL_get_terminal_fittings below uses channel instead.
	 */
	String URL_get_mybussiness_history_url		= "selling_area/payment_history";//缴费历史
	String URL_get_mybussiness_overview_url		= "selling_area/overview";//我的业务概览
	String URL_get_mybussiness_bill_url			= "selling_area/details" ;//当月账单
	String URL_payment_submit_url				= "selling_area/payment_submit";//充值
	String URL_get_mybussiness_certain_url		= "selling_area/certain_business";//确定业务
	String URL_get_charge_list_url				= "selling_area/get_payment_info";//充值赠送列表
	String URL_get_sms_security_code			= "selling_area/get_sms_security_code";//获取验证码
	/**
	 * Segments such as qryOffer and, below, qrySend_info, query_Picture and changeRead_status mix
	 * letter case; keep the case exactly as written when editing.
	 */
	String URL_current_combo                    = "selling_area/qryOffer";//查询当前套餐信息接口
	String URL_change_offer                     = "selling_area/change_offer";//金牛用户变更产品包
	String URL_check_sms_security_code          = "selling_area/check_sms_security_code";//验证动态码
	String URL_get_terminal_fittings            = "channel/get_terminal_fittings";//查询终端配件
	
	//大魔王
	String URL_givein_infos							= "selling_area/qry_send";//查询可赠送月份信息 
	String URL_givein_history						= "selling_area/qrySend_info";//已赠送月份信息 
	String URL_givein								= "selling_area/send_offer";//赠送月份信息 
	
	String URL_SHARSDK					= "activities/share";//app分享记录信息
	/**
	 * A full address with a scheme, not a path to append to URL_BASE.
	 */
	String URL_APK_ADDRESS          	= "http://shop.example/mallPortal/help/index/phone";// APK下载地址
	
	
	String URL_WAP_submit		= "http://m.shop.example/wap/ajax/address/managerAddress";
	
	// 获取首页图片接口
	String URL_get_HOME_PICTURE            = "index/query_Picture";
	
	//首页回调接口
	String URL_query_Picture                           =   "/index/query_Picture";
	
	// 签到
	String URL_QIANDAO       = "/sign/judge_sign";              //签到
	/**
	 * One of four relative paths here that begin with a slash, along with URL_QIANDAO,
	 * URL_query_Picture and URL_CALL_REM_LIST; the other relative paths start directly with the
	 * segment name.
	 */
	String URL_QIANDAO_CHAXUN   =   "/sign/get_sign";             //用来查询是否已签到
	
	/**
	 * Same path as URL_reset_password; both names hold one string.
	 */
	String URL_MIMA_CHONGZHI          =  "selling_area/reset_password";           //密码重置
	
	//实时话费
	String URL_MiMAXIUGAI          = "selling_area/modify_password";               //密码修改
	String URL_TINGKAIJI           = "selling_area/user_state";                    //停开机接口
	String URL_TINGKAIJI_OK        = "selling_area/stop_prod";                   //停开机操作接口
	
	//点卡
	String URL_CHONGZHIKA_CHONGZHI = "pay_card/to_pay";                           //点卡充值接口
	
	String URL_DISPLAY_QUERY       = "order_flow/query_display";                   //服务展示查询接口
	String URL_DISPLAY_ORDER       = "order_flow/dis_play_call";                   //服务展示订购接口
	
	//流量提醒
	String URL_CALL_REM				=  "order_flow/call_reminder";                  //流量提醒维护接口
	String URL_CALL_REM_ISREAD      =  "order_flow/changeRead_status";                   //流量提醒是否阅读
	String URL_CALL_REM_LIST        =  "/order_flow/switch_reminder";                //流量是否提醒接口
	// 数据包
	String URL_DATAMARKETREQUEST			= "exchange/qry_exchange";                      //数据包流量请求接口
	String URL_DATAMARKETRELEASE			= "exchange/add_exchange";                      //数据包流量发布接口
	
	//二维码
	String URL_ERWEIMACHAXUN               = "qr_code/qry_qrcode";              //二维码查询接口
	
	//通用接口
	String URL_Modify_Order_Package       =  "order_flow/modify_order_package";   // 变更订购产品ID
	String URL_DATAPACKAGE_QUERY          =   "order_flow/query_order_package";   // 查询订购产品包
	
	String URL_XIAOXI_CHAXUN                   =  "jpush/qry_push";                     //消息推送查询
	String URL_XIAOXI_CHULI                    =  "jpush/read_push";                     //消息推送处理
	
	//有礼邀请
	String URL_YAOQING_YOULI_LANJIE            =   "invitation/add_order";                //邀请码下单
	/**
	 * Same value as URL_SHENGCHENG_YAOQINGMA, and URL_YAOQING_YOULI_LANJIE above shares its value
	 * with URL_WAP_POST.
	 */
	String URL_YAOQING_YOULI_SHENGCHENG        =   "invitation/add_code";              
	String URL_YAOQING_YOULI_CHAXUN            =   "invitation/qry_order";                  //邀请记录查询
	
	// 呼叫转移
	String URL_HUJIAO_ZHUANYI                 = "selling_area/call_transfer";   
	
	
	// 魔王id变更接口
	String URL_DATAPACKAGE_QUERY_NEW          = "order_flow/query_user_pa";
	
	// 云筑窝网接口
	String URL_YUNZHIXUN_QUERY                = "query/yunzhixun";                   //云筑窝网 获取链接认证
	
	//生成邀请码
	String URL_SHENGCHENG_YAOQINGMA           = "invitation/add_code";             
	
	String YOUNIGOU_HUODONG          ="younigou/register";
	
	
	
	/**
	 * Points at an .html page rather than an action-style path.
	 */
	String URL_register_protocol		= "page/register_protocol.html";
	
	
	String URL_get_MSM = "login/get_sms_code";
	String URL_get_PAY_MONEY = "out_line/get_recharge";//(非上网本)账户支付
	/**
	 * Equals URL_BASE followed by out_line/jing_dong_payment, written out in full instead of as a
	 * relative path.
	 */
	String URL_JingDong_pay = "http://appapi.shop.example/out_line/jing_dong_payment";//新京东支付  非上网本
	
	/**
	 * 下单
	 */
	String URL_WAP_POST = "invitation/add_order";
	
	/**
	 * Carries a fixed, percent-encoded query string, so changing any parameter means editing this
	 * literal; the values stay encoded as written.
	 */
	String URL_WAP_TQ = "http://m.shop.example/app/number/option/new/?provinceName=%E5%8C%97%E4%BA%AC%E5%B8%82&regionName=%E5%B8%82%E8%BE%96%E5%8C%BA&amount=1&officeId=1&agentsId=4&productId=0&provinceId=11&regionId=1101&assId=11&type=90208";
	
	String URL_WAP_BAIHE = "http://m.shop.example/app/number/option/new/marriage/baihe";
	
	/**
	 * Identical to URL_WAP_TQ except for its assId and type values.
	 */
	String URL_WAP_ZYDZ = "http://m.shop.example/app/number/option/new/?provinceName=%E5%8C%97%E4%BA%AC%E5%B8%82&regionName=%E5%B8%82%E8%BE%96%E5%8C%BA&amount=1&officeId=1&agentsId=4&productId=0&provinceId=11&regionId=1101&assId=25&type=00000";
	
	String URL_WAP_didi = "http://m.shop.example/app/toCode";
	
}
