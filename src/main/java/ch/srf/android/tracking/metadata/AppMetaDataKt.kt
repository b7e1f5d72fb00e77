package ch.srf.android.tracking.metadata

import android.os.Build

/**
 * Build custom useragent based on metadata provided.
 *
 * Will return a string like:
 * AppName/5.0 (Build #1)
 * AppName/5.0 (Build #1, Android 5.0.1, Extra)
 *
 * @param additionalInfo properties that will be added to the brackets, e.g. "Extra"
 * @param includeOsVersion if true(default) it will add the Android Version to the brackets
 */

fun AppMetaData.toUserAgent(additionalInfo: List<String> = emptyList(), includeOsVersion: Boolean = true): UserAgent =
        ("${appName.filterNot { it.isWhitespace() }}/$appVersion" +
                " (${buildList {
                    add("Build #$buildNumber")
                    if (includeOsVersion) {
                        add("Android ${Build.VERSION.RELEASE}")
                    }
                    addAll(additionalInfo)
                }.joinToString(separator = ", ")})")
                .let { UserAgent(it) }
