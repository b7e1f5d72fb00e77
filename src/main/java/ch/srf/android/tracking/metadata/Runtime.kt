/*
 * Fixed set of runtimes, each carrying the lowercase string stored in value.
 */
package ch.srf.android.tracking.metadata

enum class Runtime(
    val value: String,
) {
    IOS("ios"),
    ANDROID("android"),
}
