/*
 * Gets an AccListNewPresenter from ProvidersModule.createAccPresenter and passes it through
 * Dagger's Preconditions.checkNotNull, which throws a NullPointerException with the given message
 * when the presenter is null.
 */
package app.di;

import android.app.Activity;

import com.hc.isee.setting.mode.AccModel;
import com.hc.isee.setting.presenter.AccListNewPresenter;

import dagger.internal.Preconditions;

public final class AccPresenterFactory {

    public static AccListNewPresenter provideAccPresenter(Activity mActivity, AccModel model) {
        AccListNewPresenter presenter = ProvidersModule.createAccPresenter(mActivity, model);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
