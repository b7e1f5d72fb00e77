package ch.srf.android.teaser.ui

import android.annotation.SuppressLint
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ch.srf.android.teaser.model.FakeTeaserData
import ch.srf.android.teaser.model.Teaser
import ch.srf.android.teaser.model.TeaserLead
import ch.srf.android.theme.DefaultTheme

@Composable
fun MediumArticleTeaser(
	teaser: Teaser.Article,
	modifier: Modifier = Modifier,
	onClick: TeaserAction,
) {
	// The medium variant shows the article without its image
	ArticleTeaser(teaser.copy(imageSource = null), modifier, onClick)
}

@Preview
@Composable
private fun MediumArticleTeaserPreview() = DefaultTheme {
	@SuppressLint("ModifierParameter")
	val modifier = Modifier

	// imageSource is already null, so this preview would look the same even without the medium
	// variant's own stripping.
	val teaser = FakeTeaserData.genArticleTeaser().copy(
		imageSource = null,
		lead = TeaserLead(FakeTeaserData.longText),
		publicationDate = null,
	)

	val onClick: TeaserAction = {}

	// The divider is drawn above the teaser so its top edge is visible against a separator, as in
	// a list.
	HorizontalDivider()

	MediumArticleTeaser(teaser = teaser, modifier = modifier, onClick = onClick)
}
