/*
 * Contract for loading a page's teaser groups by SRF URN, nullable result.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.network.UrnResource
import ch.srf.android.teaser.model.TeaserGroup

interface GetTeaserGroups {
    suspend operator fun invoke(urn: UrnResource.Srf): List<TeaserGroup>?
}
