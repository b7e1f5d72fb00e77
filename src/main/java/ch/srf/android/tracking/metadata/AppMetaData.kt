package ch.srf.android.tracking.metadata

/**
 * Class for storing App dependent metadata which is used
 * for generating the User Agent.
 */

data class AppMetaData(val appType: AppType, val appName: String, val appVersion: String, val buildNumber: Int)
