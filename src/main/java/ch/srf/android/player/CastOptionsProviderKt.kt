/*
 * Holds a file-private constant for the Cast receiver application ID.
 */
package ch.srf.android.player

private const val CAST_APP_ID = "YOUR_CAST_APP_ID"
