/*
 * Builds a MenuItem from a parsed MainMenuItemModel, mapping each nested column through
 * ColumnsViewModelMapper and filling the remaining positions with fixed literals.
 */
package ch.srf.sport.config.mapper

import ch.srf.sport.config.model.MainMenuItemModel
import ch.srf.sport.model.MenuItem

class MenuItemViewModelMapper(
    private val columnsViewModelMapper: ColumnsViewModelMapper
) {

    fun mapToView(config: MainMenuItemModel): MenuItem {
        // A null columnModels stays null rather than becoming empty, a null url becomes "", and a
        // null hidden becomes false.
        return MenuItem(
            config.label,
            config.tabLabel,
            config.key,
            null,
            config.columnModels?.map { item ->
                columnsViewModelMapper.mapToView(item)
            },
            config.tapToReload,
            config.url ?: "",
            config.imageKey,
            null,
            false,
            null,
            false,
            true,
            config.hidden == true
        )
    }
}
