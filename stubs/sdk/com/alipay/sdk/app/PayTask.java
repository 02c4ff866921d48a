// Stand-in for the Alipay SDK's PayTask: no payment happens, every pay answers unpaid (6001)
// unless a test has set the next result with setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** Tests only: the next pay() returns this raw result string once. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : UNPAID;
            nextResult = null;
            return result;
        }
    }
}
