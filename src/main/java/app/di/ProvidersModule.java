/*
 * Static creators for the dependencies: an AccListNewPresenter built from an activity and an
 * AccModel, and an ApiService proxy produced by Retrofit.create.
 */
package app.di;

import android.app.Activity;

import com.hc.isee.setting.activity.AccListNewActivity;
import com.hc.isee.setting.mode.AccModel;
import com.hc.isee.setting.presenter.AccListNewPresenter;

import app.api.ApiService;
import retrofit2.Retrofit;

public abstract class ProvidersModule {

    public static AccListNewPresenter createAccPresenter(Activity mActivity, AccModel model) {
        // The activity must be an AccListNewActivity; passing any other activity throws a
        // ClassCastException.
        return new AccListNewPresenter((AccListNewActivity) mActivity, model);
    }

    public static ApiService createApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

}
