/*
 * View contract that receives the account search results for display.
 */
package app.accountlist.contract;

import com.hc.isee.setting.bean.AccSearchBean;
import com.valvanex.baselib.mvp.InterfaceView;

import java.util.List;

public interface AccSearchView extends InterfaceView {
    void showSearchResults(List<AccSearchBean> data);
}
