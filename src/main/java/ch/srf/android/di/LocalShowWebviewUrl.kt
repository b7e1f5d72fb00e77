package ch.srf.android.di

import androidx.compose.runtime.compositionLocalOf

/**
 * This is not used as DI, just as a simple mechanism to share ShowWebviewUrl across the app
 * where components are not aware of each other yet
 */
val LocalShowWebviewUrl = compositionLocalOf<Boolean> {
	// Reading this without a provider above in the composition throws.
	error("No ShowWebviewUrl found!")
}
