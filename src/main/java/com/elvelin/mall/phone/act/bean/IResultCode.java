/*
 * Result code constants; HttpResultBeanBase implements this interface so it can use them
 * unqualified as switch labels and in its isCODE_ checks.
 */
package com.elvelin.mall.phone.act.bean;

public interface IResultCode {
    public static final int CODE_200 = 200;//成功
    public static final int CODE_300 = 300;//命令字段错误
    public static final int CODE_400 = 400;//命令参数错误
    public static final int CODE_401 = 401;//权限错误或未登陆
    public static final int CODE_402 = 402;//token过期或为空
    public static final int CODE_500 = 500;//逻辑错误
    public static final int CODE_501 = 501;//调用外接口错误
    public static final int CODE_503 = 503;//网络访问错误
    public static final int CODE_600 = 600;//手机号错误
}
