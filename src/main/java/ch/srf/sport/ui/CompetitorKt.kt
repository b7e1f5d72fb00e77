/*
 * Renders one competitor inside a caller's Row as a 25 dp flag box followed by the name text.
 * TennisCompetitor and VersusCompetitor take a nullable competitor: null shows the placeholder
 * flag with a not-yet-known label, otherwise CompetitorVisual loads the competitor's image through
 * Coil. Both are RowScope extensions because their text uses weight(1f) to fill the row's
 * remaining width. Losers get the iconDefault colour and the regular rather than medium body
 * style.
 */
package ch.srf.sport.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

import ch.srf.sport.R
import ch.srf.sport.model.Competitor
import ch.srf.sport.model.Role
import ch.srf.sport.theme.LocalSportColors
import ch.srf.sport.theme.medium

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun CompetitorVisual(competitor: Competitor) {
    // The fixed 25 dp box centres a 16 dp wide image, so flags of any aspect ratio share one slot
    // width and line up across rows.
    Box(
        modifier = Modifier.size(25.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The flag drawable is both placeholder and error image, so a slow or failed load still
        // shows a flag.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(competitor.visualUrl.toString())
                .build(),
            placeholder = painterResource(R.drawable.placeholder_flag),
            error = painterResource(R.drawable.placeholder_flag),
        )
        // FillWidth scales the image to the 16 dp width and lets its height follow its aspect
        // ratio.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .width(16.dp),
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Composable
fun CompetitorVisualPlaceholder() {
    Box(
        modifier = Modifier.size(25.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Same box, sizes and painters as CompetitorVisual, so an unknown slot takes exactly the
        // space of a real one.
        val painter = rememberAsyncImagePainter(
            model = "",
            placeholder = painterResource(R.drawable.placeholder_flag),
            error = painterResource(R.drawable.placeholder_flag),
        )
        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .width(16.dp),
            contentScale = ContentScale.FillWidth,
        )
    }
}

@Composable
fun RowScope.TennisCompetitor(tennis: Competitor.Tennis?) {
    if (tennis == null) {
        CompetitorVisualPlaceholder()
        // Weight and end padding match the known-competitor layout in VersusCompetitor, keeping
        // the name column aligned.
        Text(
            stringResource(id = R.string.not_yet_known),
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
        )
    } else {
        CompetitorVisual(tennis)
        // One line with ellipsis, so a long name plus its suffix is cut off instead of wrapping
        // onto a second line.
        Text(
            buildAnnotatedString {
                // The short name is used if present, else the full name, then an optional role
                // suffix: a WorldRank of 12 gives "Name (12)", and a NonRank adds its localized
                // abbreviation in parentheses.
                append(tennis.shortName ?: tennis.name)
                when (val role = tennis.role) {
                    null -> {
                        // Nothing
                    }

                    is Role.NonRank -> {
                        // This when is used as a value, so it must cover every NonRank case;
                        // adding one needs a new branch here.
                        val abbreviation = when (role) {
                            Role.NonRank.QUALIFIER -> stringResource(id = R.string.abbreviation_qualifier)
                            Role.NonRank.WILDCARD -> stringResource(id = R.string.abbreviation_wildcard)
                            Role.NonRank.LUCKY_LOSER -> stringResource(id = R.string.abbreviation_lucky_loser)
                        }
                        append(" ($abbreviation)")
                    }

                    is Role.WorldRank -> {
                        append(" (${role.rank})")
                    }
                }
            },
            modifier = Modifier.weight(1f),
            color = if (tennis.isLoser) LocalSportColors.current.iconDefault else Color.Unspecified,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = if (tennis.isLoser) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyMedium.medium,
        )
    }
}

@Composable
fun RowScope.VersusCompetitor(versus: Competitor.Versus?) {
    if (versus == null) {
        CompetitorVisualPlaceholder()
        Text(
            stringResource(id = R.string.not_yet_known),
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
        )
    } else {
        CompetitorVisual(versus)
        // The name gets its own weighted Row to take the remaining width; unlike the tennis text
        // it has no line limit.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                versus.name,
                modifier = Modifier
                    .padding(end = 4.dp),
                color = if (versus.isLoser) LocalSportColors.current.iconDefault else Color.Unspecified,
                style = MaterialTheme.typography.bodyMedium.let {
                    // Styles stack: losers get the plain body style, others the medium variant,
                    // then outOfTournament adds a strike-through, so an eliminated loser gets
                    // both.
                    if (versus.isLoser) it else it.medium
                }.let {
                    if (versus.outOfTournament) it.copy(textDecoration = TextDecoration.LineThrough) else it
                },
            )
        }
    }
}
