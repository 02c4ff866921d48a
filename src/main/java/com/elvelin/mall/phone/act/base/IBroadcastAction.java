/*
 * Action name strings shared as interface constants, each tagged with
 * StaticReflectUtils.FilterAction(isSupport = true); what that annotation triggers is defined in
 * StaticReflectUtils, not here. Values are plain dotted strings: some use the
 * com.elvelin.mall.phone.act prefix and others a shorter com.elvelin one.
 */
package com.elvelin.mall.phone.act.base;

import com.elvelin.mall.phone.act.utils.StaticReflectUtils;

public interface IBroadcastAction {

    /**
     * All fourteen constants carry isSupport = true, so a new constant without this annotation
     * would be the only one that differs.
     */
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_EMPTY_CART            = "com.elvelin.empty.cart";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_LOGIN                 = "com.elvelin.mall.phone.act.login";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_SHOPPINGCART_NUM_ADD  = "com.elvelin.mall.phone.act.shoppingcart_num_add";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_SUBMIT_ORDER          = "com.elvelin.submit.order";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_LOGOUT                = "com.elvelin.mall.phone.act.logout";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_TAB_1                 = "com.elvelin.tab1";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_TAB_2                 = "com.elvelin.tab2";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_TAB_3                 = "com.elvelin.tab3";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_TAB_4                 = "com.elvelin.tab4";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_TAB_5                 = "com.elvelin.tab5";
    /**
     * Unlike the rest, ends in an underscore rather than a final word.
     */
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_HTTP_BASE             = "com.elvelin.mall.phone.act_";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_SELL_AFTER            = "com.elvelin.mall.phone.act.sell";
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_EXIT                  = "com.elvelin.exit";                                                                                    //退出app
    /**
     * Shares the trailing comment of ACTION_EXIT but holds a different value, so the two are
     * distinct actions.
     */
    @StaticReflectUtils.FilterAction(isSupport = true)
    public static final String ACTION_EXIT_MOBILE           = "com.elvelin.exit.mobile";                                                                             //退出app
    
}
