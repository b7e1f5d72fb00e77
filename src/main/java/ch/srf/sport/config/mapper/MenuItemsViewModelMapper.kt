/*
 * Delegates one MainMenuItemModel to MenuItemViewModelMapper and returns the resulting MenuItem
 * unchanged.
 */
package ch.srf.sport.config.mapper

import ch.srf.sport.config.model.MainMenuItemModel
import ch.srf.sport.model.MenuItem

class MenuItemsViewModelMapper(
    private val menuItemMapper: MenuItemViewModelMapper
) {

    fun mapToView(config: MainMenuItemModel): MenuItem {
        return menuItemMapper.mapToView(config)
    }
}
