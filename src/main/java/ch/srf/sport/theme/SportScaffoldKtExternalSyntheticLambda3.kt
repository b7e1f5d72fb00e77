/*
 * Stores every argument of one SportScaffold call so the Compose runtime can run that call again
 * when its scope is invalidated. Invoke rebuilds the Color from the stored Long bits and forwards
 * the Composer it is given.
 */
package ch.srf.sport.theme

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Calls SportScaffold again with the captured arguments when its scope recomposes.
class SportScaffoldKtExternalSyntheticLambda3(
    private val behavior: TopAppBarScrollBehavior,
    private val content: Function3<*, *, *, Unit>,
    private val modifier: Modifier,
    private val containerColor: Long,
    private val navigationRail: Function2<*, *, Unit>,
    private val floatingActionButton: Function2<*, *, Unit>,
    private val selectedIndex: Int,
    private val bottomBar: Function3<*, *, *, Unit>,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Setting bit 1 forces the call, and updateChangedFlags adjusts the flags for the restart;
        // defaults passes through unchanged.
        SportScaffold(
            behavior,
            content,
            modifier,
            Color(containerColor.toULong()),
            navigationRail,
            floatingActionButton,
            selectedIndex,
            bottomBar,
            composer,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
