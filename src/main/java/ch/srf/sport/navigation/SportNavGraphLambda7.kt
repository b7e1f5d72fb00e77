/*
 * Builds the deep link patterns for one special, one pattern per path depth below results, from
 * two to five segments.
 */
package ch.srf.sport.navigation

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import ch.srf.sport.config.model.Special

// Deep links into the result center of a special
internal fun specialResultsDeepLinks(special: Special): List<NavDeepLink> = listOf(
    navDeepLink {
        // Two segments after results: for a path ending in /results/x/y, sportKey is x and
        // contestKey is y.
        uriPattern = "https://{host}.broadcaster.example/sport/resultcenter/${special.specialKey}" +
            "/results/{sportKey}/{contestKey}"
    },
    navDeepLink {
        uriPattern = "https://{host}.broadcaster.example/sport/resultcenter/${special.specialKey}" +
            "/results/{sportKey}/{contestKey}/{navLevel1}"
    },
    navDeepLink {
        uriPattern = "https://{host}.broadcaster.example/sport/resultcenter/${special.specialKey}" +
            "/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}"
    },
    navDeepLink {
        // The deepest pattern allows three extra levels; each placeholder matches a single path
        // segment, so a link with more segments matches none of these.
        uriPattern = "https://{host}.broadcaster.example/sport/resultcenter/${special.specialKey}" +
            "/results/{sportKey}/{contestKey}/{navLevel1}/{navLevel2}/{navLevel3}"
    },
)
