/*
 * Gets the ApiService from ProvidersModule.createApiService, fails at once through
 * Preconditions.checkNotNull if it is null, and otherwise returns it.
 */
package app.di;

import app.api.ApiService;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiServiceFactory {

    public static ApiService provideApiService(Retrofit retrofit) {
        ApiService apiService = ProvidersModule.createApiService(retrofit);
        Preconditions.checkNotNull(apiService, "Cannot return null from a non-@Nullable @Provides method");
        return apiService;
    }
}
