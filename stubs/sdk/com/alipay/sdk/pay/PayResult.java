// Stand-in for the Alipay SDK's PayResult: parses "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.pay;

public class PayResult {

    private String resultStatus;
    private String memo;

    public PayResult(String rawResult) {
        for (String part : rawResult.split("\\};")) {
            int eq = part.indexOf("={");
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 2);
            if (value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            // Only resultStatus and memo are kept and the result part is dropped, whereas the
            // Alipay demo's PayResult keeps it for getResult.
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
