/*
 * Supplies SeoToAppLinkData instances for injection, each constructed with an OkHttpClient read
 * from the stored provider at get time.
 */
package ch.srf.android.webview.seo;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SeoToAppLinkData_Factory implements Provider<SeoToAppLinkData> {
  private final Provider<OkHttpClient> httpClientProvider;

  public SeoToAppLinkData_Factory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public SeoToAppLinkData get() {
    return newInstance(httpClientProvider.get());
  }

  public static SeoToAppLinkData_Factory create(Provider<OkHttpClient> httpClientProvider) {
    return new SeoToAppLinkData_Factory(httpClientProvider);
  }

  /**
   * Direct construction from a ready client; get also funnels through here.
   */
  public static SeoToAppLinkData newInstance(OkHttpClient httpClient) {
    return new SeoToAppLinkData(httpClient);
  }
}
