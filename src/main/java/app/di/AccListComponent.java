/*
 * Hand-written injector for the account list screen that builds the network chain on each inject
 * call: HTTP config, an OkHttp client with logging and request interceptors, Retrofit, the API
 * service, the model, and finally the presenter bound to the activity. Nothing is kept between
 * calls, so each injection creates a new client and Retrofit.
 */
package app.di;

import com.hc.isee.setting.activity.AccListNewActivity;
import com.hc.isee.setting.mode.AccModel;
import com.valvanex.fyh.httplibrary.config.HttpConfig;
import com.valvanex.fyh.httplibrary.di.NetworkModule_ProvideHttpConfigFactory;
import com.valvanex.fyh.httplibrary.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.valvanex.fyh.httplibrary.di.NetworkModule_ProvideInterceptorFactory;
import com.valvanex.fyh.httplibrary.di.NetworkModule_ProvideOkHttpClientFactory;
import com.valvanex.fyh.httplibrary.di.NetworkModule_ProvideRetrofitFactory;

import app.accountlist.inject.AccListInjector;
import app.mvp.PresenterInjector;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Component of AccListNewActivity, wired as Dagger does from NetworkModule and ProvidersModule:
 * Retrofit (base URL from HttpConfig) → ApiService → AccModel → AccListNewPresenter, which is set
 * as the activity's presenter.
 */
public final class AccListComponent implements AccListInjector {

    @Override
    public void inject(AccListNewActivity activity) {
        HttpConfig config = NetworkModule_ProvideHttpConfigFactory.provideHttpConfig();
        // The same config object goes to both the client and Retrofit.
        OkHttpClient client = NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(
                NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(),
                NetworkModule_ProvideInterceptorFactory.provideInterceptor(), config);
        Retrofit retrofit = NetworkModule_ProvideRetrofitFactory.provideRetrofit(client, config);
        AccModel model = new AccModel(ApiServiceFactory.provideApiService(retrofit));
        // Binding comes last, so the presenter is created only after the whole chain exists.
        PresenterInjector.bindPresenter(activity, AccPresenterFactory.provideAccPresenter(activity, model));
    }
}
