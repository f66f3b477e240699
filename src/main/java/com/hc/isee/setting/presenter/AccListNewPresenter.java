/*
 * Runs an account search for a view: it shows a progress dialog, asks the model to search by type,
 * name and sales organisation, then on success hands any non-null result list to the view and
 * closes the dialog.
 */
package com.hc.isee.setting.presenter;

import android.content.Context;

import app.accountlist.contract.AccSearchModel;
import app.accountlist.contract.AccSearchView;
import com.hc.isee.basemvp.BasePresenter;
import com.hc.isee.setting.bean.AccSearchBean;
import com.valvanex.fyh.httplibrary.callback.HttpCallback;

import java.util.List;

public class AccListNewPresenter extends
        BasePresenter<AccSearchModel, AccSearchView> {


    public AccListNewPresenter(AccSearchView view, AccSearchModel model) {
        super(view, model);
    }

    public void searchAccounts(Context context, int rType, String rName, String mSaleOrg) {
        view.startProgressDialog();
        model.searchAccounts(context, rType, rName, mSaleOrg, new HttpCallback<List<AccSearchBean>>() {
            @Override
            public void onSuccess(List<AccSearchBean> returnBeans) {
                /*界面显示*/
                if (returnBeans != null) {
                    view.showSearchResults(returnBeans);
                }
                // This runs whether or not the list was null, so a null result still ends the
                // progress dialog without changing the results on screen.
                view.stopProgressDialog();

            }
        });
    }


}
