// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..providerGson.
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

public final class IlModule_ProviderGsonFactory implements Provider<Gson> {
    private final IlModule module;

    public IlModule_ProviderGsonFactory(IlModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        return providerGson(module);
    }

    public static IlModule_ProviderGsonFactory create(IlModule module) {
        return new IlModule_ProviderGsonFactory(module);
    }

    public static Gson providerGson(IlModule instance) {
        return Preconditions.checkNotNull(instance.providerGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
