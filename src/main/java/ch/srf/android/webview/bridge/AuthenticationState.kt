/*
 * Models authentication as either not yet known or ready with its items.
 */
package ch.srf.android.webview.bridge

sealed interface AuthenticationState {

    data object Unknown : AuthenticationState

    data class Ready(
        val authenticationItems: List<AuthenticationItem>
    ) : AuthenticationState
}
