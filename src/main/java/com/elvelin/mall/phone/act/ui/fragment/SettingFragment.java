/*
 * Shows the settings screen: a list whose rows open password change, a help web page, an about
 * page or a call, plus an exit button shown only while a login flag is set. initView wires the
 * list and the button, then starts a request for page URLs whose results are kept in fields, not
 * in views. The help row passes whatever help_center holds at click time, and startHelpWebViewAct
 * opens nothing when ParamsCheckUtils.isNull rejects it. Confirming the exit dialog clears both
 * stored credentials, finishes the host activity and posts event 101 on the default EventBus.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.MySettingAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.EventBean;
import com.elvelin.mall.phone.act.bean.GetPageUrlBean;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.base.BaseFragment;
import com.elvelin.mall.phone.act.utils.BaseUtil;
import com.elvelin.mall.phone.act.utils.ParamsCheckUtils;
import com.elvelin.mall.phone.act.utils.UIHelper;
import com.elvelin.mall.phone.act.view.MyTipDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    @InjectView(R.id.myasd_setting_list)
    ListView listView;
    private MySettingAdapter adapter = null;
    private View exitBtn;

    /**
     * Page URLs filled in by the sendDataRequest response; they keep their earlier values, null at
     * first, if the request fails or the body or its data is null.
     */
    private String help_center,entity_shop_intro;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_setting;
    }

    @Override
    protected void initView(View view) {
        adapter = new MySettingAdapter(getContext());
        // The list is looked up by id and wired through this local variable; the positions handled
        // in onItemClick must match the row order the adapter produces.
        ListView listView = (ListView) findViewById(R.id.myasd_setting_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        exitBtn = findViewById(R.id.exit_btn);
        // The fragment itself is the click listener, and its onClick handles only exit_btn.
        exitBtn.setOnClickListener(this);
        DataInstance instance = DataInstance.getInstance();
        // Exit is offered when either login flag is true; with both false the button is removed
        // from the layout.
        if (instance.isAsdLogin() || instance.isMobileLogin())
            exitBtn.setVisibility(View.VISIBLE);
        else
            exitBtn.setVisibility(View.GONE);

        // Started after the views are wired; the response only sets the two URL fields and touches
        // no view.
        sendDataRequest();
    }

    protected void sendDataRequest(){
        NetWorkApi.getPageUrl(new Callback<HttpResultWrapper<GetPageUrlBean>>() {
            @Override
            public void onResponse(Call<HttpResultWrapper<GetPageUrlBean>> call, Response<HttpResultWrapper<GetPageUrlBean>> response) {
                HttpResultWrapper<GetPageUrlBean> resultWrapper = response.body();
                // A missing body or data returns early and leaves the previous field values
                // unchanged.
                if (resultWrapper == null || resultWrapper.getData() == null) {
                    return;
                }
                help_center = resultWrapper.getData().getHelp_center();
                entity_shop_intro = resultWrapper.getData().getEntity_shop_intro();
            }

            @Override
            public void onFailure(Call<HttpResultWrapper<GetPageUrlBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position other than 0 to 3 does nothing; only row 0 goes through the login-requiring
        // start method.
        switch (position) {
            case 0:
                UIHelper.startActivityWithLogin(getContext(), SimplePage.ChangePWD);
                break;
            case 1:
                startHelpWebViewAct(getString(R.string.setting_help),help_center);
                break;
            case 2:
                UIHelper.startActivity(getContext(), SimplePage.About);
                break;
            case 3:
                BaseUtil.Call(getContext(),"10021");
                break;
        }
    }

    /**
     * Opens SimpleBackActivity on the WebViewRefresh page with the title under both KEY_TITLE and
     * TITLE; a url rejected by ParamsCheckUtils.isNull starts nothing and shows no message.
     */
    private void startHelpWebViewAct(String title, String url) {
        if (!ParamsCheckUtils.isNull(url)) {
            Intent intent = new Intent(getContext(), SimpleBackActivity.class);
            intent.putExtra("KEY_TITLE", title);
            intent.putExtra("TITLE", title);
            intent.putExtra("URL", url);
            intent.putExtra("KEY_PAGE", SimplePage.WebViewRefresh);//跳转刷新页面
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exit_btn:
                final MyTipDialog dialog = new MyTipDialog(getContext(), R.string.exit_dialog_title, R.string.exit_dialog_content, R.string.exit_dialog_left, R.string.exit_dialog_right);
                dialog.setOnClickListener(new MyTipDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onLeftButtonClick() {

                    }

                    @Override
                    public void onRightButtonClick() {//注销退出
                        // Both credentials are cleared before the activity finishes and event 101
                        // is posted, so anything reacting to that event already sees them empty.
                        DataInstance.getInstance().setMobileCredential("");
                        DataInstance.getInstance().setMyAsdCredential("");
                        getActivity().finish();
                        EventBus.getDefault().post(new EventBean(101));
                    }
                });
                dialog.show();
                break;
        }
    }
}
