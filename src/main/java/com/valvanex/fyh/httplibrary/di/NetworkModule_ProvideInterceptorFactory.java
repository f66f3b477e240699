package com.valvanex.fyh.httplibrary.di;

import i.b.b;
import i.b.d;

import m.a0;

/**
 * Each get() returns a newly built anonymous a0. Only the factory itself is shared through
 * InstanceHolder.
 */
public final class NetworkModule_ProvideInterceptorFactory implements b<a0> {

	
	public static NetworkModule_ProvideInterceptorFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static a0 provideInterceptor() {
		a0 instance = NetworkModule.provideInterceptor();
		d.a(instance, "Cannot return null from a non-@Nullable @Provides method");
		return instance;
	}
	
	@Override
	public a0 get() {
		return provideInterceptor();
	}
	
	public static final class InstanceHolder {
    public static final NetworkModule_ProvideInterceptorFactory INSTANCE = new NetworkModule_ProvideInterceptorFactory();
  }
}
