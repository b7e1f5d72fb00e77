package ch.srf.android.webview

/**
 * Reports bridge errors to the given `SrfWebViewState`.
 */
private class JsBridgeErrorHandler(
    private val state: SrfWebViewState,
) : suspend (Throwable) -> Unit {
    /**
     * The throwable is passed through unchanged; this handler neither rethrows nor logs.
     */
    override suspend fun invoke(arg: Throwable) {
        state.onJsBridgeError(arg)
    }
}
