/*
 * Renders MediumArticleTeaser once with a generated article and a handler that accepts a
 * UrnResource.Srf and does nothing.
 */
package ch.srf.android.teaser.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.FakeTeaserData

// Shared composable content used by the MediumArticleTeaser previews.
object `ComposableSingletons$MediumArticleTeaserKt` {
  /**
   * Wrapping the empty handler in remember hands MediumArticleTeaser the same instance on every
   * recomposition.
   */
  internal val `lambda$1629285802`: @Composable () -> Unit = {
    val article = FakeTeaserData.genArticleTeaser()
    val onSrfClick = remember {
      { _: UrnResource.Srf ->
      }
    }
    MediumArticleTeaser(article, onClick = onSrfClick)
  }
}
