package com.elvelin.mall.phone.act.base;

/*
 * 功能列表 
 */

public interface GongNengLieBiao {
}
