/*
 * Holds the rankings table header as a composable lambda stored in a mutable property. The row
 * fills the width, keeps a minimum height and uses the table item background, with its cells
 * centered vertically. From left to right it shows rank, an empty gap box, team, games, goals and
 * points. Only the team cell has a weight, so it absorbs any leftover width, while every other
 * cell is held to a minimum width.
 */
package ch.srf.sport.team.ranking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ch.srf.android.audioplayer.compose.miniplayer.contentDescription
import ch.srf.sport.R
import ch.srf.sport.theme.LocalSportColors

object ComposableSingletonsRankingsKt {

    // Header row of the rankings table
    internal var headerRow: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(minimumRowHeight)
                .background(LocalSportColors.current.tableBackgroundItem, RectangleShape),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The rank cell is at least 20dp wide. Its visible text and the label passed to
            // contentDescription come from two different string resources.
            Text(
                modifier = Modifier.widthIn(20.dp).contentDescription(stringResource(R.string.team_rank)),
                text = stringResource(R.string.ranking_header_rank),
                textAlign = TextAlign.Center,
            )
            // This empty box, at least 32dp wide, leaves a blank gap before the team column.
            Box(
                modifier = Modifier.widthIn(32.dp),
                contentAlignment = Alignment.Center,
            ) {
            }
            Spacer(Modifier.width(8.dp))
            // A weight of 1 lets the team header take all the width left after the minimum-width
            // cells.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.ranking_header_team),
            )

            Text(
                modifier = Modifier.widthIn(30.dp).contentDescription(stringResource(R.string.team_games)),
                text = stringResource(R.string.ranking_header_games),
                textAlign = TextAlign.Center,
            )
            Text(
                modifier = Modifier.widthIn(50.dp),
                text = stringResource(R.string.ranking_header_goals),
                textAlign = TextAlign.Center,
            )
            Text(
                modifier = Modifier.widthIn(40.dp).contentDescription(stringResource(R.string.team_points)),
                text = stringResource(R.string.ranking_header_points),
                textAlign = TextAlign.Center,
            )
        }
    }
}
