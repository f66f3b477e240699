/*
 * Supplies HttpConfig to Dagger. create() returns one shared factory, and get() and the static
 * provideHttpConfig() both call NetworkModule.provideHttpConfig(). A null result fails
 * checkNotNull.
 */
package com.valvanex.fyh.httplibrary.di;

import com.valvanex.fyh.httplibrary.config.HttpConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideHttpConfigFactory
    implements Factory<HttpConfig> {

	
	public static NetworkModule_ProvideHttpConfigFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static HttpConfig provideHttpConfig() {
		HttpConfig instance = NetworkModule.provideHttpConfig();
		Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
		return instance;
	}
	
	@Override
	public HttpConfig get() {
		return provideHttpConfig();
	}
	
	/**
	 * Holding INSTANCE in a nested class defers building the factory until create() first touches
	 * it.
	 */
	public static final class InstanceHolder {
    public static final NetworkModule_ProvideHttpConfigFactory INSTANCE = new NetworkModule_ProvideHttpConfigFactory();
  }
}
