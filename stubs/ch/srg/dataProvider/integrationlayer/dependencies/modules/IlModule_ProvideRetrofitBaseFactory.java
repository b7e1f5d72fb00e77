// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..provideRetrofitBase.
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

public final class IlModule_ProvideRetrofitBaseFactory implements Provider<Retrofit> {
    private final IlModule module;
    private final Provider<SRGUrlFactory> urlFactoryProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Gson> gsonProvider;

    public IlModule_ProvideRetrofitBaseFactory(IlModule module, Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.urlFactoryProvider = urlFactoryProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofitBase(module, urlFactoryProvider.get(), clientProvider.get(), gsonProvider.get());
    }

    public static IlModule_ProvideRetrofitBaseFactory create(IlModule module, Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
        return new IlModule_ProvideRetrofitBaseFactory(module, urlFactoryProvider, clientProvider, gsonProvider);
    }

    public static Retrofit provideRetrofitBase(IlModule instance, SRGUrlFactory urlFactory, OkHttpClient client, Gson gson) {
        return Preconditions.checkNotNull(instance.provideRetrofitBase(urlFactory, client, gson), "Cannot return null from a non-@Nullable @Provides method");
    }
}
