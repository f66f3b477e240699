/*
 * Writes the presenter straight into the activity's presenter field; the generic bound makes p
 * match the activity's presenter type.
 */
package app.mvp;

import com.hc.isee.basemvp.BaseActivity;
import com.valvanex.baselib.mvp.InterfacePresenter;

public final class PresenterInjector {
    public static <P extends InterfacePresenter> void bindPresenter(BaseActivity<P> v, P p) {
        v.presenter = p;
    }


}
