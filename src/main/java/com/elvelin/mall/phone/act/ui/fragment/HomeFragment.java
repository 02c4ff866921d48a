/*
 * Builds the home screen: it checks for an app update, fills a grid of service entries and runs an
 * ad carousel. Grid entries come from the bundled asset home_page.json. Only type 2 entries are
 * kept, and each gets a local icon from HOME_ITEM_ICONS. A grid tap maps the entry's classname
 * through HOME_ITEMS to a SimplePage and opens it, going through login when there is no mobile
 * login. The carousel is filled by a network request that keeps column "3" entries, and the same
 * filter is applied again on tap to match the slide index to its link. The update-check result
 * shows either a forced or an optional upgrade dialog, and both start DownAPKService.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.HomeAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.base.LoginTypeEnum;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.HomeBean;
import com.elvelin.mall.phone.act.bean.HomePageBean;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.UpdateResultBean;
import com.elvelin.mall.phone.act.bean.YouNiGuoBean;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.update.DownAPKService;
import com.elvelin.mall.phone.act.utils.BaseUtil;
import com.elvelin.mall.phone.act.utils.CheckedNet;
import com.elvelin.mall.phone.act.utils.DialogHelper;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.MyDeviceBaseUtils;
import com.elvelin.mall.phone.act.utils.SharedPreferencesUtilsNew;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.utils.VersionUtils;
import com.elvelin.mall.phone.act.utils.YunZhiXunHelperUtils;
import com.elvelin.mall.phone.act.view.CustomDialog;
import com.elvelin.mall.phone.act.widget.AdGallery;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页业务
 */
public class HomeFragment extends BaseFragment {


    //    首页轮播图
    @InjectView(R.id.shouye_gallery)
    AdGallery adGallery;
    //    更新
    @InjectView(R.id.shouye_top_gengxin)
    RelativeLayout mGengXinView;
    //    圆点轮播图
    @InjectView(R.id.shouye_gallery_ovalLayout)
    LinearLayout ovalLayout;
    //    轮播图布局
    @InjectView(R.id.shouye_gallery_master)
    FrameLayout adParent;
    //首页业务选项
    @InjectView(R.id.gv_home)
    GridView gv_home;

    //轮播图标识
    private int[] imageId = new int[]{R.drawable.shouye_1, R.drawable.shouye_2, R.drawable.shouye_3, R.drawable.shouye_4};
    /**
     * Holds the last successful carousel response. The gallery click listener reads it again and
     * does nothing while it is null.
     */
    private HomeBean bean;
    private HomeAdapter homeAdapter;
    /**
     * Holds the image urls handed to AdGallery.start. It is set only when the home items request
     * returns HTTP 200.
     */
    private String[] mUris = null;

    /**
     * Holds the forced-upgrade dialog. onStart shows it again whenever it is non-null, so once it
     * is created it comes back on each start.
     */
    private Dialog dialog;

    /**
     * Holds the latest update-check body. The upgrade dialog buttons and the update banner click
     * both read the download url from it.
     */
    private UpdateResultBean updateResultBean;

    /**
     * Maps a classname from home_page.json to the page it opens. Keys mapped to null, such as
     * Three2FourFragment, behave like missing keys: a tap shows a toast instead of navigating.
     */
    static HashMap<String, SimplePage> HOME_ITEMS = new HashMap<String, SimplePage>() {{
        put("Three2FourFragment", null);
        put("MyBusinessChargeFragment", SimplePage.MyBusinessCharge);
        put("ChangePackageFragment", null);
        put("YuEQueryFragment", SimplePage.MyHomeYuEQuery);
        put("AllowanceQueryFragment", SimplePage.MyHomeYuLiangQuery);
        put("CallerIdFragment", SimplePage.showCIDFragment);
        put("DataPackageFragment", SimplePage.DataPackage);
        put("ChangePasswordFragment", SimplePage.ChangePWD);
        put("RetPasswordFragment", SimplePage.RetPassword);
        put("BillHistoryFragment", SimplePage.MyBill);
        put("IdLoginFragment", SimplePage.IdLogin);
        put("MsgLoginFragment", SimplePage.MsgLogin);
        put("WakeUpCallFragment", SimplePage.WakeUpCall);
        put("ChargeHistoryFragment", SimplePage.ChargeHistory);
        put("MypackageFragment", SimplePage.Mypackage);
    }};

