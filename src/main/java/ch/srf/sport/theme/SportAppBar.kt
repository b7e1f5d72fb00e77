/*
 * Provides the screen top bar and the sheet top bar, both built on Material3 TopAppBar.
 * SportTopAppBar turns a title string into a composable slot and hands everything to
 * SportTopAppBarLayout. That layout draws the navigation icon only when canNavigateBack is true
 * and pops the back stack of the controller from LocalNavController on a tap. SheetTopBar has no
 * title and leaves closing to its caller.
 */
package ch.srf.sport.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ch.srf.sport.R
import ch.srf.sport.navigation.LocalNavController

/** The look of the navigation icon of a [SportTopAppBar]: an arrow back, or a cross that closes the screen. */
enum class SportTopAppBarType { BACK, CLOSE }

/**
 * The top bar of a screen: [title] and, where the back stack has a screen below (or
 * [canNavigateBack] says so), the navigation icon of [type], which goes back.
 */
@Composable
fun SportTopAppBar(
    title: String? = null,
    type: SportTopAppBarType = SportTopAppBarType.BACK,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    canNavigateBack: Boolean = LocalNavController.current.previousBackStackEntry != null,
) {
    // A null title passes a null slot, which leaves the bar's title empty.
    SportTopAppBarLayout(
        title = title?.let { text -> @Composable { Text(text) } },
        type = type,
        scrollBehavior = scrollBehavior,
        canNavigateBack = canNavigateBack,
    )
}

/**
 * Takes the title as a composable slot; the default for canNavigateBack is read from the nav
 * controller each time the layout is called without it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SportTopAppBarLayout(
    title: (@Composable () -> Unit)?,
    type: SportTopAppBarType = SportTopAppBarType.BACK,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    canNavigateBack: Boolean = LocalNavController.current.previousBackStackEntry != null,
) {
    val navController = LocalNavController.current
    TopAppBar(
        title = { title?.invoke() },
        navigationIcon = {
            if (canNavigateBack) {
                // Both icon types do the same thing, a single popBackStack; type only picks the
                // icon and its description.
                IconButton(onClick = { navController.popBackStack() }) {
                    when (type) {
                        SportTopAppBarType.BACK ->
                            Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back))
                        SportTopAppBarType.CLOSE ->
                            Icon(painterResource(R.drawable.icon_close_outline_24), stringResource(R.string.close))
                    }
                }
            }
        },
        scrollBehavior = scrollBehavior,
    )
}

/** The top bar of a bottom sheet: the arrow pointing down closes the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SheetTopBar(onClose: () -> Unit) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onClose) {
                // The back icon, rotated by −90 degrees and labelled with the close text, serves
                // as the sheet's close icon, tinted from LocalSportColors.
                Icon(
                    painterResource(R.drawable.ic_back),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.rotate(-90f),
                    tint = LocalSportColors.current.iconDefault,
                )
            }
        },
    )
}
