/*
 * Maps one ARON collection to a TeaserGroup. The optional title is wrapped, each teaser is mapped
 * with the caller's image callback, and the collection type is turned into a group type.
 */
package ch.srf.android.teaser.uc

import ch.srf.android.teaser.aron.model.AronCollectionType
import ch.srf.android.teaser.aron.model.AronMobileCollectionV2
import ch.srf.android.teaser.aron.model.AronMobileImage
import ch.srf.android.teaser.aron.toTeaser
import ch.srf.android.teaser.model.TeaserGroup
import ch.srf.android.teaser.model.TeaserGroupTitle
import ch.srf.android.teaser.model.TeaserGroupType
import ch.srf.android.teaser.model.TeaserImageSource

internal fun AronMobileCollectionV2.toTeaserGroup(
    createImageSource: (AronMobileImage) -> TeaserImageSource?
) = TeaserGroup(
    title = title?.let { TeaserGroupTitle(it) },
    teasers = teasers
        .map { it.toTeaser(createImageSource) }
        .filterNotNull(),
    type = type.toTeaserGroupType(),
)

/**
 * The receiver is nullable; null and any type not listed map to Unknown.
 */
private fun AronCollectionType?.toTeaserGroupType() = when (this) {
    AronCollectionType.HERO -> TeaserGroupType.Hero
    AronCollectionType.DUO -> TeaserGroupType.Duo
    AronCollectionType.SWIPEABLE -> TeaserGroupType.Swipeable
    AronCollectionType.MICRO -> TeaserGroupType.Micro
    AronCollectionType.STANDARD -> TeaserGroupType.Standard
    else -> TeaserGroupType.Unknown
}
