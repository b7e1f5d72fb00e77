package ch.srf.android.tracking

/**
 * When we refer to Native Apps in the context of page tracking we need a "pageId" to define the page that was loaded.
 * However, Native Apps have a style of navigating different from web pages, so when they change the screen they don't "load" a page but "navigate" to a named
 * screen of the app.
 *
 * This constant serves as the "pageId" for such app screens.
 */
const val NATIVE_APP_PAGE_ID = "App-Page"
