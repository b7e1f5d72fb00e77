// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of SRGConfigModule..provideUrlFactory.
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

public final class SRGConfigModule_ProvideUrlFactoryFactory implements Provider<SRGUrlFactory> {
    private final SRGConfigModule module;

    public SRGConfigModule_ProvideUrlFactoryFactory(SRGConfigModule module) {
        this.module = module;
    }

    @Override
    public SRGUrlFactory get() {
        return provideUrlFactory(module);
    }

    public static SRGConfigModule_ProvideUrlFactoryFactory create(SRGConfigModule module) {
        return new SRGConfigModule_ProvideUrlFactoryFactory(module);
    }

    public static SRGUrlFactory provideUrlFactory(SRGConfigModule instance) {
        return Preconditions.checkNotNull(instance.provideUrlFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
