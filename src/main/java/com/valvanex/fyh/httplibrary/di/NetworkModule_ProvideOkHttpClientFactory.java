package com.valvanex.fyh.httplibrary.di;

import com.valvanex.fyh.httplibrary.config.HttpConfig;

import i.b.b;
import i.b.d;

import k.a.a;

import m.a0;
import m.d0;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The three providers are read only inside get(), so each call rebuilds from a fresh d0.b using
 * whatever they yield at that moment.
 */
public final class NetworkModule_ProvideOkHttpClientFactory
    implements b<d0> {
  public final a<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final a<a0> interceptorProvider;

  public final a<HttpConfig> httpConfigProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      a<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      a<a0> interceptorProvider,
      a<HttpConfig> httpConfigProvider) {
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.httpConfigProvider = httpConfigProvider;
  }
  
  public static NetworkModule_ProvideOkHttpClientFactory create(
      a<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      a<a0> interceptorProvider,
      a<HttpConfig> httpConfigProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        httpLoggingInterceptorProvider, interceptorProvider, httpConfigProvider);
  }

  /**
   * Argument order is logging, interceptor, config, matching NetworkModule.provideOkHttpClient.
   */
  public static d0 provideOkHttpClient(
        HttpLoggingInterceptor logging, a0 interceptor, HttpConfig config) {
    d0 instance = NetworkModule.provideOkHttpClient(logging, interceptor, config);
    d.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
  
  @Override
  public d0 get() {
    return provideOkHttpClient(
        httpLoggingInterceptorProvider.get(), interceptorProvider.get(), httpConfigProvider.get());
  }
}
