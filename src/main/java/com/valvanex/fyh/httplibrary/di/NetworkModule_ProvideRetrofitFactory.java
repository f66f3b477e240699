/*
 * Supplies Retrofit to Dagger from an OkHttpClient provider and an HttpConfig provider. get()
 * resolves both and passes them to NetworkModule.provideRetrofit, which takes the base URL from
 * the config.
 */
package com.valvanex.fyh.httplibrary.di;

import com.valvanex.fyh.httplibrary.config.HttpConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory
    implements Factory<Retrofit> {
 
  /**
   * If this is a NetworkModule_ProvideOkHttpClientFactory with nothing caching its result, each
   * get() here also builds a new OkHttpClient, so every Retrofit gets its own client.
   */
  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<HttpConfig> httpConfigProvider;
 

  public NetworkModule_ProvideRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpConfig> httpConfigProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpConfigProvider = httpConfigProvider;
  }
  
  public static NetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<HttpConfig> httpConfigProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, httpConfigProvider);
  }

  /**
   * Static, so a Retrofit can be built from values that are already resolved without a factory
   * instance; a null result fails checkNotNull.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient, HttpConfig config) {
    Retrofit instance = NetworkModule.provideRetrofit(okHttpClient,config);
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
  
  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpClientProvider.get(),  httpConfigProvider.get());
  }
}
