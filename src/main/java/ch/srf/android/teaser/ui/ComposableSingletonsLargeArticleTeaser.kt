/*
 * Renders LargeArticleTeaser once with a generated article and a click handler that ignores the
 * UrnResource.Srf it receives.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.FakeTeaserData

// Shared composable content used by the LargeArticleTeaser previews.
object `ComposableSingletons$LargeArticleTeaserKt` {
  /**
   * remember keeps one handler instance across recompositions of this body.
   */
  internal val `lambda$_1951383068`: @Composable () -> Unit = {
    val article = FakeTeaserData.genArticleTeaser()
    val onSrfClick = remember {
      { _: UrnResource.Srf ->
      }
    }
    LargeArticleTeaser(article, onClick = onSrfClick)
  }
}
