/*
 * Supplies the Content-Type interceptor to Dagger. create() returns the single factory in
 * InstanceHolder, and get() defers to the static provideInterceptor().
 */
package com.valvanex.fyh.httplibrary.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Each get() returns a newly built anonymous Interceptor. Only the factory itself is shared through
 * InstanceHolder.
 */
public final class NetworkModule_ProvideInterceptorFactory implements Factory<Interceptor> {

	
	public static NetworkModule_ProvideInterceptorFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static Interceptor provideInterceptor() {
		Interceptor instance = NetworkModule.provideInterceptor();
		// checkNotNull throws with this message if NetworkModule returns null, so a null never
		// reaches the OkHttpClient builder.
		Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
		return instance;
	}
	
	@Override
	public Interceptor get() {
		return provideInterceptor();
	}
	
	public static final class InstanceHolder {
    public static final NetworkModule_ProvideInterceptorFactory INSTANCE = new NetworkModule_ProvideInterceptorFactory();
  }
}
