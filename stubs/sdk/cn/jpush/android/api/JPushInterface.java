// Stand-in for JPush's JPushInterface: no push service; it never shows notifications of its own.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** callback: the SDK's TagAliasCallback; callers pass null. */
    public static void setAlias(Context context, String alias, Object callback) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
