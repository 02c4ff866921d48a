/*
 * Adds asynchronous image loading to MyAdapterBaseAbs: getAsyncBitMap hands the URL and view to
 * the Universal Image Loader singleton, with options whose stub, empty-URI and failure image are
 * all the same drawable, cached in memory and on disc.
 */
package com.elvelin.mall.phone.act.adapter;

import android.widget.ImageView;

import com.elvelin.mall.phone.act.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public abstract class MyImgAdapterBaseAbs<E> extends MyAdapterBaseAbs<E> {
    public MyImgAdapterBaseAbs(){
        super();
    }
    public MyImgAdapterBaseAbs(List<E> data) {
        super(data);
    }

    /**
     * Shared by every instance of every subclass; getDisplayImageOptions rebuilds it whenever a
     * different resource id is asked for, so alternating ids A and B rebuild it on each call.
     */
    private static DisplayImageOptions options;
    private static int nRes=-1;

    protected final DisplayImageOptions getDisplayImageOptions(int nRes){
        if(options==null || this.nRes!=nRes){
            this.nRes =nRes;
            options = new DisplayImageOptions.Builder().showStubImage(nRes).showImageForEmptyUri(nRes)
                    .showImageOnFail(nRes).cacheInMemory(true).cacheOnDisc(true).build();
        }
        return options;
    }

    protected final void getAsyncBitMap(ImageView imgView, String picUrl) {
        getAsyncBitMap(imgView, picUrl, R.drawable.default_image_layer);
    }

    protected final void getAsyncBitMap(ImageView imgView, String picUrl, int nRes) {
        ImageLoader.getInstance().displayImage(picUrl, imgView, getDisplayImageOptions(nRes));
    }
}
