/*
 * Shows PlaceholderSmallArticleTeaser inside DefaultTheme with 16 dp padding on all sides.
 */
package ch.srf.android.teaser.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.srf.android.theme.DefaultTheme

// Shared composable content used by the PlaceholderSmallArticleTeaser previews.
object `ComposableSingletons$PlaceholderSmallArticleTeaserKt` {
  /**
   * The placeholder body is passed as DefaultTheme's content, so it composes under that theme.
   */
  internal val `lambda$_474739759`: @Composable () -> Unit = {
    DefaultTheme(content = `lambda$865732760`)
  }

  internal val `lambda$865732760`: @Composable () -> Unit = {
    val modifier = Modifier
      .padding(all = 16.dp)
    PlaceholderSmallArticleTeaser(modifier)
  }
}
