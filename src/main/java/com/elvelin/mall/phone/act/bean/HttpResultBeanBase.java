/*
 * Base reply carrying a numeric code and an optional message. getMessage turns the pair into user
 * text, preferring the message and otherwise looking up a string resource for the code through
 * ASDApplication.getStr.
 */
package com.elvelin.mall.phone.act.bean;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;

public class HttpResultBeanBase implements IResultCode{
    /**
     * Integer.MIN_VALUE marks a code never set, and getMessage maps it to error_default.
     */
    private int code = Integer.MIN_VALUE;
    private String message;
    
    
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        String msg = "";
        // A message that ParamsCheckUtils.isNull does not flag wins over any code mapping; for
        // example, code 402 with a message that isNull flags falls through to error_402.
        if(!ParamsCheckUtils.isNull(message)){
            msg = message;
        }else{
            switch (code) {
            case Integer.MIN_VALUE:  // 未知错误
                msg = ASDApplication.getStr(R.string.error_default);
                break;
            case CODE_200:
                msg = ASDApplication.getStr(R.string.error_200);
                break;
            case CODE_300:
                msg = ASDApplication.getStr(R.string.error_300);
                break;
            case CODE_400:
                msg = ASDApplication.getStr(R.string.error_400);
                break;
            case CODE_401:
                msg = ASDApplication.getStr(R.string.error_401);
                break;
            case CODE_402:
                msg = ASDApplication.getStr(R.string.error_402);
                break;
            case CODE_500:
                msg = ASDApplication.getStr(R.string.error_500);
                break;
            case CODE_501:
                msg = ASDApplication.getStr(R.string.error_501);
                break;
            case CODE_503:
                msg = ASDApplication.getStr(R.string.error_503);
                break;
            case CODE_600:
                msg = ASDApplication.getStr(R.string.error_600);
                break;
            // Any code without its own case, such as 404, gets the same error_default text as an
            // unset code.
            default:
                msg = ASDApplication.getStr(R.string.error_default);
                break;
            }
           
        }
        return msg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Compares the code alone, so a code of 200 counts as success here whatever the message holds.
     */
    public final boolean isCODE_200() {
        return CODE_200 == code;
    }
    
    public final boolean isCODE_402() {
        return CODE_402 == code;
    }
}
