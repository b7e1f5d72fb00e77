/*
 * Lists the four outcomes a push permission check can report.
 */
package ch.srf.android.push

enum class PushPermissionResult {
    Undecided,
    Denied,
    Granted,
    Disabled,
}
