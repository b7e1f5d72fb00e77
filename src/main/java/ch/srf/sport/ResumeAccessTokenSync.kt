package ch.srf.sport

/**
 * Runs the view model's access-token synchronisation; suspends until it returns.
 */
private suspend fun MainActivity.syncAccessTokens() {
    viewModel.synchronizeAccessTokens.invoke()
}
