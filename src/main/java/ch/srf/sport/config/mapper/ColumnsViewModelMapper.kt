/*
 * Hands one ColumnModel straight to ColumnViewModelMapper and returns its Column unchanged, adding
 * no logic of its own.
 */
package ch.srf.sport.config.mapper

import ch.srf.sport.config.model.ColumnModel
import ch.srf.sport.model.Column

class ColumnsViewModelMapper(
    private val columnViewModelMapper: ColumnViewModelMapper
) {

    fun mapToView(config: ColumnModel): Column {
        return columnViewModelMapper.mapToView(config)
    }
}
