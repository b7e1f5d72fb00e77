package ch.srf.sport.team.ranking

/**
 * Private to this file, so no other file can refer to these states.
 */
private enum class TableState {
    Compact,
    Expanded,
}
