// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..provideOkHttpClientBuilder.
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.requests.IlService;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class IlModule_ProvideOkHttpClientBuilderFactory implements Provider<OkHttpClient.Builder> {
    private final IlModule module;
    private final Provider<Context> contextProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<String> vectorProvider;

    public IlModule_ProvideOkHttpClientBuilderFactory(IlModule module, Provider<Context> contextProvider, Provider<Application> applicationProvider, Provider<String> vectorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.applicationProvider = applicationProvider;
        this.vectorProvider = vectorProvider;
    }

    @Override
    public OkHttpClient.Builder get() {
        return provideOkHttpClientBuilder(module, contextProvider.get(), applicationProvider.get(), vectorProvider.get());
    }

    public static IlModule_ProvideOkHttpClientBuilderFactory create(IlModule module, Provider<Context> contextProvider, Provider<Application> applicationProvider, Provider<String> vectorProvider) {
        return new IlModule_ProvideOkHttpClientBuilderFactory(module, contextProvider, applicationProvider, vectorProvider);
    }

    public static OkHttpClient.Builder provideOkHttpClientBuilder(IlModule instance, Context context, Application application, String vector) {
        return Preconditions.checkNotNull(instance.provideOkHttpClientBuilder(context, application, vector), "Cannot return null from a non-@Nullable @Provides method");
    }
}
