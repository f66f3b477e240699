/*
 * Turns a version-check response into a view update. An upgradeVersion object is parsed into a
 * VersionApk and sent through deliverVersion; otherwise an empty VersionApk goes through
 * deliverNoVersion.
 */
package app.account;

import com.alibaba.fastjson.JSON;
import com.hc.isee.login.bean.VersionApk;

import org.json.JSONException;
import org.json.JSONObject;

import app.client.core.base.BasePresenter2;

public class VersionCallback extends BasePresenter2.BaseCallback {

    private final UpgradePresenter presenter;

    public VersionCallback(UpgradePresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.isNull("upgradeVersion")) {
                String upgradeVersion = jsonObject.getString("upgradeVersion");
                VersionApk versionApk = JSON.parseObject(upgradeVersion, VersionApk.class);
                // If upgradeVersion is present but parses to null, neither deliver method is
                // called.
                if (versionApk != null) {
                    UpgradePresenter.deliverVersion(presenter, presenter.getMvpView(), versionApk);
                }
            } else {
                // An empty bean is sent so the view still receives a non-null object when no
                // upgrade is listed.
                VersionApk versionApk = new VersionApk();
                UpgradePresenter.deliverNoVersion(presenter, presenter.getMvpView(), versionApk);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
