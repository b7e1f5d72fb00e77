// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..provideMediaCompositionService.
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

public final class IlModule_ProvideMediaCompositionServiceFactory implements Provider<IlMediaCompositionService> {
    private final IlModule module;
    private final Provider<Retrofit> retrofitProvider;

    public IlModule_ProvideMediaCompositionServiceFactory(IlModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IlMediaCompositionService get() {
        return provideMediaCompositionService(module, retrofitProvider.get());
    }

    public static IlModule_ProvideMediaCompositionServiceFactory create(IlModule module, Provider<Retrofit> retrofitProvider) {
        return new IlModule_ProvideMediaCompositionServiceFactory(module, retrofitProvider);
    }

    public static IlMediaCompositionService provideMediaCompositionService(IlModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNull(instance.provideMediaCompositionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
