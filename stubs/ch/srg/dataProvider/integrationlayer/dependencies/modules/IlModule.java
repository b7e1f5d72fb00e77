// Stand-in for the maker's older player library (not served), written from its callers: Dagger module of the integration layer clients (OkHttp, Gson, Retrofit services).
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Rational;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.requests.IlService;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import ch.srg.dataProvider.integrationlayer.retromodel.gson.DateJsonSerializer;
import ch.srg.dataProvider.integrationlayer.retromodel.gson.ImageUrlJsonSerializer;
import ch.srg.dataProvider.integrationlayer.retromodel.gson.RationalSerializer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IlModule {
    /** The integration layer's vector query value: "appplay", "tvplay" on TVs. */
    public String getVector(Context context) {
        return context.getPackageManager().hasSystemFeature("android.software.leanback") ? "tvplay" : "appplay";
    }

    /** Adds vector={vector} to every request, as the integration layer expects. */
    public OkHttpClient.Builder provideOkHttpClientBuilder(Context context, Application application, String vector) {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(chain.request().url().newBuilder().addQueryParameter("vector", vector).build())
                        .build()));
    }

    public OkHttpClient provideHttpClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    public Gson providerGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, new DateJsonSerializer())
                .registerTypeAdapter(ImageUrl.class, new ImageUrlJsonSerializer())
                .registerTypeAdapter(Rational.class, new RationalSerializer())
                .create();
    }

    public Retrofit provideRetrofitBase(SRGUrlFactory urlFactory, OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(urlFactory.getIlUrl())
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post) // as Retrofit does on Android, on any host
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public IlService providerIlService(Retrofit retrofit) {
        return retrofit.create(IlService.class);
    }

    public IlDataProvider provideIlDataProvider(IlService ilService) {
        return new IlDataProvider(ilService);
    }

    public IlDataProviderRemote providerIlDataProviderRemote(IlDataProvider ilDataProvider) {
        return new IlDataProviderRemote(ilDataProvider);
    }

    public IlMediaCompositionService provideMediaCompositionService(Retrofit retrofit) {
        return retrofit.create(IlMediaCompositionService.class);
    }

    public TokenService provideTokenService(SRGUrlFactory urlFactory, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(urlFactory.getTokenUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(TokenService.class);
    }
}
