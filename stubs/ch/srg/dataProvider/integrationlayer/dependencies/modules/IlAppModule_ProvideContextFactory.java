// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlAppModule..provideContext.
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

public final class IlAppModule_ProvideContextFactory implements Provider<Context> {
    private final IlAppModule module;

    public IlAppModule_ProvideContextFactory(IlAppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static IlAppModule_ProvideContextFactory create(IlAppModule module) {
        return new IlAppModule_ProvideContextFactory(module);
    }

    public static Context provideContext(IlAppModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
