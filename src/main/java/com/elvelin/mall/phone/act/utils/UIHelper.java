/*
 * Opens screens by building intents for SimpleBackActivity or SimpleBackDetailActivity, passing
 * the SimplePage to show under "KEY_PAGE" and optional title, source and URL extras. Some variants
 * set a login-needed flag for the opened activity to act on, while others check DataInstance login
 * state first. switchPage changes the page of an already running SimpleBackActivity without
 * starting a new activity.
 */
package com.elvelin.mall.phone.act.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elvelin.mall.phone.act.base.LoginTypeEnum;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackDetailActivity;

public class UIHelper {

    /**
     * 主要用于跳转 带返回按钮的页面
     * @param context
     * @param page
     */
	public static void startActivity(Context context, SimplePage page){
        // No new-task flag is set, so the context is expected to be an Activity.
        Intent intent = new Intent(context,SimpleBackActivity.class);
        intent.putExtra("KEY_PAGE",page);
        context.startActivity(intent);
    }
    public static void startDetailActivity(Context context, SimplePage page){
        Intent intent = new Intent(context, SimpleBackDetailActivity.class);
        intent.putExtra("KEY_PAGE",page);
        context.startActivity(intent);
    }


    /**
     * 切换Fragment，仅当activity是SimpleBackActivity时生效
     * @param act
     * @param page
     */
    public static void switchPage(Activity act, SimplePage page){
        // Any activity other than SimpleBackActivity is ignored.
        if (act == null || !(act instanceof SimpleBackActivity)){
            return;
        }
        // The new page is written into the activity's own intent before initFromIntent is invoked
        // on it.
        Intent intent = act.getIntent();
        intent.putExtra("KEY_PAGE",page);
        act.setIntent(intent);
        ((SimpleBackActivity) act).initFromIntent();
    }

    /**
     * 带登录检测的启动一个Activty
      * @param context
     * @param page
     */
    public static void startActivityWithLogin(Context context,SimplePage page) {
        Intent intent = new Intent(context,SimpleBackActivity.class);
        // The new-task flag lets a non-Activity context start it, and the activity is kept out of
        // the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Login is not checked here. The flag is passed on to the opened activity.
        intent.putExtra("KEY_IS_LOGIN_NEEDED", true);
        intent.putExtra("KEY_PAGE", page);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Fragment fragment, SimplePage page, int requestCode){
        // The fragment must be attached so that it has a context, and the result comes back to it
        // with requestCode.
        Intent intent = new Intent(fragment.getContext(),SimpleBackActivity.class);
        intent.putExtra("KEY_PAGE",page);
        fragment.startActivityForResult(intent,requestCode);
    }

    /**
     * 启动登录页面
     * @param context
     * @param loginType
     * @return 为true，表示尚未具备所需的登录状态
     */
	public static boolean startLoginActivity(Context context,LoginTypeEnum loginType)
	{
		boolean bNeedShowActivity = false;
		// Both branches open the Login page, and only the return value differs. EnASDAccount with
		// no ASD login returns true, while EnASDAccount with an ASD login, or any other login
		// type, returns false.
		if ( ( LoginTypeEnum.EnASDAccount == loginType && !DataInstance.getInstance().isAsdLogin() ) ||
			 ( LoginTypeEnum.EnMobileAccount == loginType && !DataInstance.getInstance().isMobileLogin())){
			startActivity(context, SimplePage.Login);
			bNeedShowActivity = true;
		}else{
			startActivity(context,SimplePage.Login);
			bNeedShowActivity = false;
		}
		return bNeedShowActivity;
	}

    /**
     * 启动通用Web页面
     * @param context
     * @param title
     * @param from
     * @param url
     */
    public static void startUWapActivity(Context context,String title,String from,String url){
        // Only mobile login is checked. Without it, startLoginActivity opens the login page and
        // the web page is not opened.
        if (DataInstance.getInstance().isMobileLogin()){
            Intent intent = new Intent(context,SimpleBackActivity.class);
            intent.putExtra("KEY_PAGE",SimplePage.UWap);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("FROM", from);
            intent.putExtra("URL", url);
            context.startActivity(intent);
        }
        else {
            startLoginActivity(context,LoginTypeEnum.EnASDAccount);
        }
    }
    public static void startUWapActivityWithLogin(Context context, String title, String from, String url){
        // Unlike startUWapActivity, this opens the web page at once and passes the login-needed
        // flag instead of checking login itself.
        Intent intent = new Intent(context,SimpleBackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_IS_LOGIN_NEEDED", true);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("FROM", from);
        intent.putExtra("URL", url);
        intent.putExtra("KEY_PAGE",SimplePage.UWap);
        context.startActivity(intent);
    }
}
