/*
 * Opens the ShareSDK one-key share panel with the caller's title, text and local image, and fills
 * the links, site name, notification and network image with fixed values.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.elvelin.mall.phone.act.R;

public class ShareSDKUtils{
	public static void showShare(Context context, String title, String content, String imgpath, PlatformActionListener callback){
		    // The SDK is initialised on every call, before the share object is built.
		    ShareSDK.initSDK(context);
		    OnekeyShare oks = new OnekeyShare();
		    //关闭sso授权
		    oks.disableSSOWhenAuthorize(); 

		    // 分享时Notification的图标和文字
            oks.setNotification(R.drawable.ic_launcher, "Demo商城");  
			// title标题
			oks.setTitle(title);
			// titleUrl是标题的网络链接
			oks.setTitleUrl("http://shop.example/mallPortal/help/index/phone");
			// text是分享文本
			oks.setText(content);
			// imagePath是图片的本地路径
			oks.setImagePath(imgpath);
			// url是分享内容的链接
			oks.setUrl("http://shop.example/mallPortal/help/index/phone");
			// comment是我对这条分享的评论
			oks.setComment("");
			// site是分享此内容的网站名称
			oks.setSite("Demo商城");
			// siteUrl是分享此内容的网站地址
			oks.setSiteUrl("http://shop.example/mallPortal/help/index/phone");
			// imageUrl是图片的网络路径
            oks.setImageUrl("http://appapi.shop.example/logo.png");

			// 设置自定义的外部回调
			if(callback != null)
		    oks.setCallback(callback);

		    // show comes last so that every setting above is already applied when the panel opens.
		    oks.show(context);
	}
}
