/*
 * Application subclass that sets up process-wide state in onCreate: it keeps itself in a static
 * field, builds shared image options with memory and disk caching, initializes the image loader
 * with them, and initializes DataInstance. The static helpers then use that instance for strings
 * and for a lazily created Volley queue, so none of them work before onCreate has run.
 */
package com.elvelin.mall.phone.act.golbal;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 全局Application
 */
public class ASDApplication extends Application {

    private static ASDApplication instance;
    private static RequestQueue queues;

    /** 商城扫码结果 */
    public static String qr_result = "";

    public static DisplayImageOptions options;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(options).build());
        DataInstance.getInstance().InitDataInstance();
    }

    public static ASDApplication getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static String getStr(int resId) {
        return instance.getString(resId);
    }

    /** Volley的请求队列, 第一次使用时创建 */
    public static synchronized RequestQueue getHttpQueues() {
        if (queues == null) {
            queues = Volley.newRequestQueue(instance);
        }
        return queues;
    }
}
