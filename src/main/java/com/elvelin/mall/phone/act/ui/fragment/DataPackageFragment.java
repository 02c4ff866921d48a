/*
 * Lists a phone number's ordered and optional data packages in two grids, lets the user pick one
 * and confirm it in a dialog, sends an order or unsubscribe request, and then opens a success
 * page. onCreateView reads the number, builds the two adapters over item1 and item2, registers
 * their click callbacks and starts the query. queryCallBack parses the reply into those lists,
 * attaches the adapters and gives the confirm button its listener. A grid click records the
 * product id in submit and the action code in CURRENT_STATE, and onClick and callBack read both
 * later.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.adapter.NotOrderAdapter;
import com.elvelin.mall.phone.act.adapter.OverOrderAdapter;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.DataFloweOrderBean;
import com.elvelin.mall.phone.act.bean.DataInstance;
import com.elvelin.mall.phone.act.bean.DataPackageBeanNew;
import com.elvelin.mall.phone.act.config.SimplePage;
import com.elvelin.mall.phone.act.config.ThreadID;
import com.elvelin.mall.phone.act.ui.activity.SimpleBackActivity;
import com.elvelin.mall.phone.act.ui.base.ProgressFragment;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.view.CustomDialog;
import com.elvelin.mall.phone.act.view.MyGridView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataPackageFragment extends ProgressFragment {
    /**
     * Action codes kept in CURRENT_STATE and sent as the second argument of NetWorkApi.orderFlowe.
     * A click in the adapter over the ordered products sets DINGGOU, and a click in the adapter
     * over the optional products sets TUIDING.
     */
    public static final String DINGGOU = "1";//订购
    public static final String TUIDING="3";//退订
    public static final String BAOCHI="2";//保持
    @InjectView(R.id.gv_not_order)
    MyGridView gvNotOrder;
    @InjectView(R.id.gv_over_order)
    MyGridView gvOverOrder;
    @InjectView(R.id.bt_ok)
    Button mButton_ok;
    @InjectView(R.id.tv_order_over)
    TextView mTextViewOver;
    @InjectView(R.id.tv_gv_not_order)
    TextView mTextViewNotOrder;
    //温馨提示
    @InjectView(R.id.tv_tishi)
    TextView mTextViewTiShi;
    private NotOrderAdapter mNotAdapter;
    private OverOrderAdapter mOverAdapter;
    /**
     * Read from DataInstance in onCreateView before the query starts, and sent with both the query
     * and each order request.
     */
    private String phone = "";//手机号
    /**
     * Holds "-1" until a grid item is clicked. Each successful query puts it back to "-1", so a
     * pick made before a refresh has to be made again.
     */
    private String submit = "-1";//提交的数据产品id
    /**
     * Null until the first grid click. onClick reads it only when submit is not "-1", and submit
     * changes only through a click that also sets this field.
     */
    public String CURRENT_STATE;//当前的状态是什么
    private String[] overOrder = {"40M/500元", "40M/500元", "40M/5元", "40M/5元"};
    private String[] notOrder = {"40M/200元", "40M/200元", "40M/200元", "40M/200元", "40M/200元", "40M/200元"};

    /**
     * Already-ordered products parsed from the "ordered" JSON string. Each successful query clears
     * the list and fills it again.
     */
    private List<OrderProduct> item1=new ArrayList<>();
    /**
     * Optional products. Each successful query replaces this with the query's own list instead of
     * refilling it, so mNotAdapter gets the new list through setData.
     */
    private List<DataPackageBeanNew.DataBean.OptionalBean> item2=new ArrayList<>();
    /**
     * Holder for one ordered product, built from the product_id and product_name keys of the
     * ordered JSON.
     */
    public class OrderProduct
    {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public OrderProduct(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flow_package;
    }

    /**
     * Reports the page start and an event to TCAgent under one label, and onDestroyView ends the
     * page with the same label.
     */
    @Override
    protected void initView(View view) {
        TCAgent.onPageStart(getActivity(), "流量包");
        TCAgent.onEvent(getActivity(), "流量包");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapters are created before initCallBack, which registers on them. phone is read
        // before sendDataRequest, which sends it. The grids only get their adapters when the query
        // succeeds.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        phone = DataInstance.getInstance().getDisplay_name();
        mOverAdapter = new OverOrderAdapter(getActivity(), item1, "1");
        mNotAdapter = new NotOrderAdapter(getActivity(), item2, "1");
        initCallBack();
        sendDataRequest();
        return rootView;
    }

    /**
     * 对adapter中的按钮添加回掉接口
     */
    private void initCallBack() {
        // A click in either grid shows the confirm button with its action text and overwrites
        // submit and CURRENT_STATE, so the latest click decides what is sent. For example, a click
        // in the optional grid after one in the ordered grid turns an order into an unsubscribe.
        mOverAdapter.setItemOnClickCallBack(new OverOrderAdapter.ItemOnClick() {
            @Override
            public void onClicCallBack(String prouduct_id) {
                mButton_ok.setVisibility(View.VISIBLE);
                mButton_ok.setText(R.string.dinggou);
                CURRENT_STATE = DINGGOU;

                submit = prouduct_id;
            }
        });
        mNotAdapter.setItemOnClickCallBack(new NotOrderAdapter.ItemOnClick() {
            @Override
            public void onClicCallBack(String prouduct_id) {
                mButton_ok.setVisibility(View.VISIBLE);
                mButton_ok.setText(R.string.tuiding);
                CURRENT_STATE = TUIDING;

                submit = prouduct_id;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected views to null, so callbacks that arrive after this point return at
        // once.
        ButterKnife.reset(this);
        // Closes the page opened with onPageStart in initView, under the same label.
        TCAgent.onPageEnd(getActivity(), "流量包");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_ok:
                // "-1" means no item was clicked since the last successful query, so only a toast
                // is shown and no dialog opens.
                if (submit.equals("-1")) {
                    showToast("您未选择流量包业务");
                } else {

                    //这里是dialog
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    // Only TUIDING gets the unsubscribe warning. The only other code set here is
                    // DINGGOU, which gets the order warning.
                    if(CURRENT_STATE.equals(TUIDING))
                    {
                        builder.setMessage(R.string.tuiding_tishi);
                    }
                    else
                    {
                        builder.setMessage(R.string.dinggou_tishi);
                    }
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Sends the stored product id, action code and phone, and the
                                    // reply goes to callBack.
                                    NetWorkApi.orderFlowe(submit, CURRENT_STATE, phone, callBack);
                                    dialog.dismiss();
                                }
                            });
                    // Cancel sends nothing and keeps submit, so pressing the button again reopens
                    // the dialog for the same pick.
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the order or unsubscribe result. On success it opens the success page with state 1
     * for an order and 2 for anything else. A network failure is not reported to the user, nor a
     * result that comes after the page is gone.
     */
    Callback<DataFloweOrderBean> callBack = new Callback<DataFloweOrderBean>() {
        @Override
        public void onResponse(Call<DataFloweOrderBean> call, Response<DataFloweOrderBean> response) {
            // The response can arrive after the fragment is detached, and getContext would then
            // return null for the Intent.
            if (!isAdded()) return;
            if (response.code() == 200) {

                // An HTTP 200 is not enough, because the body's own code must also be 200 before
                // the success page opens.
                if (null != response.body() && response.body().getCode() == 200) {
                    showToast(response.body().getMessage());
                    DataFloweOrderBean result = response.body();

                    Intent intent = new Intent(getContext(), SimpleBackActivity.class);
                    intent.putExtra("KEY_PAGE", SimplePage.SucceePage);
                    // Maps the action to the success page's state. CURRENT_STATE "1" sends 1, so
                    // FloweSucceedFragment shows the order text, while "3" sends 2 and the
                    // unsubscribe text. FloweSucceedFragment reads the data extra as a string and
                    // shows it in mTv_liji.
                    if (CURRENT_STATE.equals(DINGGOU)) {
                        intent.putExtra(FloweSucceedFragment.CURRENT_STATE, 1);
                        intent.putExtra("data",result.getData());
                    } else {
                        intent.putExtra(FloweSucceedFragment.CURRENT_STATE, 2);
                        intent.putExtra("data",result.getData());
                    }
                    getContext().startActivity(intent);


                } else {
                    showToast(response.body().getMessage());
                }

            } else {
                showToast("请求数据失败");
            }

        }

        @Override
        public void onFailure(Call<DataFloweOrderBean> call, Throwable t) {

        }
    };

    /**
     * Called only from onCreateView, so each newly created view triggers one query, and the reply
     * goes to queryCallBack.
     */
    private void sendDataRequest(){
        NetWorkApi.queryDataPackage(ThreadID.ID_DATAPACKAGE,phone,queryCallBack);

    }
    /**
     * Fills both grids from the query result. Body code 800 shows the empty state together with
     * the server message, and any other non-200 code shows the message and marks the content empty
     * without calling setContentShown. A result that comes after the view is gone is dropped.
     */
    Callback<DataPackageBeanNew> queryCallBack =new Callback<DataPackageBeanNew>() {
        @Override
        public void onResponse(Call<DataPackageBeanNew> call, Response<DataPackageBeanNew> response) {
            // Returns when the view is gone, because the steps below touch the injected views.
            if (getView() == null) return;

            // A null body returns without changing the progress or empty state.
            if(response.body()==null) return;
            DataPackageBeanNew bean = response.body();
            LogUtils.i("bean.getCode()============="+"wy"+bean.getCode());
            LogUtils.i(bean+"=============wy22");
            if(bean.getCode()!=200)
            {
                if(bean.getCode()==800){
                    setContentShown(true);
                    setContentEmpty(true);
                    showToast(bean.getMessage());
                }else {
                    setContentEmpty(true);
                    showToast(bean.getMessage());
                }
              return;
            }
                setContentShown(true);
                setContentEmpty(false);
                // The confirm button gets its click listener here, after a successful query.
                mButton_ok.setOnClickListener(DataPackageFragment.this);
                // The grid named gvOverOrder shows mNotAdapter over the optional products, and
                // gvNotOrder shows mOverAdapter over the ordered ones.
                gvOverOrder.setAdapter(mNotAdapter);
                gvNotOrder.setAdapter(mOverAdapter);
                submit = "-1";
                LogUtils.i("请求成功：OnHttpResultListener<DataPackageBeanNew>()==========ty");
                item2 = bean.getData().getOptional();
                showText(bean);
                String orderedInfo=bean.getData().getOrdered();
                LogUtils.i("orderedInfo:--->"+orderedInfo);
                // getOrdered holds the text of a JSON array, and wrapping it as the value of a key
                // lets JSONObject parse it. For example, [{"product_id":"7","product_name":"A"}]
                // becomes {orderedInfo:[...]}, and org.json accepts the unquoted key.
                String jsonString="{orderedInfo:"+orderedInfo+"}";
                LogUtils.i("合并后--->"+jsonString);
                // Cleared before parsing, so a reply that fails to parse leaves no entries from
                // the previous query. Entries read before a JSONException stay in the list.
                item1.clear();
                try {
                    JSONObject jsonobject = new JSONObject(jsonString);
                    JSONArray arrayJson = jsonobject.getJSONArray("orderedInfo");
                    for(int i=0;i<arrayJson.length();i++){
                        JSONObject tempJson= arrayJson.optJSONObject(i);
                        String name= tempJson.getString("product_name");
                        // product_id must be a JSON string, because the value is cast instead of
                        // converted, while product_name goes through getString.
                        String id= (String) tempJson.get("product_id");
                        item1.add(new OrderProduct(id,name));
                        LogUtils.i("name:--->"+name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hands both lists to the adapters after parsing. item1 is the same list object
                // the adapter was built with, and item2 is a new one.
                if(null!=mOverAdapter){
                    mOverAdapter.setData(item1);
                }
                if(null!=mNotAdapter){
                    mNotAdapter.setData(item2);
                }
        }

        @Override
        public void onFailure(Call<DataPackageBeanNew> call, Throwable t) {
            // A network failure shows the empty state with no toast.
            setContentShown(true);
            setContentEmpty(true);

        }
    };

    /**
     * Shows the section labels and the operator tip for a successful result, reading only the
     * first entry of getOrdertype. Nothing here hides a view, so a label or tip that is shown once
     * stays shown after later refreshes.
     */
    private void showText(DataPackageBeanNew result) {
        if(result.isCODE_200()){
            LogUtils.i("result.getData().getOptional().size():--------------"+result.getData().getOptional().size());
            if(result.getData().getOptional().size() >=1){
                mTextViewOver.setVisibility(View.VISIBLE);
                mTextViewOver.setVisibility(View.VISIBLE);

                // Operator type "2" selects yidong_tishi, and "1" and "3" select liantong_tishi.
                // Any other value leaves the tip as it was.
                if(result.getData().getOrdertype().get(0).getOperator_type().equals("2")){
                    mTextViewTiShi.setVisibility(View.VISIBLE);
                    mTextViewTiShi.setText(getResources().getString(R.string.yidong_tishi));
                }
                if(result.getData().getOrdertype().get(0).getOperator_type().equals("1")){
                    mTextViewTiShi.setVisibility(View.VISIBLE);
                    mTextViewTiShi.setText(getResources().getString(R.string.liantong_tishi));
                }
                if(result.getData().getOrdertype().get(0).getOperator_type().equals("3")){
                    mTextViewTiShi.setVisibility(View.VISIBLE);
                    mTextViewTiShi.setText(getResources().getString(R.string.liantong_tishi));
                }
            }
            // An ordered string longer than five characters counts as having ordered products, so
            // "[]", with two characters, does not show mTextViewNotOrder. This block sets the tip
            // again, for types "2" and "1" only.
            if(result.getData().getOrdered().length()>5){
                mTextViewNotOrder.setVisibility(View.VISIBLE);
                if(result.getData().getOrdertype().get(0).getOperator_type().equals("2")){
                    mTextViewTiShi.setVisibility(View.VISIBLE);
                    mTextViewTiShi.setText(getResources().getString(R.string.yidong_tishi));
                }
                if(result.getData().getOrdertype().get(0).getOperator_type().equals("1")){
                    mTextViewTiShi.setVisibility(View.VISIBLE);
                    mTextViewTiShi.setText(getResources().getString(R.string.liantong_tishi));
                }
            }
        }

    }
}
