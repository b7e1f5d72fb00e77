/*
 * Builds a Retrofit client for one API interface type and exposes the proxy it generates. The
 * proxy uses an OkHttp client with fixed connect and read timeouts, a network interceptor for the
 * user agent, and a Gson converter for response bodies.
 */
package ch.srf.android.eco.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SrfRestApi<T> {

    private T resource;

    public SrfRestApi(Class<T> aClass) {
        // With a null class no client is built, and getResource returns null.
        if (aClass != null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addNetworkInterceptor(new SrfAppUserAgentInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.broadcaster.example")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(createGson()))
                    .build();
            resource = retrofit.create(aClass);
        }

    }

    private Gson createGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson parses response dates with this pattern, so a space must come before the numeric
        // zone offset.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
        return gsonBuilder.create();
    }

    public T getResource() {
        return resource;
    }

}
