/*
 * Shows a list of pushed messages that is fetched again on every resume, and handles a tap on one
 * of them. onResume starts the query, and the response callback reverses the returned list, wraps
 * it in a new adapter and sets it on the list view. A tap reads the item's process method. For "0"
 * the remark must map to an activity class in the lookup table, and otherwise a toast is shown.
 * For "1" the item is handled directly. messageChuLi then reports the push id through one of two
 * callbacks, and the "1" callback hands the remark to an ACTION_VIEW intent when it passes the URL
 * check.
 */
package com.elvelin.mall.phone.act.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;
import com.elvelin.mall.phone.act.bean.HttpResultWrapper;
import com.elvelin.mall.phone.act.bean.MessageResultBean;
import com.elvelin.mall.phone.act.golbal.ASDApplication;
import com.elvelin.mall.phone.act.ui.base.ProgressFragment;
import com.elvelin.mall.phone.act.utils.GongNengZhuJie;
import com.elvelin.mall.phone.act.utils.LogUtils;
import com.elvelin.mall.phone.act.utils.RegexUtil;
import com.elvelin.mall.phone.act.view.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageFragment extends ProgressFragment {
    @InjectView(R.id.message_listview)
    public ListView mMessageListView;
    private int RequestHttp = 0;
    /**
     * Latest list from the server, already reversed; the adapter holds this same list object.
     */
    ArrayList<MessageResultBean.MessageResult> messageResult;
    private MessageListViewAdapter mAdapter;
    /**
     * Message tapped last; callWap reads its remark when the server answers, so a second tap
     * before that answer changes which remark is opened.
     */
    private MessageResultBean.MessageResult msg;
    private String remark;
    /**
     * Class found for the tapped remark; only its null check is used, to decide whether a "0"
     * message gets handled.
     */
    private Class<? extends Activity> cls;
    private String push_id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt each time the fragment comes back to the
        // front.
        NetWorkApi.queryMessage(callback);

    }
    Callback<HttpResultWrapper<com.elvelin.mall.phone.act.bean.MessageResultBean>> callback = new Callback<HttpResultWrapper<com.elvelin.mall.phone.act.bean.MessageResultBean>>() {
        @Override
        public void onResponse(Call<HttpResultWrapper<com.elvelin.mall.phone.act.bean.MessageResultBean>> call, Response<HttpResultWrapper<com.elvelin.mall.phone.act.bean.MessageResultBean>> response) {
            // Stops if the fragment was detached while the request ran, since building the adapter
            // needs the host context.
            if (!isAdded()) return;
            // Leaves the loading state before looking at the body, so content is shown even when
            // the body is null and no adapter is set.
            setContentShown(true);
            HttpResultWrapper<MessageResultBean> body = response.body();
            if (body != null) {
                handleResult(body.getData());
            }
        }

        @Override
        public void onFailure(Call<HttpResultWrapper<com.elvelin.mall.phone.act.bean.MessageResultBean>> call, Throwable t) {
            // Failure only ends the loading state; no message is shown and the list keeps what it
            // had.
            setContentShown(true);
        }

    };

    private void handleResult(MessageResultBean data) {
        if(data!=null){
            messageResult = data.getResult();
            // Reverses in place, flipping the server's order: a list [a, b, c] is shown as c, b,
            // a.
            Collections.reverse(messageResult);
            // A fresh adapter on each load; the click listener reads mAdapter, so taps always
            // index into the latest list.
            mAdapter = new MessageListViewAdapter(getContext());
            mAdapter.setList(messageResult);
            mMessageListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void initView(View view){
        // Registered once; the position maps straight to the adapter's list because getItem
        // returns items in list order.
        mMessageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                msg = (MessageResultBean.MessageResult) mAdapter.getItem(position);
                // For "0" the remark is a key into the class table and the message is handled only
                // when a class is found; values other than "0" and "1" do nothing.
                if("0".equals(msg.getProcess_method())){
                    Map<String, Class<? extends Activity>> map = GongNengZhuJie.GongNengFanSheClass();
                    remark = msg.getRemark();
                    cls=map.get(remark);
                    if(cls!=null){
                        messageChuLi(msg);
                    }else{
                        // Shown when no class matches the remark, and no server call is made.
                        Toast.makeText(getContext(),"官方暂时没有此活动界面",Toast.LENGTH_SHORT).show();
                    }
                }else if("1".equals(msg.getProcess_method())){
                    messageChuLi(msg);
                }
            }
        });
    }



    /**
     * Row adapter over the message list; setList keeps the given list itself, not a copy.
     */
    private class MessageListViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<MessageResultBean.MessageResult> messages = new ArrayList<MessageResultBean.MessageResult>();
        private LayoutInflater inflater;

        public MessageListViewAdapter(Context context) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(mContext);
        }

        public void setList(ArrayList<MessageResultBean.MessageResult> ListBen) {
            this.messages = ListBen;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id names a row, not a message, and changes
            // after a reload.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Inflates a row only when there is no recycled one; child views are then fetched
            // through ViewHolder.get on either path.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.message_item_layout, parent, false);
            }

            ImageView mLogoImg = ViewHolder.get(convertView, R.id.message_item_logo_img);
            TextView mTypeTextView = ViewHolder.get(convertView, R.id.message_item_type_text);
            TextView mTitleTextView = ViewHolder.get(convertView, R.id.message_item_title_text);
            TextView mDateTextView = ViewHolder.get(convertView, R.id.message_item_date_text);
            TextView mContentTextView = ViewHolder.get(convertView, R.id.message_item_content_text);
            ImageView mIsReadView = ViewHolder.get(convertView, R.id.message_item_title_is_read);

            MessageResultBean.MessageResult msg = messages.get(position);

            // The type label is the same fixed text on every row.
            mTypeTextView.setText("官方");
            mTitleTextView.setText(msg.getMsgTitle());
            mDateTextView.setText(msg.getPush_time());
            mContentTextView.setText(msg.getMsgContent());

            // "0" shows the unread marker and "1" hides it; any other value leaves the marker as
            // the recycled row had it.
            if(msg.getIs_reader().equals("0")){
                mIsReadView.setVisibility(View.VISIBLE);
            }else if(msg.getIs_reader().equals("1")){
                mIsReadView.setVisibility(View.INVISIBLE);
            }

            // Loads the logo with the app's shared display options; on success the bitmap is
            // stretched to fill the view.
            ImageLoader.getInstance().displayImage("", mLogoImg, ASDApplication.options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    String message = null;
                    // Picks a log message for the failure type; a type not listed here leaves
                    // message null.
                    switch (failReason.getType()) {
                        case IO_ERROR:
                            message = "下载错误";
                            break;
                        case DECODING_ERROR:
                            message = "图片无法显示";
                            break;
                        case NETWORK_DENIED:
                            message = "网络有问题，无法下载";
                            break;
                        case OUT_OF_MEMORY:
                            message = "图片太大无法显示";
                            break;
                        case UNKNOWN:
                            message = "未知的错误";
                            break;
                    }
                    LogUtils.e(message);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    // Uses the image view captured when this row was bound.
                    mLogoImg.setScaleType(ImageView.ScaleType.FIT_XY);
                    mLogoImg.setImageBitmap(loadedImage);
                }
            });
            return convertView;
        }
    }

    /**
     * Reports the tap with the push id; the process method picks the callback, and only the "1"
     * path can open a link.
     */
    private void messageChuLi(MessageResultBean.MessageResult msg){
        String method = msg.getProcess_method();
        JSONObject jsonObject = new JSONObject();
        try {
            push_id = msg.getPush_id();
            jsonObject.put("push_id", push_id);
                if(method.equals("0")){
                    NetWorkApi.handleJpush(push_id, callAct);
                }else if(method.equals("1")){
                    // wap
                    NetWorkApi.handleJpush(push_id, callWap);
                }
        } catch (JSONException e) {
            // put declares JSONException, so the call must be wrapped; the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Callback for "0" messages: it returns early on an empty body and does nothing on failure.
     */
    Callback<HttpResultBeanBase> callAct = new Callback<HttpResultBeanBase>() {
        @Override
        public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
            HttpResultBeanBase body =response.body();
            if (body == null) {
                return;
            }
            body.getCode();
            body.getMessage();
        }

        @Override
        public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {

        }
    };

    /**
     * Callback for "1" messages; it reads the remark from the msg field, so it uses whichever
     * message was tapped last.
     */
    Callback<HttpResultBeanBase> callWap = new Callback<HttpResultBeanBase>() {
        @Override
        public void onResponse(Call<HttpResultBeanBase> call, Response<HttpResultBeanBase> response) {
            // startActivity and getActivity need a host, so a detached fragment stops here.
            if (!isAdded()) return;
            HttpResultBeanBase body =response.body();
            if (body == null) {
                return;
            }
            body.getCode();
            body.getMessage();
            // Only a remark that passes the URL check is opened; any other remark leaves the
            // screen as it is.
            if(RegexUtil.checkURL(msg.getRemark())){
                Uri uri = Uri.parse(msg.getRemark());
                Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
                // Finishes the host activity after starting the viewer, so going back does not
                // return to this list.
                getActivity().finish();
            }
        }

        @Override
        public void onFailure(Call<HttpResultBeanBase> call, Throwable t) {
            // Only this callback tells the user about a failure; a failed "0" report shows
            // nothing.
            showToast("打开失败，请重试");
        }
    };
}
