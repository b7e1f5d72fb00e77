// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..provideIlDataProvider.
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

public final class IlModule_ProvideIlDataProviderFactory implements Provider<IlDataProvider> {
    private final IlModule module;
    private final Provider<IlService> ilServiceProvider;

    public IlModule_ProvideIlDataProviderFactory(IlModule module, Provider<IlService> ilServiceProvider) {
        this.module = module;
        this.ilServiceProvider = ilServiceProvider;
    }

    @Override
    public IlDataProvider get() {
        return provideIlDataProvider(module, ilServiceProvider.get());
    }

    public static IlModule_ProvideIlDataProviderFactory create(IlModule module, Provider<IlService> ilServiceProvider) {
        return new IlModule_ProvideIlDataProviderFactory(module, ilServiceProvider);
    }

    public static IlDataProvider provideIlDataProvider(IlModule instance, IlService ilService) {
        return Preconditions.checkNotNull(instance.provideIlDataProvider(ilService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
