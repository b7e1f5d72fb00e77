/*
 * Parcelable pair of an optional gallery id and a position.
 */
package ch.srf.android.webview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public data class GalleryPosition(val galleryId: String?, val position: Int) : Parcelable
