package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.DesResult;
import com.valvanex.baselib.util.DESUtil;

import app.mobile.main.base.BasePresenter2;

public class DesResultCallback extends BasePresenter2.BaseCallback {
    private final HomeEnterPresenter presenter;
    private final String name;

    public DesResultCallback(HomeEnterPresenter presenter, String name) {
        presenter.super();
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onSuccess(String hexText) {
        // DESUtil decodes the body from its hex form first, because only the decrypted text is
        // JSON.
        String json = DESUtil.decryptByHexString(hexText);
        DesResult result = JSON.parseObject(json, DesResult.class);
        if (result != null) {
            // The name given to loadDesResult is set here and replaces any name that came from
            // parsing.
            result.setName(name);
            HomeEnterPresenter.deliverDesResult(presenter, presenter.getMvpView(), result);
        }
    }
}
