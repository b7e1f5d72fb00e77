/*
 * Holds six nullable image URLs, in three sizes each in a plain and a square form, and lets
 * Android pass them between components as a Parcelable. The parcel constructor reads the strings
 * back in the same order that writeToParcel writes them. CREATOR sends createFromParcel to that
 * constructor.
 */
package ch.srf.sport.model.cms

import android.os.Parcel
import android.os.Parcelable

data class ImageUrlsViewModel(
         val smallImageUrl: String?,
         val mediumImageUrl: String?,
         val largeImageUrl: String?,
         val squareSmallImageUrl: String?,
         val squareMediumImageUrl: String?,
         val squareLargeImageUrl: String?) : Parcelable {

    /**
     * The read order must match the write order in writeToParcel, because the values carry no
     * names; swapping two reads would silently put URLs in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
             parcel.readString(),
             parcel.readString(),
             parcel.readString(),
             parcel.readString(),
             parcel.readString(),
             parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(smallImageUrl)
        parcel.writeString(mediumImageUrl)
        parcel.writeString(largeImageUrl)
        parcel.writeString(squareSmallImageUrl)
        parcel.writeString(squareMediumImageUrl)
        parcel.writeString(squareLargeImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<ImageUrlsViewModel> {
        override fun createFromParcel(parcel: Parcel): ImageUrlsViewModel {
            return ImageUrlsViewModel(parcel)
        }

        override fun newArray(size: Int): Array<ImageUrlsViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
