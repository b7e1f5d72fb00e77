/*
 * Wraps content in MaterialTheme with the stock Material 3 light or dark colour scheme.
 * isSystemInDarkTheme is read on every recomposition, so the scheme follows a change of the system
 * setting.
 */
package ch.srf.android.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The library's plain Material theme, light or dark as the system is; apps with their own theme wrap content in that. */
@Composable
fun DefaultTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme(),
        content = content,
    )
}
