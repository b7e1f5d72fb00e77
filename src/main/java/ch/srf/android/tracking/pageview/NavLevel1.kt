/*
 * Contract for first-level navigation entries, each exposing the route string it represents.
 */
package ch.srf.android.tracking.pageview

interface NavLevel1 {
    val route: String
}
