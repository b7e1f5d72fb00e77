/*
 * Draws the player's fullscreen toggle from a FullscreenState and exposes whether that state
 * counts as active. With a Dynamic state, the icon and description follow isActive, and a tap
 * passes the opposite value to setIsActive. With None, nothing is emitted.
 */
package ch.srf.android.player

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun PlayerFullscreenButton(
  state: FullscreenState,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
) {
  // None emits no composable, so the caller's modifier is never applied.
  when (state) {
    is FullscreenState.Dynamic -> {
      // When active, the button shows the close icon and a tap requests false. When inactive, it
      // shows the open icon and a tap requests true.
      if (state.isActive) {
        IconButton(
          onClick = { state.setIsActive(false) },
          modifier = modifier,
          enabled = enabled,
        ) {
          // The enabled flag changes the tint and whether IconButton receives taps.
          Icon(
            painter = painterResource(id = R.drawable.icon_fullscreen_active),
            contentDescription = stringResource(id = R.string.cd_fullscreen_close),
            tint = LocalPlayerColors.current.action(enabled),
          )
        }
      } else {
        IconButton(
          onClick = { state.setIsActive(true) },
          modifier = modifier,
          enabled = enabled,
        ) {
          Icon(
            painter = painterResource(id = R.drawable.icon_fullscreen_inactive),
            contentDescription = stringResource(id = R.string.cd_fullscreen_open),
            tint = LocalPlayerColors.current.action(enabled),
          )
        }
      }
    }
    is FullscreenState.None -> {
      // do not display anything
    }
  }
}

val FullscreenState.isActive: Boolean
  get() = when (this) {
    is FullscreenState.Dynamic -> isActive
    // None reports false, so callers can read isActive on either variant without matching first.
    FullscreenState.None -> false
  }
