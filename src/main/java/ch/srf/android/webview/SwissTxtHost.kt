/*
 * Wraps a host name string so that it can be parcelled.
 */
package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class SwissTxtHost(val value: String) : Parcelable
