/*
 * Dagger module that builds a BasicAuthInterceptor from fixed user and password strings. Singleton
 * scope makes its component share a single instance.
 */
package ch.srf.sport.di;

import ch.srf.android.network.interceptor.BasicAuthInterceptor;

import dagger.Provides;

import javax.inject.Singleton;

public final class BasicAuthInterceptorModule {
    @Singleton
    @Provides
    public final BasicAuthInterceptor provideBasicAuthInterceptor() {
        return new BasicAuthInterceptor("<basic-auth-user>", "<basic-auth-password>");
    }
}
