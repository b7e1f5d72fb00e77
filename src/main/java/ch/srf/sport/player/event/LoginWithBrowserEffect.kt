/*
 * Starts the browser login on the context's activity and does nothing if there is none.
 */
package ch.srf.sport.player.event

import android.content.Context

import ch.srf.android.util.getActivity

internal suspend fun loginWithBrowserEffect(
    context: Context,
    model: EventViewPagerViewModel,
    clientId: String,
) {
    context.getActivity()?.let { activity -> model.loginWithBrowser(activity, clientId) }
}
