/*
 * Assembles the application-wide component from its modules. Only the application-context module
 * must be supplied. build gives every other module that is still null a default, then passes all
 * seven modules to the component constructor.
 */
package ch.srf.sport;

import ch.srf.sport.appinfo.AppIdModule;
import ch.srf.sport.di.AuthenticationModule;
import ch.srf.sport.di.BasicAuthInterceptorModule;
import ch.srf.sport.di.GetAutoReloadTimeoutModule;
import ch.srf.sport.di.NotificationModule;
import ch.srf.sport.player.VideoPlayerModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

public final class DaggerHiltSportApplication_HiltComponents_SingletonC$Builder {
  public ApplicationContextModule applicationContextModule;

  public AppIdModule appIdModule;

  public BasicAuthInterceptorModule basicAuthInterceptorModule;

  public AuthenticationModule authenticationModule;

  public VideoPlayerModule videoPlayerModule;

  public GetAutoReloadTimeoutModule getAutoReloadTimeoutModule;

  public NotificationModule notificationModule;

  /**
   * The int argument is ignored; this constructor only exposes the private no-argument one.
   */
  public DaggerHiltSportApplication_HiltComponents_SingletonC$Builder(int unused) {
    this();
  }

  private DaggerHiltSportApplication_HiltComponents_SingletonC$Builder() {
  }

  public DaggerHiltSportApplication_HiltComponents_SingletonC$Builder applicationContextModule(
      ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
    return this;
  }

  public HiltSportApplication_HiltComponents$SingletonC build() {
    // Throws IllegalStateException when applicationContextModule was never set, because it has no
    // default.
    Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
    if (appIdModule == null) {
      // Fields stay on the builder, so a second build reuses the module objects filled in by the
      // first. appIdModule defaults to the shared INSTANCE instead of a new object.
      appIdModule = AppIdModule.INSTANCE;
    }
    if (authenticationModule == null) {
      authenticationModule = new AuthenticationModule();
    }
    if (basicAuthInterceptorModule == null) {
      basicAuthInterceptorModule = new BasicAuthInterceptorModule();
    }
    if (getAutoReloadTimeoutModule == null) {
      getAutoReloadTimeoutModule = new GetAutoReloadTimeoutModule();
    }
    if (notificationModule == null) {
      notificationModule = new NotificationModule();
    }
    if (videoPlayerModule == null) {
      videoPlayerModule = new VideoPlayerModule();
    }
    // Argument order follows the SingletonCImpl constructor parameters, which differs from the
    // field order above.
    return new DaggerHiltSportApplication_HiltComponents_SingletonC$SingletonCImpl(appIdModule, applicationContextModule,
        authenticationModule, basicAuthInterceptorModule, getAutoReloadTimeoutModule, notificationModule, videoPlayerModule);
  }
}
