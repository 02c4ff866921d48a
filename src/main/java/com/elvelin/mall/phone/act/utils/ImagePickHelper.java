/*
 * Gets an image from the camera or from the gallery and copies it to a time-stamped file in the
 * app's internal files directory. It then passes the file's Uri and path to the listener. The host
 * activity must forward its onActivityResult and onRequestPermissionsResult calls here.
 * startTakePhoto and startImagePick either launch the picker or ask for the missing permission
 * under the same request code, so a granted permission leads back into the same start method. The
 * listener must be set before a result arrives, because onActivityResult calls it directly.
 */
package com.elvelin.mall.phone.act.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 拍照或从相册选图(先申请权限), 图片存到应用目录后通过OnPhotoFinishListener返回
 */
public class ImagePickHelper {
    /**
     * Each code serves as both the activity request code and the permission request code, which is
     * how onRequestPermissionsResult knows which start method to call again.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x101;
    private static final int REQUEST_PICK_IMAGE = 0x102;

    public interface OnPhotoFinishListener {
        void onPhotoFinish(Uri uri, String absoluteImagePath);
    }

    private final Activity mActivity;
    private OnPhotoFinishListener mListener;

    public ImagePickHelper(Activity activity) {
        mActivity = activity;
    }

    public void setOnPhotoFinishListener(OnPhotoFinishListener listener) {
        mListener = listener;
    }

    public void startTakePhoto() {
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(mActivity, "拍照需要相机权限", REQUEST_TAKE_PHOTO, Manifest.permission.CAMERA);
        }
    }

    public void startImagePick() {
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
        } else {
            EasyPermissions.requestPermissions(mActivity, "选择图片需要读取存储权限", REQUEST_PICK_IMAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Cancelled results and results with no data intent return before anything is written. Unknown
     * request codes return from the else branch below.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The millisecond timestamp gives each pick its own name (pick_<millis>.jpg), so a later
        // pick does not overwrite an earlier one.
        File file = new File(mActivity.getFilesDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // 未指定输出文件时相机在"data"中返回缩略图
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                OutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                // The picked content's bytes are copied unchanged in 8 KB chunks, so the file
                // keeps whatever format the gallery returns, whatever its .jpg name says.
                InputStream in = mActivity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
            } else {
                return;
            }
        } catch (IOException e) {
            Toast.makeText(mActivity, "图片获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        mListener.onPhotoFinish(Uri.fromFile(file), file.getAbsolutePath());
    }

    /** 权限申请结果: 同意后继续拍照/选图; receiver为申请权限的界面, 结果在此处理 */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        if (requestCode != REQUEST_TAKE_PHOTO && requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        // A single denied permission aborts with a toast and starts nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(mActivity, "没有权限, 无法获取图片", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An empty result array means the request was interrupted; nothing is retried.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            startTakePhoto();
        } else {
            startImagePick();
        }
    }
}
