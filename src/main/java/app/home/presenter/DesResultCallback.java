/*
 * Decodes the timestamp reply with DESUtil.decryptByHexString, parses the text into a DesResult
 * and labels it with the name given at construction. It then routes the result by presenter type:
 * HomePresenter gets it through dispatchResult, any other presenter through
 * HomeEnterPresenter.deliverDesResult.
 */
package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.DesResult;
import com.valvanex.baselib.util.DESUtil;

import app.client.core.base.BasePresenter2;

/**
 * Reply of the DES timestamp handshake, for HomePresenter and HomeEnterPresenter alike.
 */
public class DesResultCallback extends BasePresenter2.BaseCallback {
    private final BasePresenter2 presenter;
    /**
     * Caller-supplied label, copied onto each non-null result before delivery.
     */
    private final String name;

    public DesResultCallback(BasePresenter2 presenter, String name) {
        presenter.super();
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onSuccess(String hexText) {
        String json = DESUtil.decryptByHexString(hexText);
        DesResult result = JSON.parseObject(json, DesResult.class);
        if (result != null) {
            result.setName(name);
            // Any presenter other than HomePresenter must be a HomeEnterPresenter, because the
            // else branch casts it to that type.
            if (presenter instanceof HomePresenter) {
                ((HomePresenter) presenter).dispatchResult(presenter.getMvpView(), result);
            } else {
                HomeEnterPresenter.deliverDesResult((HomeEnterPresenter) presenter, presenter.getMvpView(), result);
            }
        }
    }
}
