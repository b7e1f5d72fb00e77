/*
 * Wraps a host string in a zero-overhead value class that is Parcelable.
 */
package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class CmsHost(val value: String) : Parcelable
