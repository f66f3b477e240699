/*
 * Supplies OkHttpClient to Dagger from three providers given at construction. get() asks them for
 * the logging interceptor, the header interceptor and the HttpConfig, then passes all three to
 * NetworkModule.provideOkHttpClient. Unlike the provider-less factories, create() builds a new
 * factory on each call, because each one holds its own providers.
 */
package com.valvanex.fyh.httplibrary.di;

import com.valvanex.fyh.httplibrary.config.HttpConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The three providers are read only inside get(), so each call rebuilds from a fresh builder using
 * whatever they yield at that moment.
 */
public final class NetworkModule_ProvideOkHttpClientFactory
    implements Factory<OkHttpClient> {
  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<Interceptor> interceptorProvider;

  public final Provider<HttpConfig> httpConfigProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<HttpConfig> httpConfigProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.httpConfigProvider = httpConfigProvider;
  }
  
  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<Interceptor> interceptorProvider,
      Provider<HttpConfig> httpConfigProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        httpLoggingInterceptorProvider, interceptorProvider, httpConfigProvider);
  }

  public static OkHttpClient provideOkHttpClient(
        HttpLoggingInterceptor logging, Interceptor interceptor, HttpConfig config) {
    OkHttpClient instance = NetworkModule.provideOkHttpClient(logging, interceptor, config);
    // A null client fails here with this message instead of being handed to Retrofit.
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
  
  @Override
  public OkHttpClient get() {
    // The providers are called in argument order: logging, interceptor, config. If these are the
    // interceptor factories in this package, each call gets new interceptor objects, so two get()
    // calls build clients that share no interceptors.
    return provideOkHttpClient(
        httpLoggingInterceptorProvider.get(), interceptorProvider.get(), httpConfigProvider.get());
  }
}
