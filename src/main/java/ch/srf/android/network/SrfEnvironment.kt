/*
 * Deployment targets that can be selected: development, integration and production.
 */
package ch.srf.android.network

enum class SrfEnvironment {
    Dev, Int, Prod
}
