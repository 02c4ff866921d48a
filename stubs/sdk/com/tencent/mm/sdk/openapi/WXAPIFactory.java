// Stand-in for the WeChat SDK's WXAPIFactory: no WeChat app, no payment; a complete request from
// a registered app id is recorded in lastReq (for tests) and nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static volatile PayReq lastReq;

    public static IWXAPI createWXAPI(Context context, final String appId) {
        return new IWXAPI() {
            private String registeredId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredId = id;
                return !TextUtils.isEmpty(id);
            }

            @Override
            public boolean sendReq(PayReq req) {
                if (TextUtils.isEmpty(registeredId) || !registeredId.equals(req.appId)
                        || TextUtils.isEmpty(req.partnerId) || TextUtils.isEmpty(req.prepayId)
                        || TextUtils.isEmpty(req.packageValue) || TextUtils.isEmpty(req.nonceStr)
                        || TextUtils.isEmpty(req.timeStamp) || TextUtils.isEmpty(req.sign)) {
                    return false;
                }
                lastReq = req;
                return true;
            }
        };
    }
}
