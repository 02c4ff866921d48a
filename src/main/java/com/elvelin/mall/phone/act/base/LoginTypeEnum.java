/*
 * Two account login types, each carrying the int that value() returns: EnASDAccount 0,
 * EnMobileAccount 1.
 */
package com.elvelin.mall.phone.act.base;

/**
 * 用户登录账户类型
 */
public enum LoginTypeEnum {
    EnASDAccount(0),//用户登录账户类型：ASD账户
    EnMobileAccount(1);//用户登录账户类型：手机号，依附于ASD账户
    
    private int value = 0;  
    private LoginTypeEnum(int value) {  
        this.value = value;  
    } 
    public int value() {  
        return value;  
    }

}
