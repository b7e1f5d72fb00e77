/*
 * Supplies small Compose pieces for the results screens through one shared two-argument function
 * object whose integer id selects the behaviour. Id 10 turns an accordion state into a saveable
 * value, ids 17 to 23 pass the composer and change flags straight on to lambdas held elsewhere,
 * and every other id picks one of the private composable values below. Those values draw icons,
 * placeholders, titles, drag handles and a sheet top bar. The id is fixed at construction, so a
 * given instance always does the same thing.
 */
package ch.srf.sport.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ch.srf.android.ui.expandable.ExpandableAnchor
import ch.srf.sport.R
import ch.srf.sport.result.all.`ComposableSingletons$ResultsAllViewKt`
import ch.srf.sport.result.all.ResultsAllPlaceholder
import ch.srf.sport.result.favorite.AccordionState
import ch.srf.sport.result.favorite.SportDragHandle
import ch.srf.sport.team.`ComposableSingletons$EventInfoKt`
import ch.srf.sport.team.`ComposableSingletons$HeadingKt`
import ch.srf.sport.team.`ComposableSingletons$NavigationTeaserKt`
import ch.srf.sport.team.`ComposableSingletons$TeamHeaderKt`
import ch.srf.sport.team.ranking.`ComposableSingletons$RankingsKt`
import ch.srf.sport.team.ranking.scorer.`ComposableSingletons$HeaderKt`
import ch.srf.sport.theme.LocalSportColors
import ch.srf.sport.theme.SheetTopBar
import ch.srf.sport.ui.LargeTitleFavorites

import ch.srf.sport.ui.placeholderRoundness

/**
 * Shared lambda that, depending on [classId], renders one of several small composables,
 * forwards to another screen's lambda or saves the expanded accordion entry.
 */
class `SportLabelKt$$ExternalSyntheticLambda0`(private val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Drops its first argument, so instances built through either constructor behave the same for
     * the same id.
     */
    constructor(ignored: Int, classId: Int) : this(classId)

    /**
     * The meaning of both arguments depends on the id. Arguments of the wrong type fail with a
     * ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?): Any? = when (classId) {
        // Used as a saver: the first argument is the save scope and the second is the accordion
        // state to store.
        10 -> (o as SaverScope).saveAccordionState(o1 as AccordionState)
        // Ids 17 to 23 hand the composer and change flags on unchanged and return whatever the
        // target lambda returns.
        17 -> `ComposableSingletons$EventInfoKt`.`$r8$lambda$UIhIFJQw5U_266H22a82jBz6414`(o as Composer, o1 as Int)
        18 -> `ComposableSingletons$HeadingKt`.`$r8$lambda$qmXGJYTFDi_cZyT9IFOly7jAfHE`(o as Composer, o1 as Int)
        19 -> `ComposableSingletons$NavigationTeaserKt`.`$r8$lambda$EmCHHM_YbssF5Jk7YlK_5CH671k`(o as Composer, o1 as Int)
        20 -> `ComposableSingletons$NavigationTeaserKt`.`$r8$lambda$MotLLHf4wibqGc3zpsIFeiO8Z1E`(o as Composer, o1 as Int)
        21 -> `ComposableSingletons$TeamHeaderKt`.`$r8$lambda$ttLVjoL32Y4aCZCnnwq8mBTgpRU`(o as Composer, o1 as Int)
        22 -> `ComposableSingletons$RankingsKt`.`$r8$lambda$0_y_IB8R_rB2HDTQeUmIitw5a8w`(o as Composer, o1 as Int)
        23 -> `ComposableSingletons$HeaderKt`.`$r8$lambda$2FO8KmKSg2Od8Uh2KHSTPD5XakQ`(o as Composer, o1 as Int)
        else -> {
            // At runtime a composable lambda is a function of (Composer, changed flags)
            @Suppress("UNCHECKED_CAST")
            (content() as (Composer, Int) -> Unit).invoke(o as Composer, o1 as Int)
        }
    }

    /**
     * Several ids share one piece of content. An id that is not listed, such as 29 or -1, falls
     * back to the back icon. Ids 10 and 17 to 23 never get here because invoke handles them first.
     */
    private fun content(): @Composable () -> Unit = when (classId) {
        0 -> sportLabelPlaceholder
        1, 5, 14, 26, 27 -> emptyContent
        2, 24 -> editFavoritesIcon
        3 -> favoritesTitle
        4 -> favoritesAnchor
        6, 15 -> caretIcon
        7 -> largeIconPlaceholder
        8 -> smallIconPlaceholder
        9 -> resultsAllPlaceholder
        11, 16 -> sportDragHandle
        12 -> dragHandleBar
        13 -> caretIconDefaultTint
        25 -> sheetTopBar
        28 -> closeIcon
        else -> backIcon
    }
}

