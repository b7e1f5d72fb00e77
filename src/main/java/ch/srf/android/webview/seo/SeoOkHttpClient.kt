package ch.srf.android.webview.seo

import javax.inject.Qualifier

/**
 * Qualifier for the OkHttpClient used for SEO lookups
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SeoOkHttpClient
