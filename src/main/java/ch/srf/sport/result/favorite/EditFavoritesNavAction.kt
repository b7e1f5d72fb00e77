package ch.srf.sport.result.favorite

import androidx.navigation.NavHostController

// classId 0 pops the back stack, any other value opens the edit screen
class EditFavoritesNavAction(
    private val controller: NavHostController,
    private val classId: Int,
) : () -> Unit {
    /**
     * Any nonzero classId opens the edit screen with a null argument.
     */
    override fun invoke() {
        when (this.classId) {
            0 -> this.controller.popBackStack()
            else -> this.controller.navigate(EditFavoriteRoute.EditScreen(null))
        }
    }
}