// Keeps only the first expanded accordion entry
private fun SaverScope.saveAccordionState(accordionState: AccordionState): Any {
    // The result is always a one-element list. Its element is null when no entry has targetState
    // true. For example, with entries a (false), b (true) and c (true) it returns [b], but only if
    // the map iterates in that order.
    return listOf(
        accordionState.expandedStates.entries
            .map { entry ->
                if (entry.value.targetState) entry.key else null
            }
            .filterNotNull()
            .firstOrNull()
    )
}

private val sportLabelPlaceholder: @Composable () -> Unit = {
    SportLabelPlaceholder()
}

/**
 * Draws nothing and is shared by ids 1, 5, 14, 26 and 27.
 */
private val emptyContent: @Composable () -> Unit = {}

private val editFavoritesIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.star_pen_24),
        contentDescription = stringResource(R.string.cd_button_edit_favorites),
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

private val favoritesTitle: @Composable () -> Unit = {
    LargeTitleFavorites(
        modifier = Modifier.padding(horizontal = 18.dp),
        title = stringResource(R.string.title_favorites)
    )
}

/**
 * The anchor's inner content comes from a lambda held with the all-results view.
 */
private val favoritesAnchor: @Composable () -> Unit = {
    ExpandableAnchor(
        color = LocalSportColors.current.iconDefault,
        modifier = Modifier.height(56.dp),
        content = `ComposableSingletons$ResultsAllViewKt`.`_lambda$_950135053`
    )
}

/**
 * The content description is null, so accessibility services skip this decorative icon.
 */
private val caretIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(ch.srf.android.icons.R.drawable.icon_caret_tiny_outline_24),
        contentDescription = null,
        tint = LocalSportColors.current.iconDefault
    )
}

/**
 * Fills a 40 dp box with iconDefault at a quarter of its opacity.
 */
private val largeIconPlaceholder: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(40.dp)
            .placeholderRoundness()
            .background(
                color = LocalSportColors.current.iconDefault.copy(alpha = 0.25f),
                shape = RectangleShape
            )
    )
}

/**
 * The same as the large placeholder, but 24 dp square.
 */
private val smallIconPlaceholder: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .size(24.dp)
            .placeholderRoundness()
            .background(
                color = LocalSportColors.current.iconDefault.copy(alpha = 0.25f),
                shape = RectangleShape
            )
    )
}

private val resultsAllPlaceholder: @Composable () -> Unit = {
    ResultsAllPlaceholder()
}

private val sportDragHandle: @Composable () -> Unit = {
    SportDragHandle()
}

/**
 * Has no background or content, so it only takes up a 60 by 4 dp area.
 */
private val dragHandleBar: @Composable () -> Unit = {
    Box(
        modifier = Modifier.size(
            width = 60.dp,
            height = 4.dp
        )
    )
}

/**
 * Leaves out tint, so the Material3 Icon falls back to its default tint, the current content
 * colour.
 */
private val caretIconDefaultTint: @Composable () -> Unit = {
    Icon(
        painter = painterResource(ch.srf.android.icons.R.drawable.icon_caret_tiny_outline_24),
        contentDescription = null
    )
}

/**
 * Passes a no-op lambda as the top bar's only argument.
 */
private val sheetTopBar: @Composable () -> Unit = {
    SheetTopBar({})
}

private val closeIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(ch.srf.android.icons.R.drawable.icon_close_outline_24),
        contentDescription = stringResource(R.string.close),
        tint = MaterialTheme.colorScheme.onPrimary
    )
}

/**
 * The fallback for unknown ids. It is rotated by -90 degrees, a quarter turn counter-clockwise.
 */
private val backIcon: @Composable () -> Unit = {
    val iconDefault = LocalSportColors.current.iconDefault
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = stringResource(R.string.btn_close_app),
        modifier = Modifier.rotate(-90f),
        tint = iconDefault
    )
}
