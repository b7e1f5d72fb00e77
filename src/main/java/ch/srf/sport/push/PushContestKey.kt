/*
 * Wraps a contest key string and implements Parcelable by hand, writing only that string to the
 * parcel.
 */
package ch.srf.sport.push

import android.os.Parcel
import android.os.Parcelable

data class PushContestKey(val value: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushContestKey> = object : Parcelable.Creator<PushContestKey> {
            // Reads back the single string written by writeToParcel; a null string throws here.
            override fun createFromParcel(parcel: Parcel) = PushContestKey(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PushContestKey>(size)
        }
    }
}