    static HashMap<String, String> HOME_ITEM_ICONS = new HashMap<String, String>() {{
        put("MyBusinessChargeFragment", "drawable://" + R.drawable.home_icon_charge);
        put("YuEQueryFragment", "drawable://" + R.drawable.home_icon_yue);
        put("AllowanceQueryFragment", "drawable://" + R.drawable.home_icon_allowance);
        put("CallerIdFragment", "drawable://" + R.drawable.home_icon_caller_id);
        put("DataPackageFragment", "drawable://" + R.drawable.home_icon_data_package);
        put("ChangePasswordFragment", "drawable://" + R.drawable.home_icon_change_pwd);
        put("RetPasswordFragment", "drawable://" + R.drawable.home_icon_reset_pwd);
        put("BillHistoryFragment", "drawable://" + R.drawable.home_icon_bill);
        put("MypackageFragment", "drawable://" + R.drawable.home_icon_mypackage);
        put("ShowInCallFragment", "drawable://" + R.drawable.home_icon_show_in_call);
        put("WakeUpCallFragment", "drawable://" + R.drawable.home_icon_wakeup_call);
        put("ChargeHistoryFragment", "drawable://" + R.drawable.home_icon_charge_history);
        put("Three2FourFragment", "drawable://" + R.drawable.home_icon_three2four);
        put("ChangePackageFragment", "drawable://" + R.drawable.home_icon_change_package);
    }};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * The update check only sends a request, and its result arrives later in updateResultCallback.
     * If there is no network, initUpVersion returns early, but the grid is still built.
     */
    @Override
    public void initView(View view) {
        initUpVersion();
        initHomeGridView();
    }

