/*
 * Gathers integer constants used as request or operation identifiers, most of them hexadecimal
 * values spaced 0x1000 apart, with a few small plain integers. The class holds no instances and no
 * logic; other code compares its values to tell apart which payment, query or account operation a
 * result belongs to.
 */
package com.elvelin.mall.phone.act.config;

public class ThreadID {

	// 支付宝支付ID
	public static final int AliPayZhiFu_ID = 0x00090000;
	// 微信支付ID
	public static final int wei_xin_payment_ID = 0x00042000;
	
	// 充值卡充值ID
	public static final int ID_CHONGZHIKA_CHONGZHI = 0x00016000;
	// 更新ID
	public static final int ID_GENGXIN = 0x00029000;
	// 二维码查询ID
	public static final int ID_ERWEIMA_CHAXUN = 0x00022000;
	// 分享处里ID
	public static final int ID_FENXIANG_CHULI = 0x00028000;
	// 网页信息处理(活动)ID
	public static final int ID_XIAOXI_CHULI_ACT = 0x00026000;
	// 网页处理信息ID
	public static final int ID_XIAOXI_CHULI_WAP = 0x00027000;
	// 消息信息查询ID
	public static final int ID_XIAOXI_CHAXUN = 0x00025000;
	// 物流状态查询ID
	public static final int ID_WULIU_CHAXUN = 0x00024000;
	// 生成邀请码ID
	public static final int ID_SHENGCHENG_YAOQINGMA = 0x00023000;
	// 邀请有礼查询ID
	public static final int ID_YAOQING_YOULI_CHAXUN = 0x00021000;
	// 邀请有礼领取ID
	public static final int ID_YAOQING_YOULI_LANJIE = 0x00020000;
	// 邀请有礼生成邀请码ID
	public static final int ID_YAOQING_YOULI_SHENGCHENG = 0x00019000;
	// 签到有礼查询
	public static final int ID_QIANDAO_YOULI_CHAXUN = 0x00018000;
	// 签到有礼ID
	public static final int ID_QIANDAO_YOULI = 0x00017000;
	// 发布交易ID
	public static final int ID_LIULIANGSHICHANG_FABU_JIAOYI = 1;

	// 查询市场ID
	public static final int ID_LIULIANGSHICHANG_CHAXUN = 2;

	// 删除市场ID
	public static final int ID_LIULIANGSHICHANG_SHANCHU = 3;
	/**
	 * This field and the ones after it up to ORDER_FLOWE are public static but not final, so any
	 * class can reassign them; because they are not compile-time constants, they also cannot serve
	 * as case labels in a switch.
	 */
	public static int ID_GIVEIN = 0x00002000; // 赠予
	public static int BILL_HOSTORY = 0x00003000; // 账单历史记录
	public static int ID_MODIFY = 0x00004000; // 套餐变更
	public static int ID_GIVEIN_HOSTORY = 0x00005000; // 赠予记录
	public static int ID_CHANGEPWD = 0x00006000; // 修改密码
	public static int ID_CHARGEHISTORY = 0x00007000; // 充值历史
	public static int ID_CHARGEHISTORY_1700 = 0x00008000; // 1700充值历史
	public static int ID_HUJIAOZHUANYI = 0x00009000; // 呼叫转移
	public static int ID_MIMACHONGZHI = 0x00011000; // 密码重置
	public static int ID_TINGKAIJI = 0x00012000; // 停开机
	public static int ID_TINGKAIJI_OK = 0x00013000; // 停开机确认
	public static int ID_FUKA_GUANLI_QUERY = 0x00014000;// 副卡查询
	public static int ID_FUKA_GUANLI_ADD_DELETE = 0x00015000;// 副卡添加与删除
	/**
	 * YU_E equals ID_LIULIANGSHICHANG_FABU_JIAOYI (1) and ORDER_FLOWE equals
	 * ID_LIULIANGSHICHANG_CHAXUN (2), so a single handler that compares against both groups cannot
	 * tell those pairs apart by value.
	 */
	public static int YU_E = 1;
	public static int ORDER_FLOWE = 2;
	public static final int WANGJIMIMA_ID = 0x00001000; // 忘记密码ID
	public static final int ID_DATAPACKAGE = 0x00030000;//流量套餐查询ID 
	

	//京东支付ID
	public static final int JingDong_pay_ID = 0x00024078;
	/**
	 * 0x00031000 follows ID_DATAPACKAGE (0x00030000) in the 0x1000 spacing, whereas the payment
	 * IDs above use other steps, for example 0x00024078, which differs from ID_WULIU_CHAXUN
	 * (0x00024000) by only 0x78.
	 */
	public static final int paymoney_ID = 0x00031000;//paymoney
}
