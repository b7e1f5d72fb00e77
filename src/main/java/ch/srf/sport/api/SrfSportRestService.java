/*
 * Builds one Retrofit instance per base URL and hands out typed API proxies from it. All proxies
 * share that instance's OkHttp client, cache, interceptors, Gson converter and RxJava2 call
 * adapter.
 */
package ch.srf.sport.api;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Environment;
import ch.srf.android.core.util.NetworkUtil;
import ch.srf.android.eco.api.SrfAppUserAgentInterceptor;
import ch.srf.sport.gson.GsonUtils;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SrfSportRestService
{

	/**
	 * Computed once per class load. NO_WRAP keeps the Base64 output on one line, because a header
	 * value cannot contain line breaks.
	 */
	private static final String TEST_BASIC_AUTH = "Basic " + Base64.encodeToString(("USERNAME:PASSWORD").getBytes(), Base64.NO_WRAP);

	private final Retrofit retrofit;

	public SrfSportRestService(@NonNull String baseUrl, Cache cache)
	{
		this(baseUrl, cache, null);
	}

	public SrfSportRestService(@NonNull String baseUrl, Cache cache, Context context)
	{
		retrofit = createRetrofit(baseUrl, cache, context);
	}

	/**
	 * Each getter asks Retrofit for a new proxy. Callers that want one shared instance must keep
	 * the result themselves.
	 */
	public SrfCmsRestApi getSrfCmsRestApi()
	{
		return retrofit.create(SrfCmsRestApi.class);
	}

	public SwissTxtRestApi getSwissTxtRestApi()
	{
		return retrofit.create(SwissTxtRestApi.class);
	}

	public SwissTxtPushRestApi getSwissTxtPushRestApi()
	{
		return retrofit.create(SwissTxtPushRestApi.class);
	}

	public SrfIlRestApi getIlRestApi()
	{
		return retrofit.create(SrfIlRestApi.class);
	}

	private Retrofit createRetrofit(@NonNull String baseUrl, Cache cache, final Context context)
	{

		final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

		final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
				.cache(cache)
				.addInterceptor(loggingInterceptor)
				.addNetworkInterceptor(new SrfAppUserAgentInterceptor())
				.followRedirects(true);

		// Both cache interceptors below need a Context for the connectivity check. Without a
		// Context, the client keeps server cache headers as they are and has no offline fallback.
		if (context != null)
		{
			// As a network interceptor, this sees only responses that come off the wire. A missing
			// or no-cache style Cache-Control header is replaced, so such responses may be served
			// from the cache for 10 seconds.
			clientBuilder.addNetworkInterceptor(chain ->
					{
						Response response = chain.proceed(chain.request());
						final String s = response.header("Cache-Control");
						if (s == null
								|| s.contains("no-store")
								|| s.contains("no-cache")
								|| s.contains("must-revalidate")
								|| s.contains("max-age=0"))
						{
							response = response.newBuilder()
									.header("Cache-Control", "public, max-age=" + 10) // 10 seconds cache for "no-cache"
									.build();
						}
						return response;
					}
			);
			// As an application interceptor, this runs before the cache. When offline, it asks for
			// a cached copy only, accepting one up to 60*60*24*28 = 2,419,200 seconds (28 days)
			// stale.
			clientBuilder.addInterceptor(chain ->
					{
						Request request = chain.request();
						if (!NetworkUtil.isConnected(context))
						{
							int maxStale = 60 * 60 * 24 * 28;
							request = request.newBuilder()
									.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
									.build();
						}
						return chain.proceed(request);
					}
			);
		}

		// The Authorization header is added only when the base URL contains the CMS host for the
		// current environment.
		if (baseUrl.contains(Srf.Configuration.getCmsHost().valueOf(Environment.get())))
		{
			clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
					.header("Authorization", TEST_BASIC_AUTH)
					.build()));
		}

		final OkHttpClient client = clientBuilder.build();

		// The RxJava2 adapter is what lets the API interfaces return Observable, and the Gson
		// instance from GsonUtils parses every response body.
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
				.client(client)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}
}
