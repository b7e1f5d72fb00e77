/*
 * Asks the activity's view model to synchronize access tokens.
 */
package ch.srf.sport

internal suspend fun MainActivity.syncAccessTokens() {
    viewModel.synchronizeAccessTokens.invoke()
}
