/*
 * Tells which dialog MediaRouteButton shows and reports to its callback.
 */
package ch.alririo.androidx.mediarouter.compose

/** The dialog that the cast button has open: none, the device chooser, or the controller of the selected device. */
enum class DialogType {
    None,
    Chooser,
    Controller,
}
