/*
 * Shows the user's avatar in two ways. An instance opens the "u_you" database in its constructor,
 * and showTouXiang reads every stored MeFragment.UserTouImg row, decodes the file of each row
 * whose name matches the current user, and sets it on the RoundImageView. The static
 * showHeaderPhoto instead chooses by login state between a photo path from
 * SharedPreferencesUtilsNew, shown through ImageLoader, and fixed drawables.
 */
package com.elvelin.mall.phone.act.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.ui.fragment.MeFragment;
import com.elvelin.mall.phone.act.view.RoundImageView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * Loads the avatar that was stored locally in the "u_you" database for the current user name.
 */
public class TouXiangShow {

    private DbUtils db;
    private String dbName = "u_you";// 数据库名
    private RoundImageView ivTouxiang;

    public TouXiangShow(Context context, RoundImageView ivTouxiang) {
        // Opens or creates the database by this name, then enables transactions and debug logging.
        db = DbUtils.create(context, dbName);
        db.configAllowTransaction(true);
        db.configDebug(true);
        this.ivTouxiang = ivTouxiang;
    }

    public void showTouXiang() {

        try {
            List<MeFragment.UserTouImg> list = db.findAll(MeFragment.UserTouImg.class);
            if (list != null) {
                LogUtils.d(list.toString());
                // Each matching row is decoded and set in turn, so with several matches the last
                // one whose file decodes is what stays on screen.
                for (int i = 0; i < list.size(); i++) {
                    MeFragment.UserTouImg userTouImg = list.get(i);
                    if (userTouImg.getUserName().equals(DataInstance.getInstance().getUserName())) {
                        Bitmap img = getDiskBitmap(userTouImg.getUserImgPath());
                        // A missing or undecodable file leaves the view's current image unchanged.
                        if (img != null) {
                            ivTouxiang.setImageBitmap(img);
                        }
                    }
                }

            }
        } catch (DbException e) {
            // Database errors are only printed, and the view is left as it was.
            e.printStackTrace();
        }

    }


    /**
     * 从本地中提取图片
     *
     * @param pathString
     * @return
     */
    private Bitmap getDiskBitmap(String pathString) {
        // Returns null when the file is absent or decodeFile cannot decode it. Any exception, such
        // as one from a null path, is swallowed and also gives null.
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
        }

        return bitmap;
    }

    /**
     * 展示用户头像
     *
     * @param imageView
     * @param isMeFragment
     * @return 返回true表示显示了用户自定义头像，否则显示的默认头像
     */
    public static boolean showHeaderPhoto(ImageView imageView, boolean isMeFragment) {
        // There are three outcomes: logged in with a saved photo, logged in without one, and not
        // logged in.
        if (DataInstance.getInstance().isAsdLogin()) {
            String photo = SharedPreferencesUtilsNew.get("photo", "").toString();
            if (!TextUtils.isEmpty(photo)) {
                // ImageLoader takes URI strings, so the path becomes a file URI. True only means a
                // custom path was found, since loading happens asynchronously and may still fail.
                ImageLoader.getInstance().displayImage(Uri.fromFile(new File(photo)).toString(), imageView, ASDApplication.options);
                return true;
            } else {
                // The screen choice only picks between the two default drawables, and the method
                // still returns false.
                imageView.setImageResource(isMeFragment ? R.drawable.header_test : R.drawable.taocan);
            }

        } else {
            imageView.setImageResource(R.drawable.login);
        }
        return false;
    }

    /**
     * 展示用户头像
     *
     * @param imageView
     */
    public static boolean showHeaderPhoto(ImageView imageView) {
        // With false, a logged-in user who has no photo gets the taocan drawable.
        return showHeaderPhoto(imageView, false);
    }
}
