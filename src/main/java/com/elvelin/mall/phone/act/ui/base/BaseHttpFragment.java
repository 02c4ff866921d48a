/*
 * Base for fragments that load data over HTTP: each time onActivityCreated runs, it calls the
 * subclass's sendDataRequest. Two shared listeners turn replies into onSuccess calls. Both drop
 * replies once the fragment is detached, hide the progress state with setContentShown(true), and
 * forward only bodies that are non-null and report code 200. Failures show the default error
 * toast.
 */
package com.elvelin.mall.phone.act.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elvelin.mall.phone.act.R;
import com.elvelin.mall.phone.act.api.NetWorkApi;
import com.elvelin.mall.phone.act.bean.HttpResultBeanBase;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * callback公用方法
 *
 * @param <T>
 */
public abstract class BaseHttpFragment<T extends HttpResultBeanBase> extends ProgressFragment {
    /**
     * Subclasses start their request here and pass callback or onHttpResultListener so replies
     * reach onSuccess.
     */
    abstract protected void sendDataRequest();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendDataRequest();
    }

    /**
     * Empty by default; subclasses override whichever overload matches the listener they use.
     */
    protected void onSuccess(T obj) {

    }

    protected void onSuccess(int id, HttpResultBeanBase obj) {

    }

    public Callback<T> callback = new Callback<T>() {
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A detached fragment has no host, so the reply is dropped before any view is touched.
            if (!BaseHttpFragment.this.isAdded()) return;
            BaseHttpFragment.this.setContentShown(true);
            T responseContent = response.body();
            // A null body or a non-200 code still hides the progress state but calls no hook.
            if (responseContent != null && responseContent.isCODE_200()) {
                BaseHttpFragment.this.onSuccess(responseContent);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable throwable) {
            BaseHttpFragment.this.showToast(R.string.error_default);
            if (!BaseHttpFragment.this.isAdded()) return;
            BaseHttpFragment.this.setContentShown(true);
        }
    };

    public NetWorkApi.OnHttpResultListener<HttpResultBeanBase> onHttpResultListener = new NetWorkApi.OnHttpResultListener<HttpResultBeanBase>() {
        @Override
        public void onSuccess(int id, int resultCode, HttpResultBeanBase obj) {
            if (!BaseHttpFragment.this.isAdded())//判断当前该Fragment是否存在于Activity
                return;
            BaseHttpFragment.this.setContentShown(true);
            if (obj != null && obj.isCODE_200()) {
                BaseHttpFragment.this.onSuccess(id, obj);
            }
        }

        @Override
        public void onFailure(int id, Throwable obj) {
            BaseHttpFragment.this.showToast(R.string.error_default);
            if (!BaseHttpFragment.this.isAdded()) return;
            BaseHttpFragment.this.setContentShown(true);
        }
    };


}
