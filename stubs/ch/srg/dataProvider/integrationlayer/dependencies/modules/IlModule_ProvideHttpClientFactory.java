// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..provideHttpClient.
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

public final class IlModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
    private final IlModule module;
    private final Provider<OkHttpClient.Builder> builderProvider;

    public IlModule_ProvideHttpClientFactory(IlModule module, Provider<OkHttpClient.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideHttpClient(module, builderProvider.get());
    }

    public static IlModule_ProvideHttpClientFactory create(IlModule module, Provider<OkHttpClient.Builder> builderProvider) {
        return new IlModule_ProvideHttpClientFactory(module, builderProvider);
    }

    public static OkHttpClient provideHttpClient(IlModule instance, OkHttpClient.Builder builder) {
        return Preconditions.checkNotNull(instance.provideHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
