/*
 * Model contract for searching accounts by current id, mobile and account name, with the matches
 * returned as a list through an HTTP callback.
 */
package app.accountlist.contract;

import android.content.Context;

import com.hc.isee.setting.bean.AccSearchBean;
import com.valvanex.baselib.mvp.InterfaceModel;
import com.valvanex.fyh.httplibrary.callback.HttpCallback;

import java.util.List;

public interface AccSearchModel extends InterfaceModel {
    void searchAccounts(Context context, int currentId, String mobile,String accountName, HttpCallback<List<AccSearchBean>> callback);
}