    /**
     * The adapter is attached empty and gets its data from the asset at the end of this method.
     * The carousel request finishes on its own schedule.
     */
    private void initHomeGridView() {
        homeAdapter = new HomeAdapter();
        gv_home.setAdapter(homeAdapter);
        gv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions refer to the list passed to homeAdapter.setData, which holds only type
                // 2 entries.
                HomePageBean.HomeEntity item = (HomePageBean.HomeEntity) homeAdapter.getItem(position);
                String classname = item.getClassname();
                // These two classnames open their pages directly, before the HOME_ITEMS lookup and
                // without the login check.
                if ("MyBusinessChargeFragment".equals(classname)) {
                    UIHelper.startActivity(getActivity(), SimplePage.MyBusinessCharge);
                    return;
                }

                if ("RetPasswordFragment".equals(classname)) {
                    UIHelper.startActivity(getActivity(), SimplePage.RetPassword);
                    return;
                }

                final SimplePage simplePage = HOME_ITEMS.get(classname);
                LogUtils.i("页面信息：" + simplePage);
                if (simplePage != null) {
                    // Without a mobile login, the target page is handed to startActivityWithLogin
                    // rather than opened.
                    if (!DataInstance.getInstance().isMobileLogin()) {
                        LogUtils.i("MobileCredential:" + DataInstance.getInstance().getMobileCredential());
                        LogUtils.i("登入判断：" + DataInstance.getInstance().isMobileLogin());
                        UIHelper.startActivityWithLogin(getContext(), simplePage);
                    } else {
                        // The stored "menu" preference defaults to "" and is cast to String. If it
                        // contains the custom-plan marker text, the data package page is refused
                        // with a toast.
                        if (((String) SharedPreferencesUtilsNew.get(getActivity(), "menu", "")).contains("自由定制") && "DataPackageFragment".equals(classname)) {
                            showToast("自由定制套餐暂时不支持流量包订购！");
                        } else {
                            UIHelper.startActivity(getActivity(), simplePage);
                        }
                    }
                } else {
                    showToast("页面为null");
                }
            }
        });

        // The request passes 0 as the first argument. Only HTTP 200 is handled, so any other code
        // leaves mUris null and the carousel never starts.
        NetWorkApi.queryLastestHomeItems(0, new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                if (response.code() == 200) {
                    bean = response.body();
                    LogUtils.i("首页信息请求成功：" + bean.getData().toString());
                    List<String> listUrl = new ArrayList<>();
                    // Keeps only column "3" entries. For example, column values "1","3","3" give
                    // two urls, so mUris has length 2.
                    for (int i = 0; i < bean.getData().size(); i++) {
                        if (bean.getData().get(i).getColum().equals("3")) {
                            String url = bean.getData().get(i).getUrl();
                            listUrl.add(url);
                        }
                    }
                    mUris = listUrl.toArray(new String[listUrl.size()]);
                    // This is the only place the carousel is started.
                    initGalleryView();
                }
            }

            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {

                LogUtils.i("首页信息请求失败：" + t.toString());
            }
        });

        // The grid data is read synchronously from the bundled asset. An IOException is only
        // printed, and the grid stays empty.
        try {
            InputStream is = getResources().getAssets().open("home_page.json");
            InputStreamReader reader = new InputStreamReader(is);
            // MyTypeToken keeps the full generic type HttpResultWrapper<HomePageBean>, so Gson can
            // build the nested HomePageBean.
            MyTypeToken typeToken = new MyTypeToken();
            HttpResultWrapper<HomePageBean> result = new Gson().fromJson(reader, typeToken.getType());
            reader.close();
            HomePageBean data = result.getData();
            // Every entry's url is replaced with the local icon string, whatever the JSON held.
            for (HomePageBean.HomeEntity homeEntity : data.getList()) {
                homeEntity.setUrl(HOME_ITEM_ICONS.get(homeEntity.getClassname()));
            }
            handleHomeResult(result);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps entries whose type is 2, in their original order, and replaces the adapter's data with
     * them. For example, types [1,2,2] give two tiles.
     */
    private void handleHomeResult(HttpResultWrapper<HomePageBean> result) {
        HomePageBean bean = result.getData();
        List<HomePageBean.HomeEntity> list = bean.getList();
        List<HomePageBean.HomeEntity> items = new ArrayList<>();
        for (HomePageBean.HomeEntity homeEntity : list) {

            if (homeEntity.getType() == 2) {
                items.add(homeEntity);
            }
        }

        homeAdapter.setData(items);
    }

    /**
     * 更新版本
     */
    public void initUpVersion() {
        if (!CheckedNet.isNetworkConnected(getActivity())) {
            showToast("请保证网络连接！");
            return;
        }
        int currAppCode = MyDeviceBaseUtils.getCurrAppCode(getActivity());
        NetWorkApi.checkUpdate(currAppCode, updateResultCallback);
    }

    /**
     * Only logs the result; it changes no fragment state.
     */
    NetWorkApi.OnHttpResultListener<HttpResultWrapper<HomePageBean>> onHttpResultListener = new NetWorkApi.OnHttpResultListener<HttpResultWrapper<HomePageBean>>() {
        @Override
        public void onSuccess(int id, int resultCode, HttpResultWrapper<HomePageBean> result) {
            LogUtils.i("首页信息请求成功：" + result.toString());
        }

        @Override
        public void onFailure(int id, Throwable t) {
            LogUtils.i("首页信息请求失败：" + t.toString());
        }
    };
    /**
     * Compares the server's version string with the installed version name. Equal strings mean the
     * app is current; anything else offers an upgrade.
     */
    private Callback<UpdateResultBean> updateResultCallback = new Callback<UpdateResultBean>() {
        @Override
        public void onResponse(Call<UpdateResultBean> call, Response<UpdateResultBean> response) {
            // Any exception thrown while handling the response is caught and printed, so it does
            // not leave this callback.
            try {
                updateResultBean = response.body();
                LogUtils.i("updateResultBean=====" + updateResultBean.toString());
                if (updateResultBean != null) {
                    VersionUtils.getVersionCode(HomeFragment.this.getActivity());
                    String code_name = VersionUtils.getVersionName(HomeFragment.this.getActivity());
                    // This is an exact string match. For example, server "2.1" against installed
                    // "2.1" hides and disables the banner, while "2.1" against "2.0" offers an
                    // upgrade.
                    if (updateResultBean.getData().getVer().equals(code_name)) {
                        mGengXinView.setEnabled(false);
                        mGengXinView.setVisibility(View.GONE);

                    } else {
                        mGengXinView.setEnabled(true);
                        mGengXinView.setVisibility(View.GONE);
                        // An is_force of 1 shows a dialog with no cancel path; any other value
                        // shows a CustomDialog that includes a "later" button.
                        if (updateResultBean.getData().getIs_force() == 1) {
                            LogUtils.i("i===============" + updateResultBean.getData().getIs_force());
                            LogUtils.i("wy===============我是versionname" + updateResultBean.getData().getVer());
                            // setCancelable(false) stops Back from closing it. It is kept in the
                            // dialog field so onStart can show it again.
                            dialog = new AlertDialog.Builder(getActivity()).setMessage("发现新版本" + updateResultBean.getData().getVer())
                                    .setCancelable(false)
                                    .setPositiveButton("立即升级",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens a web page through startUWapActivity, which
                                                    // sends the user to login instead when there is no
                                                    // mobile login. The APK download then starts either
                                                    // way.
                                                    startUWapActivity("U.友", "", "http://shop.example/mallPortal/help/index/phone");
                                                    String apk_url = updateResultBean.getData().getUrl();
                                                    LogUtils.e(apk_url + "--------------------------abcdgf");
                                                    // DownAPKService reads the apk_url and apk_name
                                                    // extras. The banner click builds the same intent.
                                                    Intent intent = new Intent(getActivity(), DownAPKService.class);
                                                    intent.putExtra("apk_url", apk_url);
                                                    intent.putExtra("apk_name", "U.友商城.apk");
                                                    getActivity().startService(intent);
                                                    Toast.makeText(getContext(), "正在后台进行下载...", Toast.LENGTH_SHORT).show();
                                                }
                                            }).show();

                        } else {
                            // Optional upgrade: the positive button dismisses the dialog and
                            // starts the download; the negative button only dismisses it.
                            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                            builder.setMessage("        发现新版本" + updateResultBean.getData().getVer() + "        ");
                            builder.setPositiveButton("立即升级",
                                    new android.content.DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            String apk_url = updateResultBean.getData().getUrl();
                                            Intent intent = new Intent(getActivity(), DownAPKService.class);
                                            intent.putExtra("apk_url", apk_url);
                                            intent.putExtra("apk_name", "U.友商城.apk");
                                            getActivity().startService(intent);
                                            Toast.makeText(getContext(), "正在后台进行下载...", Toast.LENGTH_SHORT).show();
                                        }
                                    });

                            builder.setNegativeButton("稍后升级",
                                    new android.content.DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });

                            builder.create().show();
                            LogUtils.i("jici------------------------------");
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A failed check is ignored, and the banner keeps its current state.
        @Override
        public void onFailure(Call<UpdateResultBean> call, Throwable t) {
        }
    };


    /**
     * With a mobile login, this opens SimpleBackActivity on the UWap page with title, source
     * marker and url as extras. Otherwise it opens login with EnASDAccount and does not pass the
     * title or url on.
     */
    private void startUWapActivity(String title, String from, String url) {
        if (DataInstance.getInstance().isMobileLogin()) {
            Intent intent = new Intent(getContext(), SimpleBackActivity.class);
            intent.putExtra("KEY_PAGE", SimplePage.UWap);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("FROM", from);
            intent.putExtra("URL", url);
            startActivity(intent);
        } else {
            UIHelper.startLoginActivity(getContext(), LoginTypeEnum.EnASDAccount);
        }
    }

    /**
     * Setting the gallery's own layout params back on it requests a new layout. start receives the
     * urls, the local imageId drawables, the dot container, and the focused and normal dot
     * drawables.
     */
    private void initGalleryView() {
        ViewGroup.LayoutParams params = adGallery.getLayoutParams();
        adGallery.setLayoutParams(params);
        mGengXinView.setVisibility(View.GONE);
        mGengXinView.setEnabled(true);


        adGallery.start(getActivity(), mUris, imageId, 3000, ovalLayout, R.drawable.dot_focused, R.drawable.dot_normal);

        adGallery.setMyOnItemClickListener(new AdGallery.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {

                // The lists are rebuilt from bean on every tap with the same column "3" filter
                // used for mUris, so curIndex matches a list index. For example, curIndex 1 picks
                // the second column "3" entry's tourl and title.
                List<String> listUrl = new ArrayList<>();
                List<String> listTitle = new ArrayList<>();

                if (bean != null) {
                    for (int i = 0; i < bean.getData().size(); i++) {

                        if (bean.getData().get(i).getColum().equals("3")) {
                            String url = bean.getData().get(i).getTourl();
                            String title = bean.getData().get(i).getTitle();
                            listUrl.add(url);
                            listTitle.add(title);
                        }
                    }
                    // Only slide indexes 0 to 4 open anything; other indexes are ignored.
                    switch (curIndex) {

                        case 0:
                            String title_0 = listTitle.get(0);
                            String from_0 = "HUODONG";
                            String url_0 = listUrl.get(0);
                            // A tourl of four characters or fewer, such as an empty string, counts
                            // as no link, and nothing opens.
                            if (url_0.length() > 4) {
                                startUWapActivity(title_0, from_0, url_0);
                            }
                            break;
                        case 1:
                            String title_1 = listTitle.get(1);
                            String from_1 = "HUODONG";
                            String url_1 = listUrl.get(1);
                            if (url_1.length() > 4) {
                                startUWapActivity(title_1, from_1, url_1);
                            }
                            break;
                        case 2:
                            String title_2 = listTitle.get(2);
                            String from_2 = "HUODONG";
                            String url_2 = listUrl.get(2);
                            if (url_2.length() > 4) {
                                startUWapActivity(title_2, from_2, url_2);
                            }
                            break;
                        case 3:
                            String title_3 = listTitle.get(3);
                            String from_3 = "HUODONG";
                            String url_3 = listUrl.get(3);
                            if (url_3.length() > 4) {
                                startUWapActivity(title_3, from_3, url_3);
                            }
                            break;
                        case 4:
                            String title_4 = listTitle.get(4);
                            String from_4 = "HUODONG";
                            String url_4 = listUrl.get(4);
                            if (url_4.length() > 4) {
                                startUWapActivity(title_4, from_4, url_4);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The right header opens the message list. The left header needs a network connection and
     * chooses its action by platform level.
     */
    @OnClick({R.id.tv_header_right, R.id.tv_header_left})
    public void onHeaderActionClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_right:
                UIHelper.startActivity(getContext(), SimplePage.MessageList);
                break;
            case R.id.tv_header_left: {
                if (!CheckedNet.isNetworkConnected(getActivity())) {
                    showToast("请连接网络");
                    break;
                }

                // Build.VERSION.SDK is a numeric string. Below 23 the helper flow runs; 23 and
                // above calls BaseUtil.Call with the fixed number.
                if (Integer.parseInt(Build.VERSION.SDK) < 23) {
                    // The helper is given a freshly inflated copy of fragment_home, not the view
                    // currently on screen.
                    YunZhiXunHelperUtils mHelper = new YunZhiXunHelperUtils(getActivity(), LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, null));

                    if (DataInstance.getInstance().isMobileLogin()) {
                        //先获取号码，没有号码就调用查询号码接口
                        String clientNum = (String) SharedPreferencesUtilsNew.get(getActivity(), "clientNumber", "");
                        // A stored clientNumber shorter than three characters, including the
                        // default "", counts as missing, so the number is queried first.
                        if (clientNum.length() < 3) {
                            mHelper.questYunZhiXun("");
                        } else {
                            mHelper.startYunZhiXun();
                        }
                    } else {
                        // Without a mobile login, the helper's window is shown instead.
                        mHelper.showWindow();
                    }
                    break;
                }
                BaseUtil.Call(getContext(), "10021");
            }
            break;
        }
    }

    /**
     * The banner click reads the url from updateResultBean, disables and hides the banner, and
     * starts the download service.
     */
    @OnClick({R.id.shouye_top_gengxin, R.id.home_zixun2})
    public void onActionClick(View view) {
        switch (view.getId()) {
            case R.id.shouye_top_gengxin:
                String apk_url = updateResultBean.getData().getUrl();
                LogUtils.d("更新APK_url" + apk_url);
                mGengXinView.setEnabled(false);
                Intent intent = new Intent(getActivity(), DownAPKService.class);
                intent.putExtra("apk_url", apk_url);
                intent.putExtra("apk_name", "U.友商城.apk");
                getActivity().startService(intent);
                Toast.makeText(getContext(), "正在后台进行下载...", Toast.LENGTH_SHORT).show();
                mGengXinView.setVisibility(View.GONE);
                break;
            case R.id.home_zixun1:
                startUWapActivity("话费理财", "HUODONG", getUrl("http://m.shop.example/app/number/option/new/?provinceName=%E5%8C%97%E4%BA%AC%E5%B8%82&regionName=%E5%B8%82%E8%BE%96%E5%8C%BA&amount=1&officeId=1&agentsId=4&productId=0&provinceId=11&regionId=1101&assId=25&type=00000"));
                break;
            case R.id.home_zixun2:
                // Without a mobile login, this goes to a login-wrapped web page with an empty url.
                // With one, the stored display_name is sent to getYouNiGouInfo, and
                // younigouCallBack opens the returned page.
                if (!DataInstance.getInstance().isMobileLogin()) {
                    UIHelper.startUWapActivityWithLogin(getActivity(), "由你购", "", "");
                } else {
                    Object username = SharedPreferencesUtilsNew.get(getActivity(), "display_name", "");
                    NetWorkApi.getYouNiGouInfo((String) username, younigouCallBack);
                }
                break;
        }
    }

    /**
     * Appends loginNum with the display name as it is, without encoding. For example,
     * "...&type=00000" becomes "...&type=00000&loginNum=" followed by the name.
     */
    @NonNull
    private String getUrl(String url) {
        return url + "&loginNum=" + DataInstance.getInstance().getDisplay_name();
    }

    /**
     * Hands the work to DialogHelper's charge dialog for this context.
     */
    private void createDialog() {
        DialogHelper.showChargeDialog(getContext());
    }


    /**
     * A null body is ignored. Otherwise the returned ungurl opens through startUWapActivity with
     * the HUODONG marker. Failures are not handled.
     */
    Callback<YouNiGuoBean> younigouCallBack = new Callback<YouNiGuoBean>() {
        @Override
        public void onResponse(Call<YouNiGuoBean> call, Response<YouNiGuoBean> response) {
            if (response.body() != null) {
                YouNiGuoBean bean = response.body();
                LogUtils.e(bean.toString());
                startUWapActivity("由你购", "HUODONG", bean.getData().getUngurl());
            }

        }

        @Override
        public void onFailure(Call<YouNiGuoBean> call, Throwable t) {

        }
    };


    /**
     * Shows the forced-upgrade dialog again if one was created, so it is visible again after the
     * fragment returns.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null)
            dialog.show();
    }


    /**
     * This empty subclass exists so getType returns the full parameterized type for Gson.
     */
    class MyTypeToken extends TypeToken<HttpResultWrapper<HomePageBean>> {
    }
}
