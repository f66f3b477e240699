package com.valvanex.fyh.httplibrary.di;

import i.b.b;
import i.b.d;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * create() returns one shared factory, but every get() runs NetworkModule again and yields a new
 * HttpLoggingInterceptor with its own logger.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory
    implements b<HttpLoggingInterceptor> {

  
  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor instance = NetworkModule.provideHttpLoggingInterceptor();
    d.a(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
  
  @Override
  public HttpLoggingInterceptor get() {
    return provideHttpLoggingInterceptor();
  }
  
  public static final class InstanceHolder {
    public static final NetworkModule_ProvideHttpLoggingInterceptorFactory INSTANCE = new NetworkModule_ProvideHttpLoggingInterceptorFactory();
  }
}
