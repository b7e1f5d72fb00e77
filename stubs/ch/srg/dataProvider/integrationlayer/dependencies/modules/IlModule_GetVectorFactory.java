// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of IlModule..getVector.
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

public final class IlModule_GetVectorFactory implements Provider<String> {
    private final IlModule module;
    private final Provider<Context> contextProvider;

    public IlModule_GetVectorFactory(IlModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return getVector(module, contextProvider.get());
    }

    public static IlModule_GetVectorFactory create(IlModule module, Provider<Context> contextProvider) {
        return new IlModule_GetVectorFactory(module, contextProvider);
    }

    public static String getVector(IlModule instance, Context context) {
        return Preconditions.checkNotNull(instance.getVector(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
