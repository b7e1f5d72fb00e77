/*
 * Two table modes, Compact and Expanded, visible only within this module.
 */
package ch.srf.sport.team.ranking

internal enum class TableState {
    Compact,
    Expanded,
}
