package ch.srf.android.tracking.metadata

import java.util.UUID

/**
 * Base information to send a tracking event
 */

data class BaseInfo(
        val businessUnit: BusinessUnit,
        val trackingId: UUID,
        val deviceMetaData: DeviceMetaData,
        val appMetaData: AppMetaData,
        val webtrekkAppMetaData: WebtrekkAppMetaData,
        val abTestGroup: String
)
