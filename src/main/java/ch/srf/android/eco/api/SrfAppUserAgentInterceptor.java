/*
 * Rebuilds each outgoing request with the User-Agent header from AppUtil, replacing any value
 * already set, then passes it on down the chain.
 */
package ch.srf.android.eco.api;

import java.io.IOException;

import ch.srf.android.core.util.AppUtil;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the app's user agent with each request.
 */
public class SrfAppUserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", AppUtil.getUserAgent())
                .build());
    }
}
