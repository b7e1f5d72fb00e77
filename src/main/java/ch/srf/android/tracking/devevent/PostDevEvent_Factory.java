/*
 * Supplies PostDevEvent instances for dependency injection by reading a DevEventRepository from
 * the stored provider each time get runs and passing it to the constructor.
 */
package ch.srf.android.tracking.devevent;

import dagger.internal.Provider;

public final class PostDevEvent_Factory implements Provider<PostDevEvent> {
  private final Provider<DevEventRepository> devEventRepositoryProvider;

  public PostDevEvent_Factory(Provider<DevEventRepository> devEventRepositoryProvider) {
    this.devEventRepositoryProvider = devEventRepositoryProvider;
  }

  @Override
  public PostDevEvent get() {
    return newInstance(devEventRepositoryProvider.get());
  }

  public static PostDevEvent_Factory create(Provider<DevEventRepository> devEventRepositoryProvider) {
    return new PostDevEvent_Factory(devEventRepositoryProvider);
  }

  /**
   * get funnels through here after reading the provider, and callers that already hold a
   * repository can build directly with it.
   */
  public static PostDevEvent newInstance(DevEventRepository devEventRepository) {
    return new PostDevEvent(devEventRepository);
  }
}
