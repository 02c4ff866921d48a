/*
 * Runs the account page: it switches between logged-in and logged-out layouts, lets a logged-in
 * user pick and store a header photo, checks for a newer app version, logs out, and opens the
 * password, about, registration and support screens. updateContent reads login state from
 * DataInstance and runs again on onResume, onPause and on EventBus events 100 and 101. For that
 * reason the fragment stays registered from onCreate to onDestroy. Clicks reach onClick through
 * MeFragment$$ViewInjector, and picker and register results come back through onActivityResult
 * under SelectPic and ID_REGISTER. Photo paths are kept per user name in the UserTouImg table of
 * the database opened in initView.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.base.LoginTypeEnum;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.UpdateResultBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.ui.activity.SelectPicActivity;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.update.DownAPKService;
import com.elvelin.mall.phone.act.utils.BaseUtil;
import com.elvelin.mall.phone.act.utils.CheckedNet;
import com.elvelin.mall.phone.act.utils.EntityBase;
import com.elvelin.mall.phone.act.utils.FileUtils;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.MyDeviceBaseUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.TouXiangShow;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.utils.VersionUtils;
import com.elvelin.mall.phone.act.utils.YunZhiXunHelperUtils;
import com.elvelin.mall.phone.act.view.CustomDialog;
import com.elvelin.mall.phone.act.view.RoundImageView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lanlevio.api.UCSService;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeFragment extends BaseFragment {
    @InjectView(R.id.rl_bg)
    RelativeLayout rl_bg;
    @InjectView(R.id.tv_center)
    TextView tv_center;
    @InjectView(R.id.tv_header_right)
    TextView tv_header_right;

    /**
     * This field and mUserImg are bound to the same id, so both always refer to one view.
     */
    @InjectView(R.id.wode_user_head_portrait_img)
    RoundImageView mRoundImageView;

    @InjectView(R.id.wode_user_head_portrait_img)
    RoundImageView mUserImg;
    @InjectView(R.id.wode_login_username)
    TextView mUserNameText;
    @InjectView(R.id.wode_login_userphone)
    TextView mUserPhoneText;

    @InjectView(R.id.wode_login_rel)
    RelativeLayout wode_login_rel;
    @InjectView(R.id.wode_login_btn)
    Button wode_login_btn;

    @InjectView(R.id.bt_account_exit)
    Button exitBtn;

    @InjectView(R.id.rl_me_version_update)
    RelativeLayout mGengXinView;

    /**
     * Opened in initView; saveUserImage needs initView to have run before a photo result arrives.
     */
    private DbUtils db;

    /**
     * Last path returned by the picture picker; it is also written to shared preferences under the
     * key photo.
     */
    private String picPath = "";

    public static final int SelectPic = 257;
    private String dbName = "u_you";

    /**
     * Filled by updateResultCallback from the last successful check. The upgrade dialogs read its
     * download URL when the user confirms, so a check must have succeeded before then.
     */
    private UpdateResultBean updateResultBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for the fragment's whole life, not only while its view exists, and onDestroy
        // unregisters to balance it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Refreshes on every return to the page, so a login finished in another activity shows
        // without needing an event.
        super.onResume();
        LogUtils.d("MeFragment: onResume");
        updateContent();
    }

    /**
     * When logged in to the ASD account, shows the user row and the exit button and hides the
     * login button; otherwise it does the reverse. The name comes from the shared preference
     * userName, with an empty default. The second text line gets DataInstance's display name.
     */
    private void updateContent() {
        if (DataInstance.getInstance().isAsdLogin()) {
            LogUtils.d("已经登录");
            wode_login_btn.setVisibility(View.GONE);
            wode_login_rel.setVisibility(View.VISIBLE);
            exitBtn.setVisibility(View.VISIBLE);
            mUserNameText.setText(SharedPreferencesUtilsNew.get(getActivity(), "userName", "").toString());
            mUserPhoneText.setText(DataInstance.getInstance().getDisplay_name());
        } else {
            LogUtils.d("没有登录");
            wode_login_btn.setVisibility(View.VISIBLE);
            wode_login_rel.setVisibility(View.GONE);
            exitBtn.setVisibility(View.GONE);
        }
        // Must come after both branches, because it copies the login button's visibility: the
        // register button appears only when the user is logged out.
        findViewById(R.id.wode_register_btn).setVisibility(wode_login_btn.getVisibility());
        // Redraws the header photo on every refresh, so a newly picked photo shows once the page
        // resumes.
        TouXiangShow.showHeaderPhoto(mUserImg, true);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View v) {
        rl_bg.setBackgroundColor(Color.TRANSPARENT);
        tv_center.setText("我的U.友");
        tv_header_right.setVisibility(View.INVISIBLE);
        // Opens or creates the database named by dbName, with transactions allowed and debug
        // logging on. The handle is kept in db for saveUserImage.
        db = DbUtils.create(getContext(), dbName);
        db.configAllowTransaction(true);
        db.configDebug(true);
        // Draws the stored header photo once when the view is set up; updateContent redraws it on
        // each refresh.
        TouXiangShow tou = new TouXiangShow(getActivity(), mUserImg);
        tou.showTouXiang();
        // 注册成功后在onActivityResult(ID_REGISTER)里打开登录
        findViewById(R.id.wode_register_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.startActivityForResult(MeFragment.this, SimplePage.Register, ID_REGISTER);
            }
        });

    }


    /**
     * Sends the installed version code to the server only when a network is connected. The reply
     * arrives later in updateResultCallback, which compares it with the version code read through
     * VersionUtils.
     */
    public void initUpVersion() {
        if (!CheckedNet.isNetworkConnected(getActivity())) {
            showToast("请保证网络连接！");
        } else {
            int currAppCode = MyDeviceBaseUtils.getCurrAppCode(getActivity());

            NetWorkApi.checkUpdate(currAppCode, updateResultCallback);
        }
    }

    /**
     * Shows a fixed prompt whose confirm button starts DownAPKService with the URL from
     * updateResultBean. It therefore depends on a previous successful update check having filled
     * that field.
     */
    public void initUpData() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage("这个就是自定义的提示框");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                String apk_url = updateResultBean.getData().getUrl();
                Intent service = new Intent(getActivity(), DownAPKService.class);
                service.putExtra("apk_url", apk_url);
                service.putExtra("apk_name", "U.友商城.apk");
                getActivity().startService(service);
                Toast.makeText(getContext(), "正在后台进行下载...", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Decodes a drawable resource at full size. BitmapFactory.decodeResource returns null when the
     * resource cannot be decoded as an image.
     */
    public static Bitmap getBitmapFromResources(Activity act, int resId) {
        Resources res = act.getResources();
        return BitmapFactory.decodeResource(res, resId);
    }

    @OnClick({R.id.wode_user_head_portrait_img, R.id.wode_login_btn, R.id.rl_me_pwd_reset, R.id.rl_me_pwd_change, R.id.rl_me_about_us, R.id.rl_me_version_update, R.id.bt_account_exit, R.id.tv_header_left})
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.wode_user_head_portrait_img://设置头像
                if (DataInstance.getInstance().isMobileLogin()) {
                    Intent intent = new Intent(getContext(), SelectPicActivity.class);
                    startActivityForResult(intent, SelectPic);
                } else {
                    Toast.makeText(getContext(), "请登录之后在设置头像", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wode_login_btn: //登录
                UIHelper.startLoginActivity(getContext(), LoginTypeEnum.EnASDAccount);
                break;
            case R.id.rl_me_pwd_reset: //重置密码
                UIHelper.startActivity(getContext(), SimplePage.RetPassword);
                break;
            case R.id.rl_me_pwd_change://修改密码
                // Without a mobile login the user is sent to the ASD account login instead of the
                // change form.
                if (DataInstance.getInstance().isMobileLogin()) {
                    UIHelper.startActivity(getContext(), SimplePage.ChangePWD);
                } else {
                    UIHelper.startLoginActivity(getContext(), LoginTypeEnum.EnASDAccount);
                }
                break;
            case R.id.rl_me_about_us://关于我们
                UIHelper.startActivity(getContext(), SimplePage.About);
                break;
            case R.id.rl_me_version_update://更新版本
                initUpVersion();
                break;
            case R.id.bt_account_exit://退出登录
                exitAccount();
                break;
            case R.id.tv_header_left://联系客服
                // Needs a network in every case. Below API 23, a logged-in user whose stored
                // clientNumber has at least three characters starts the helper's call directly; a
                // shorter one is requested first through questYunZhiXun, and the default empty
                // value has length 0 < 3. A logged-out user sees the helper's window. From API 23
                // onward, the fixed number is dialed through BaseUtil.Call.
                if (!CheckedNet.isNetworkConnected(getActivity())) {
                    showToast("请连接网络");
                } else {
                    //6.0以下使用云之讯, 否则直接拨号
                    if (Build.VERSION.SDK_INT < 23) {
                        // The helper is given a newly inflated fragment_home view, not a view
                        // taken from this fragment.
                        YunZhiXunHelperUtils mHelper = new YunZhiXunHelperUtils(getActivity(), LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null));
                        if (DataInstance.getInstance().isMobileLogin()) {
                            String clientNum = (String) SharedPreferencesUtilsNew.get(getActivity(), "clientNumber", "");
                            if (clientNum.length() < 3) {
                                mHelper.questYunZhiXun("");
                            } else {
                                mHelper.startYunZhiXun();
                            }
                        } else {
                            mHelper.showWindow();
                        }
                    } else {
                        BaseUtil.Call(getContext(), "10021");
                    }
                }
                break;
        }
    }

    /**
     * Logs out only after the user confirms. It clears both credentials and the stored client
     * number and password, and shuts down UCSService when it is connected. It then posts event
     * 101, so subscribers, including this fragment's own handlers, switch to the logged-out
     * layout.
     */
    private void exitAccount() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setMessage(R.string.exit_dialog_content);
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DataInstance.getInstance().setMobileCredential("");
                DataInstance.getInstance().setMyAsdCredential("");

                SharedPreferencesUtilsNew.put(getActivity(), "clientNumber", "");
                SharedPreferencesUtilsNew.put(getActivity(), "clientPwd", "");
                if (UCSService.isConnected()) {
                    UCSService.uninit();
                }
                //通知退出登录
                EventBus.getDefault().post(new EventBean(101));
                dialog.dismiss();

            }
        });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();

    }


    /**
     * Acts only on HTTP 200 with a body. Equal version codes disable and hide the update row; any
     * difference, higher or lower, opens the upgrade dialog. For example, installed 12 and server
     * 13 shows the dialog, while 12 and 12 shows the up-to-date toast. Exceptions inside, such as
     * from a null data object, are caught and printed.
     */
    private Callback<UpdateResultBean> updateResultCallback = new Callback<UpdateResultBean>() {
        @Override
        public void onResponse(Call<UpdateResultBean> call, Response<UpdateResultBean> response) {
            if (response.code() == 200 && response.body() != null) {

                try {
                    updateResultBean = response.body();
                    int code = VersionUtils.getVersionCode(getActivity());
                    if (code == updateResultBean.getData().getVercode()) {
                        Toast.makeText(getActivity(), "您当前已是最新版本！", Toast.LENGTH_SHORT).show();
                        mGengXinView.setEnabled(false);
                        mGengXinView.setVisibility(View.GONE);

                    } else {
                        mGengXinView.setEnabled(true);
                        mGengXinView.setVisibility(View.VISIBLE);
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setMessage("        发现新版本" + updateResultBean.getData().getVer() + "        ");
                        builder.setPositiveButton("立即升级", new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                String apk_url = updateResultBean.getData().getUrl();
                                Intent service = new Intent(getActivity(), DownAPKService.class);
                                service.putExtra("apk_url", apk_url);
                                service.putExtra("apk_name", "U.友商城.apk");
                                getActivity().startService(service);
                                Toast.makeText(getContext(), "正在后台进行下载...", Toast.LENGTH_SHORT).show();
                            }
                        });
                        builder.setNegativeButton("稍后升级",
                                new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                        builder.create().show();
                        LogUtils.i("jici------------------------------");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(Call<UpdateResultBean> call, Throwable t) {
        }
    };

    /**
     * 0x00000100 is 256, one below SelectPic's 257, so the two request codes in onActivityResult
     * never collide.
     */
    private static final int ID_REGISTER = 0x00000100;

    @Subscribe
    public void onEvent(EventBean eventBean) {
        int eventType = eventBean.getEventType();
        Log.e("cursor", "onEvent()调用了");
        if (eventType == 100 || eventType == 101) {
            updateContent();
        }
    }

    @Subscribe
    public void onEventMainThread(EventBean eventBean) {
        Log.e("cursor", "onEventMainThread()调用了");

        int eventType = eventBean.getEventType();
        if (eventType == 100 || eventType == 101) {
            updateContent();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //选择图片完成后回调
        if (requestCode == SelectPic && resultCode == Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_OK && requestCode == SelectPic) {
                // Expects the picker to return data carrying the file path under photo_path.
                picPath = data.getStringExtra("photo_path");
                SharedPreferencesUtilsNew.put(getActivity(), "photo", picPath).toString();
                Bitmap newBitmap = BitmapFactory.decodeFile(picPath);
                // 解不出图片时不保存, 当作保存失败
                boolean flag = newBitmap == null || saveUserImage(newBitmap);

                if (flag) {
                    return;
                }
            }
        }

        // A successful registration leads straight to the ASD account login.
        if (requestCode == ID_REGISTER && resultCode == Activity.RESULT_OK) {
            LogUtils.d("注册成功");
            UIHelper.startLoginActivity(getContext(), LoginTypeEnum.EnASDAccount);
        }

    }

    /**
     * 把头像图片保存到本地, 并把路径记录到数据库
     *
     * @param newBitmap
     * @return 保存失败返回true, 保存成功返回false
     */
    private boolean saveUserImage(Bitmap newBitmap) {
        int byteCount = newBitmap.getByteCount();
        LogUtils.d("压缩前的图片有" + byteCount);
        int byteCount2 = newBitmap.getByteCount();
        LogUtils.d("压缩后的图片有" + byteCount2);

        String user = DataInstance.getInstance().getDisplay_name();
        // The file is named from the display name, while the database row below is keyed by
        // getUserName; these are two different DataInstance values.
        String path = FileUtils.saveMyBitmap("头像", user, newBitmap);

        if (!path.equals("")) {
            UserTouImg touImg = new UserTouImg();
            //用户名
            touImg.setUserName(DataInstance.getInstance().getUserName());
            //imgPath 图片绝对路径
            touImg.setUserImgPath(path);
            try {
                //传入要查的表格来查询数据
                List<UserTouImg> findAll = db.findAll(UserTouImg.class);
                // Any stored row whose userName matches the current user triggers a delete of all
                // rows for that user. When the deletes succeed, the user is left with only the new
                // row after save. With two old rows, the delete runs twice and the second one
                // removes nothing.
                if (findAll != null) {
                    LogUtils.d(findAll.toString());
                    for (int i = 0; i < findAll.size(); i++) {
                        UserTouImg userTouImg = findAll.get(i);
                        //这是对比
                        if (userTouImg.getUserName().equals(DataInstance.getInstance().getUserName())) {
                            db.delete(UserTouImg.class, WhereBuilder.b("userName", "=", DataInstance.getInstance().getUserName()));
                            LogUtils.d("删除成功");
                        }
                    }
                }
            } catch (DbException e1) {
                e1.printStackTrace();
            }
            // Save runs even if the lookup or delete threw, and a failed save is only logged. The
            // method still returns false, which onActivityResult reads as success.
            try {
                db.save(touImg);
                LogUtils.d("保存成功");
            } catch (DbException e) {
                e.printStackTrace();
                LogUtils.d("保存失败");
            }
            return false;
        }
        return true;

    }

    /**
     * 根据sd中保存的图片路径 获取bitmap
     */
    private Bitmap getDiskBitmap(String pathString) {
        // Returns null when no file exists at the path, when decoding fails, or when any exception
        // is thrown on the way.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view is gone, through
        // MeFragment$$ViewInjector.reset.
        ButterKnife.reset(this);
    }

    public static String getVersionName() {
        // Reads the installed package's versionName through the application instance; if the
        // lookup fails, the default "0" is returned.
        String versionName = "0";
        try {
            PackageManager packageManager = ASDApplication.getInstance().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(ASDApplication.getInstance().getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {

        }
        return versionName;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Refreshes on leaving the page as well as on onResume.
        updateContent();
    }


    private static final int SCALE = 5;

    /**
     * Row type for the table of header photo paths. The Column annotations map both public fields
     * to the columns userName and userImgPath. saveUserImage deletes before it saves, which keeps
     * one path per user.
     */
    public static class UserTouImg extends EntityBase {
        @Column(column = "userName")
        public String userName;
        @Column(column = "userImgPath")
        public String userImgPath;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserImgPath() {
            return userImgPath;
        }

        public void setUserImgPath(String userImgPath) {
            this.userImgPath = userImgPath;
        }

        @Override
        public String toString() {
            // This is the readable form printed when saveUserImage logs the list of stored rows.
            return "UserTouImg [userName=" + userName + ", userImgPath="
                    + userImgPath + "]";
        }
    }
}
