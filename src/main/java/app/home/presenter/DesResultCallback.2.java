package app.home.presenter;

import com.alibaba.fastjson.JSON;
import com.hc.isee.home.bean.DesResult;
import com.valvanex.baselib.util.DESUtil;
import app.client.core.base.BasePresenter2.BaseCallback;

public class DesResultCallback extends BaseCallback {

    private final HomePresenter presenter;
    private final String name;

    public DesResultCallback(HomePresenter presenter, String name) {
        presenter.super();
        this.presenter = presenter;
        this.name = name;
    }

    @Override
    public void onSuccess(String result) {
        result = DESUtil.decryptByHexString(result);
        DesResult bean = JSON.parseObject(result, DesResult.class);
        if (bean != null) {
            bean.setName(name);
            presenter.dispatchResult(presenter.getMvpView(), bean);
        }
    }
}
