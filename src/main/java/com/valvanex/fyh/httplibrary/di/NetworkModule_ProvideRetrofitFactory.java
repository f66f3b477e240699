package com.valvanex.fyh.httplibrary.di;

import com.valvanex.fyh.httplibrary.config.HttpConfig;

import i.b.b;
import i.b.d;

import k.a.a;

import m.d0;

import retrofit2.Retrofit;

/**
 * Each get() pulls a client and the config anew and builds a new Retrofit around them, reading
 * BASE_URL again every time.
 */
public final class NetworkModule_ProvideRetrofitFactory
    implements b<Retrofit> {
 
  public final a<d0> okHttpClientProvider;

  public final a<HttpConfig> httpConfigProvider;
 

  public NetworkModule_ProvideRetrofitFactory(
      a<d0> okHttpClientProvider,
      a<HttpConfig> httpConfigProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.httpConfigProvider = httpConfigProvider;
  }
  
  public static NetworkModule_ProvideRetrofitFactory create(
      a<d0> okHttpClientProvider,
      a<HttpConfig> httpConfigProvider) {
    return new NetworkModule_ProvideRetrofitFactory(okHttpClientProvider, httpConfigProvider);
  }

  public static Retrofit provideRetrofit(d0 okHttpClient, HttpConfig config) {
    Retrofit instance = NetworkModule.provideRetrofit(okHttpClient,config);
    d.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
  
  @Override
  public Retrofit get() {
    return provideRetrofit(okHttpClientProvider.get(),  httpConfigProvider.get());
  }
}
