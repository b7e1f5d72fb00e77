/*
 * Passes the given string to the view model's onScrollToTop emit call and returns its result.
 */
package ch.srf.sport

suspend fun MainActivity.`mainActivityOnScrollToTop`(it: String) =
    viewModel.onScrollToTop.emit(it)
