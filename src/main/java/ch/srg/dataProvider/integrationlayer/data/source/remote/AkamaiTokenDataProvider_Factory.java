/*
 * Provider that builds AkamaiTokenDataProvider: get() pulls a TokenService from the wrapped
 * provider and constructs a new instance on every call with no caching, while create and
 * newInstance are static shortcuts for building the factory or the object directly.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.requests.TokenService;

import javax.inject.Provider;

public final class AkamaiTokenDataProvider_Factory implements Provider<AkamaiTokenDataProvider> {
  private final Provider<TokenService> tokenServiceProvider;

  public AkamaiTokenDataProvider_Factory(Provider<TokenService> tokenServiceProvider) {
    this.tokenServiceProvider = tokenServiceProvider;
  }

  @Override
  public AkamaiTokenDataProvider get() {
    return newInstance(tokenServiceProvider.get());
  }

  public static AkamaiTokenDataProvider_Factory create(Provider<TokenService> tokenServiceProvider) {
    return new AkamaiTokenDataProvider_Factory(tokenServiceProvider);
  }

  public static AkamaiTokenDataProvider newInstance(TokenService tokenService) {
    return new AkamaiTokenDataProvider(tokenService);
  }
}
