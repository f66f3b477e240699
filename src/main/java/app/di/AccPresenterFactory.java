package app.di;

import android.app.Activity;

import com.hc.isee.setting.mode.AccModel;
import com.hc.isee.setting.presenter.AccListNewPresenter;

import i.b.d;

public final class AccPresenterFactory implements i.b.b<AccListNewPresenter> {

    /**
     * mActivity must be an AccListNewActivity, because ProvidersModule casts it before building
     * the presenter.
     */
    public static AccListNewPresenter provideAccPresenter(Activity mActivity, AccModel model) {
        AccListNewPresenter presenter = ProvidersModule.createAccPresenter(mActivity, model);
        d.a(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
