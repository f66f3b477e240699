package app.di;

import app.api.ApiService;
import i.b.d;

import retrofit2.Retrofit;

/**
 * Static so callers can get the service without an instance of this factory.
 */
public final class ApiServiceFactory implements i.b.b<ApiService> {

    public static ApiService provideApiService(Retrofit retrofit) {
        ApiService apiService = ProvidersModule.createApiService(retrofit);
        d.a(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
