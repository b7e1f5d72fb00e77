/*
 * Supplies LogOpenLinkEvent objects for injection, each built around a PostDevEvent read from the
 * stored provider when get runs.
 */
package ch.srf.android.webview;

import ch.srf.android.tracking.devevent.PostDevEvent;

import dagger.internal.Provider;

public final class LogOpenLinkEvent_Factory implements Provider<LogOpenLinkEvent> {
  private final Provider<PostDevEvent> postDevEventProvider;

  public LogOpenLinkEvent_Factory(Provider<PostDevEvent> postDevEventProvider) {
    this.postDevEventProvider = postDevEventProvider;
  }

  @Override
  public LogOpenLinkEvent get() {
    return newInstance(postDevEventProvider.get());
  }

  public static LogOpenLinkEvent_Factory create(Provider<PostDevEvent> postDevEventProvider) {
    return new LogOpenLinkEvent_Factory(postDevEventProvider);
  }

  /**
   * Builds directly from a PostDevEvent the caller already has; get also ends here after reading
   * the provider.
   */
  public static LogOpenLinkEvent newInstance(PostDevEvent postDevEvent) {
    return new LogOpenLinkEvent(postDevEvent);
  }
}
