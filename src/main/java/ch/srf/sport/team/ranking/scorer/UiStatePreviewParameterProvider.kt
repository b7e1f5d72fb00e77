/*
 * Supplies four preview states for the scorer ranking screen: loading, error, ready with a
 * ten-entry ranking, and ready without a ranking. The ranking is built from a fixed list of ranks.
 * Player and team names come from Faker, so they are random.
 */
package ch.srf.sport.team.ranking.scorer

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import ch.srf.sport.AsyncData
import ch.srf.sport.model.Competitor
import net.datafaker.Faker
import java.net.URI

private class UiStatePreviewParameterProvider : PreviewParameterProvider<AsyncData<*>> {
    val faker = Faker()
    /**
     * Repeated ranks (three at 1, two at 2 and two at 9) show shared positions, and the step from
     * 2 to 6 leaves a gap.
     */
    val ranks = listOf(1, 1, 1, 2, 2, 6, 7, 8, 9, 9)

    /**
     * Goals fall by two per index, from 20 at index 0 down to 2 at index 9. Ids and short names
     * reuse the index, so index 3 gives P3 and T3.
     */
    val ranking = ranks.mapIndexed { index, rank ->
        ScorerRankingItem(
            player = Competitor.Player(
                id = index,
                name = faker.name().lastName(),
                countryCode = "CH",
                shortName = "P$index",
                visualUrl = URI("https://example.com/player$index.png"),
                firstName = faker.name().firstName()
            ),
            team = if (index != 7) {
                Competitor.Generic(
                    id = index,
                    name = faker.team().name(),
                    countryCode = "CH",
                    shortName = "T$index",
                    visualUrl = URI("https://example.com/team$index.png")
                )
            } else {
                // Only index 7, which has rank 8, has no team, to show the null-team case.
                null
            },
            rank = rank,
            scorerGoals = 20 - index * 2
        )
    }

    /**
     * The last state pairs a competitor with a null ranking, to show the case where no ranking is
     * available.
     */
    override val values: Sequence<AsyncData<*>> = sequenceOf(
        AsyncData.Loading,
        AsyncData.Error(Throwable("Error loading data")),
        AsyncData.Ready(
            ScorerRankingUiState(
                Competitor.Generic(
                    id = 0,
                    name = "Test Competitor",
                    countryCode = "CH",
                    shortName = "TC",
                    visualUrl = URI("https://example.com/competitor.png")
                ),
                ScorerRanking(
                    title = "Super League Scorers",
                    items = ranking
                )
            )
        ),
        AsyncData.Ready(
            ScorerRankingUiState(
                Competitor.Generic(
                    id = 0,
                    name = "Test Competitor",
                    countryCode = "CH",
                    shortName = "TC",
                    visualUrl = URI("https://example.com/competitor.png")
                ),
                null
            )
        )
    )
}
