/*
 * Renders a team header row with the competitor's display name on the left and its club image on
 * the right, loaded asynchronously from the competitor's visual URL. The optional name replaces
 * competitor.name for both the visible text and the accessibility description. The preview shows
 * the header inside PreviewScaffold with a sample competitor.
 */
package ch.srf.sport.team

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ch.srf.sport.R
import ch.srf.sport.model.Competitor
import ch.srf.sport.ui.PreviewScaffold
import coil.compose.rememberAsyncImagePainter
import androidx.compose.ui.tooling.preview.PreviewLightDark
import java.net.URI

@Composable
fun TeamHeader(competitor: Competitor, name: String? = null) {
    // A non-null name always wins, so passing "Basel" shows "Basel" whatever the competitor is
    // called.
    val displayName = name ?: competitor.name
    // clearAndSetSemantics drops the children's semantics, so screen readers announce only the
    // display name once, which is why the image needs no description.
    Row(
        modifier = Modifier
            .heightIn(min = 68.dp)
            .fillMaxWidth()
            .clearAndSetSemantics { contentDescription = displayName },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the image, pushing the image to the
        // end.
        Text(text = displayName, Modifier.weight(1f), style = MaterialTheme.typography.headlineLarge)
        // The same placeholder shows while loading and on error, and FillHeight scales the image
        // to 50dp tall with width following its aspect ratio.
        Image(
            painter = rememberAsyncImagePainter(
                model = competitor.visualUrl.toString(),
                placeholder = painterResource(R.drawable.placeholder_club),
                error = painterResource(R.drawable.placeholder_club),
            ),
            contentDescription = null,
            modifier = Modifier.height(50.dp),
            contentScale = ContentScale.FillHeight
        )
    }
}

@PreviewLightDark
@Preview(name = "with loading", showBackground = true)
@Composable
private fun TeamHeaderPreview() {
    PreviewScaffold {
        // No name is passed, so the competitor's own name is shown.
        TeamHeader(competitor = previewCompetitor)
    }
}

/** A club for the previews. */
internal val previewCompetitor: Competitor = Competitor.Versus(
    id = 1,
    name = "FC Beispiel",
    countryCode = "SUI",
    shortName = "FCB",
    visualUrl = URI("https://www.example.com/club.png"),
    points = null,
    isLoser = false,
)
