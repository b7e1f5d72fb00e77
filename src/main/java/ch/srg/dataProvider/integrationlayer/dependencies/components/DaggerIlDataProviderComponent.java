/*
 * Builds and holds the integration-layer object graph: the Builder collects three modules, build()
 * creates the component, and initialize wires a chain of providers from the application and URL
 * factory through the HTTP client and Retrofit up to IlService, IlDataProvider and
 * IlDataProviderRemote. Providers wrapped in DoubleCheck compute their value once and return it
 * afterwards, so those getters share one instance per component, while the other getters build or
 * request a value on every call. The constructor runs initialize before the component is returned,
 * so getters always find their providers set.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.components;

import android.app.Application;
import android.content.Context;

import ch.srg.dataProvider.integrationlayer.ImageProvider;
import ch.srg.dataProvider.integrationlayer.ImageProvider_Factory;
import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlAppModule;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlAppModule_ProvideApplicationFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlAppModule_ProvideContextFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_GetVectorFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideHttpClientFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideIlDataProviderFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideMediaCompositionServiceFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideOkHttpClientBuilderFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideRetrofitBaseFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProvideTokenServiceFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProviderGsonFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProviderIlDataProviderRemoteFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.IlModule_ProviderIlServiceFactory;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.SRGConfigModule;
import ch.srg.dataProvider.integrationlayer.dependencies.modules.SRGConfigModule_ProvideUrlFactoryFactory;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;
import ch.srg.dataProvider.integrationlayer.requests.IlService;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerIlDataProviderComponent implements IlDataProviderComponent {
  private final DaggerIlDataProviderComponent ilDataProviderComponent = this;

  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SRGUrlFactory> provideUrlFactoryProvider;

  private Provider<ImageProvider> imageProvider;

  private Provider<String> getVectorProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Gson> providerGsonProvider;

  private Provider<Retrofit> provideRetrofitBaseProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<IlDataProvider> provideIlDataProvider;

  private Provider<IlService> providerIlServiceProvider;

  private Provider<IlDataProviderRemote> providerIlDataProviderRemoteProvider;

  /**
   * Kept for the getters that call module methods directly instead of going through a stored
   * provider.
   */
  private final IlModule ilModule;

  private DaggerIlDataProviderComponent(IlAppModule ilAppModuleParam,
      IlModule ilModuleParam,
      SRGConfigModule sRGConfigModuleParam) {
    this.ilModule = ilModuleParam;
    initialize(ilAppModuleParam, ilModuleParam, sRGConfigModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new Retrofit on each call from the cached URL factory and HTTP client plus a Gson
   * obtained from the module directly; used only by getIlByUrnService, so that service never
   * shares the Retrofit behind getIlService.
   */
  private Retrofit namedRetrofit() {
    return IlModule_ProvideRetrofitBaseFactory.provideRetrofitBase(ilModule, provideUrlFactoryProvider.get(), provideHttpClientProvider.get(), IlModule_ProviderGsonFactory.providerGson(ilModule));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final IlAppModule ilAppModuleParam, final IlModule ilModuleParam,
      final SRGConfigModule sRGConfigModuleParam) {
    // Order matters: each provider is created after the ones passed into it, otherwise a
    // still-null field would be captured.
    this.provideApplicationProvider = DoubleCheck.provider(IlAppModule_ProvideApplicationFactory.create(ilAppModuleParam));
    this.provideContextProvider = DoubleCheck.provider(IlAppModule_ProvideContextFactory.create(ilAppModuleParam));
    this.provideUrlFactoryProvider = DoubleCheck.provider(SRGConfigModule_ProvideUrlFactoryFactory.create(sRGConfigModuleParam));
    this.imageProvider = DoubleCheck.provider(ImageProvider_Factory.create(provideUrlFactoryProvider));
    this.getVectorProvider = DoubleCheck.provider(IlModule_GetVectorFactory.create(ilModuleParam, provideContextProvider));
    // Not wrapped, yet the cached HTTP client below asks it for a builder only once, when the
    // client is first built.
    this.provideOkHttpClientBuilderProvider = IlModule_ProvideOkHttpClientBuilderFactory.create(ilModuleParam, provideContextProvider, provideApplicationProvider, getVectorProvider);
    this.provideHttpClientProvider = DoubleCheck.provider(IlModule_ProvideHttpClientFactory.create(ilModuleParam, provideOkHttpClientBuilderProvider));
    // Gson and Retrofit stay uncached here; in this component, Retrofit through this provider is
    // built once because its only consumer, the IlService provider, is cached.
    this.providerGsonProvider = IlModule_ProviderGsonFactory.create(ilModuleParam);
    this.provideRetrofitBaseProvider = IlModule_ProvideRetrofitBaseFactory.create(ilModuleParam, provideUrlFactoryProvider, provideHttpClientProvider, providerGsonProvider);
    this.providerIlServiceProvider = DoubleCheck.provider(IlModule_ProviderIlServiceFactory.create(ilModuleParam, provideRetrofitBaseProvider));
    this.provideIlDataProvider = DoubleCheck.provider(IlModule_ProvideIlDataProviderFactory.create(ilModuleParam, providerIlServiceProvider));
    this.providerIlDataProviderRemoteProvider = DoubleCheck.provider(IlModule_ProviderIlDataProviderRemoteFactory.create(ilModuleParam, provideIlDataProvider));
  }

  @Override
  public Application getApplication() {
    // Cached: every call returns the same Application.
    return provideApplicationProvider.get();
  }


  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }


  @Override
  public SRGUrlFactory getUrlFactory() {
    return provideUrlFactoryProvider.get();
  }


  @Override
  public ImageProvider getImageProvider() {
    // Cached ImageProvider built over the shared URL factory.
    return imageProvider.get();
  }


  @Override
  public OkHttpClient.Builder getOkHttpClientBuilder() {
    // Calls the module method directly on every call, with no caching in this component.
    return IlModule_ProvideOkHttpClientBuilderFactory.provideOkHttpClientBuilder(ilModule, provideContextProvider.get(), provideApplicationProvider.get(), getVectorProvider.get());
  }

  @Override
  public IlMediaCompositionService getIlByUrnService() {
    // A new service over a new Retrofit on every call.
    return IlModule_ProvideMediaCompositionServiceFactory.provideMediaCompositionService(ilModule, namedRetrofit());
  }

  @Override
  public IlService getIlService() {
    return providerIlServiceProvider.get();
  }

  @Override
  public IlDataProvider getIlDataProvider() {
    return provideIlDataProvider.get();
  }

  @Override
  public IlDataProviderRemote getIlDataProviderRemote() {
    return providerIlDataProviderRemoteProvider.get();
  }

  @Override
  public OkHttpClient getOkHttpClient() {
    // The single cached client that Retrofit and the token service are built with.
    return provideHttpClientProvider.get();
  }

  @Override
  public TokenService getTokenService() {
    // Not cached: each call asks the module again, reusing only the cached URL factory and HTTP
    // client.
    return IlModule_ProvideTokenServiceFactory.provideTokenService(ilModule, provideUrlFactoryProvider.get(), provideHttpClientProvider.get());
  }

  @Override
  public Gson getGson() {
    // Calls the module on every call, apart from providerGsonProvider.
    return IlModule_ProviderGsonFactory.providerGson(ilModule);
  }

  /**
   * ilAppModule and sRGConfigModule must be set before build(); ilModule is optional.
   */
  public static final class Builder {
    private IlAppModule ilAppModule;

    private IlModule ilModule;

    private SRGConfigModule sRGConfigModule;

    private Builder() {
    }

    public Builder ilAppModule(IlAppModule ilAppModule) {
      // Null is rejected right here with an exception instead of surfacing later in build().
      this.ilAppModule = Preconditions.checkNotNull(ilAppModule);
      return this;
    }

    public Builder ilModule(IlModule ilModule) {
      this.ilModule = Preconditions.checkNotNull(ilModule);
      return this;
    }

    public Builder sRGConfigModule(SRGConfigModule sRGConfigModule) {
      this.sRGConfigModule = Preconditions.checkNotNull(sRGConfigModule);
      return this;
    }

    public IlDataProviderComponent build() {
      // Throws IllegalStateException when a required module was never set; an unset IlModule is
      // replaced by a new default one.
      Preconditions.checkBuilderRequirement(ilAppModule, IlAppModule.class);
      if(ilModule == null) {
        this.ilModule = new IlModule();
      }
      Preconditions.checkBuilderRequirement(sRGConfigModule, SRGConfigModule.class);
      return new DaggerIlDataProviderComponent(ilAppModule, ilModule, sRGConfigModule);
    }
  }
}
