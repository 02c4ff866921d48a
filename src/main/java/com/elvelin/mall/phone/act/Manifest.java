/*
 * Exposes one custom permission name as a string constant.
 */
package com.elvelin.mall.phone.act;

public final class Manifest { 
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.elvelin.mall.phone.act.permission.JPUSH_MESSAGE";
    }
}
