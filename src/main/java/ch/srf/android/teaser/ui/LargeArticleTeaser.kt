/*
 * Renders the large article teaser by handing teaser, modifier and click action unchanged to
 * ArticleTeaser, and adds a themed preview using fake data with a long lead.
 */
package ch.srf.android.teaser.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserLead
import ch.srf.android.theme.DefaultTheme

@Composable
fun LargeArticleTeaser(
	teaser: Teaser.Article,
	modifier: Modifier = Modifier,
	onClick: TeaserAction,
) {
	// Nothing is stripped here, so imageSource reaches ArticleTeaser as given.
	ArticleTeaser(teaser, modifier, onClick)
}

@Preview
@Composable
private fun LargeArticleTeaserPreview() = DefaultTheme {
	@SuppressLint("ModifierParameter")
	val modifier = Modifier

	val teaser = FakeTeaserData.genArticleTeaser().copy(
		imageSource = null,
		lead = TeaserLead(FakeTeaserData.longText),
		publicationDate = null,
	)

	// A no-op handler, since clicks do nothing in a preview.
	val onClick: TeaserAction = {}

	Column(
		modifier = modifier,
	) {
		LargeArticleTeaser(teaser = teaser, onClick = onClick)
	}
}
