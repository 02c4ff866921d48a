// Stand-in for ShareSDK's OnekeyShare: keeps what was set; show() shares nothing and records the
// share's values in lastShare (for tests).
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class OnekeyShare {

    public static volatile HashMap<String, String> lastShare;

    private final HashMap<String, String> params = new HashMap<String, String>();

    public void disableSSOWhenAuthorize() {
    }

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    /**
     * This stub ignores the listener, so no share outcome reaches it; ShareSDK's OnekeyShare keeps
     * it and reports each platform's result to it.
     */
    public void setCallback(PlatformActionListener callback) {
    }

    public void show(Context context) {
        lastShare = new HashMap<String, String>(params);
    }
}
