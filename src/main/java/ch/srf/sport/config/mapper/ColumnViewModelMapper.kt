/*
 * Turns a parsed ColumnModel into a Column, copying fields directly except type, which is parsed
 * by ColumnType.fromStringRep, and url, which becomes detailUrl.
 */
package ch.srf.sport.config.mapper

import ch.srf.sport.config.model.ColumnModel
import ch.srf.sport.model.Column
import ch.srf.sport.model.ColumnType

class ColumnViewModelMapper {

    fun mapToView(config: ColumnModel): Column {
        return Column(
            label = config.label,
            type = ColumnType.fromStringRep(config.type),
            detailUrl = config.url,
            isSelectedDefault = config.selectedDefault,
            key = config.key,
            isHidden = config.isHidden
        )
    }
}
