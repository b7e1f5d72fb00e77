// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..provideTokenService.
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

public final class IlModule_ProvideTokenServiceFactory implements Provider<TokenService> {
    private final IlModule module;
    private final Provider<SRGUrlFactory> urlFactoryProvider;
    private final Provider<OkHttpClient> clientProvider;

    public IlModule_ProvideTokenServiceFactory(IlModule module, Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.urlFactoryProvider = urlFactoryProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public TokenService get() {
        return provideTokenService(module, urlFactoryProvider.get(), clientProvider.get());
    }

    public static IlModule_ProvideTokenServiceFactory create(IlModule module, Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> clientProvider) {
        return new IlModule_ProvideTokenServiceFactory(module, urlFactoryProvider, clientProvider);
    }

    public static TokenService provideTokenService(IlModule instance, SRGUrlFactory urlFactory, OkHttpClient client) {
        return Preconditions.checkNotNull(instance.provideTokenService(urlFactory, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
