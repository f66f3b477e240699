/*
 * Supplies the logging interceptor to Dagger. create() returns the single factory held in
 * InstanceHolder. get() defers to the static provideHttpLoggingInterceptor(), which rejects a null
 * result.
 */
package com.valvanex.fyh.httplibrary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHttpLoggingInterceptorFactory
    implements Factory<HttpLoggingInterceptor> {

  
  public static NetworkModule_ProvideHttpLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call builds a new interceptor through NetworkModule, and its level is decided at that
   * moment from Log.isLoggable.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor() {
    HttpLoggingInterceptor instance = NetworkModule.provideHttpLoggingInterceptor();
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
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
