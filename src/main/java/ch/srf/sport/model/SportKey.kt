/*
 * Wraps a sport identifier string; @Parcelize makes it Parcelable, like the contest key.
 */
package ch.srf.sport.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class SportKey(val value: String) : Parcelable
