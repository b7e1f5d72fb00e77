// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..providerIlDataProviderRemote.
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

public final class IlModule_ProviderIlDataProviderRemoteFactory implements Provider<IlDataProviderRemote> {
    private final IlModule module;
    private final Provider<IlDataProvider> ilDataProviderProvider;

    public IlModule_ProviderIlDataProviderRemoteFactory(IlModule module, Provider<IlDataProvider> ilDataProviderProvider) {
        this.module = module;
        this.ilDataProviderProvider = ilDataProviderProvider;
    }

    @Override
    public IlDataProviderRemote get() {
        return providerIlDataProviderRemote(module, ilDataProviderProvider.get());
    }

    public static IlModule_ProviderIlDataProviderRemoteFactory create(IlModule module, Provider<IlDataProvider> ilDataProviderProvider) {
        return new IlModule_ProviderIlDataProviderRemoteFactory(module, ilDataProviderProvider);
    }

    public static IlDataProviderRemote providerIlDataProviderRemote(IlModule instance, IlDataProvider ilDataProvider) {
        return Preconditions.checkNotNull(instance.providerIlDataProviderRemote(ilDataProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
