package com.elvelin.mall.phone.act.ui.activity;

/**
 * 支付宝支付,确认支付
 */
public class AliPayQueRenAct extends SimpleBackActivity {

}
