/*
 * Wraps a contest identifier string in its own type; @Parcelize lets it be written to a Parcel as
 * a Parcelable.
 */
package ch.srf.sport.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class ContestKey(
    val value: String
) : Parcelable
