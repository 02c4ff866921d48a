// Stand-in for TalkingData's analytics agent TCAgent: events and page views are not sent anywhere.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
