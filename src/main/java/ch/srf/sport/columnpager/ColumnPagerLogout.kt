/*
 * Logs out the given credentials by passing only their client IDs to the view model's logout.
 */
package ch.srf.sport.columnpager

import ch.srf.android.authentication.model.AuthCredential

suspend fun logoutColumnPagerAccounts(viewModel: ColumnPagerViewModel, credentials: List<AuthCredential>) = viewModel.logout(credentials.map { it.clientId })
