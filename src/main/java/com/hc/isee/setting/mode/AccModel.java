/*
 * Sends an account search request through ApiService and hands the returned list to the caller's
 * callback; errors go to the errorHandler inherited from BaseModel.
 */
package com.hc.isee.setting.mode;

import android.content.Context;

import app.accountlist.contract.AccSearchModel;
import app.api.ApiService;
import com.hc.isee.basemvp.BaseModel;
import com.hc.isee.setting.bean.AccSearchBean;
import com.valvanex.baseres.data.RequestBase;
import com.valvanex.fyh.httplibrary.callback.HttpCallback;
import com.valvanex.fyh.httplibrary.retrofit.response.ResponseTransformer;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.RequestBody;

public class AccModel extends BaseModel implements AccSearchModel {
    public final ApiService api;

    public AccModel(ApiService api) {
        this.api = api;
    }

    @Override
    public void searchAccounts(Context context, int currentId, String searchStr, String userMobile, HttpCallback<List<AccSearchBean>> callback) {
        // Also kept in the inherited callback field, so it holds the callback of the latest search
        // call.
        this.callback = callback;

        // Each pair is a name and value for RequestBase; currentId becomes text, so 7 is sent as
        // "7".
        String[][] param = {
                {"currentId", currentId + ""},
                {"searchStr", searchStr},
                {"userMobile", userMobile}
        };
        RequestBody requestBody = null;
        // If building the body throws, the trace is printed and requestBody is still null when
        // accSearch is called.
        try {
            requestBody = new RequestBase(context,param).getRequestBody();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The subscription is composed with the inherited disposables collection.
        api.accSearch(requestBody).compose(ResponseTransformer.obtain(disposables)).subscribe(new Consumer<List<AccSearchBean>>() {
            @Override
            public void accept(List<AccSearchBean> object) throws Exception {
                callback.onSuccess(object);
            }
        }, errorHandler);
    }
}
