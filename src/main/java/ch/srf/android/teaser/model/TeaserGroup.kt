/*
 * Groups its teasers under an optional title and a single TeaserGroupType value.
 */
package ch.srf.android.teaser.model

data class TeaserGroup (
        val title: TeaserGroupTitle?,
        val teasers: List<Teaser>,
        val type: TeaserGroupType,
)
