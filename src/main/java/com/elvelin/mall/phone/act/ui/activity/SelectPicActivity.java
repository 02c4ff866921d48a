/*
 * Offers a choice between taking a photo and picking an image, and ImagePickHelper carries out
 * both. Activity results and permission results are forwarded to the helper, which reports the
 * chosen image through onPhotoFinish. That method returns the absolute path under KEY_PHOTO_PATH
 * with RESULT_OK and closes the screen. Tapping the background or cancel closes without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package com.elvelin.mall.phone.act.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.utils.ImagePickHelper;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SelectPicActivity extends Activity implements
        ImagePickHelper.OnPhotoFinishListener, EasyPermissions.PermissionCallbacks {

    /**
     * Extra key under which the caller finds the image's absolute path.
     */
    public static final String KEY_PHOTO_PATH = "photo_path";

    private static final String TAG = "SelectPicActivity";

    private ImagePickHelper imagePickHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_pic_layout);
        ButterKnife.inject(this);
        imagePickHelper = new ImagePickHelper(this);
        // Without this listener the helper's result would never reach onPhotoFinish, and no path
        // would be returned.
        imagePickHelper.setOnPhotoFinishListener(this);
    }

    @OnClick({R.id.sel_dialog_layout, R.id.sel_btn_take_photo, R.id.sel_btn_pick_photo,
            R.id.sel_btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sel_dialog_layout:
                finish();
                break;
            case R.id.sel_btn_take_photo:
                takePhoto();
                break;
            case R.id.sel_btn_pick_photo:
                pickImage();
                break;
            // Cancel and any unexpected id close the screen, the same as a tap outside the dialog.
            case R.id.sel_btn_cancel:
            default:
                finish();
                break;
        }
    }

    private void pickImage() {
        imagePickHelper.startImagePick();
    }

    private void takePhoto() {
        imagePickHelper.startTakePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can finish a capture or a pick that it started.
        imagePickHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoFinish(Uri uri, String absoluteImagePath) {
        Intent intent = new Intent();
        intent.putExtra(KEY_PHOTO_PATH, absoluteImagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This activity is passed on as the receiver of the permission callbacks.
        imagePickHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
