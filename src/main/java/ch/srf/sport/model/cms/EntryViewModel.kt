/*
 * Models CMS entries as a sealed hierarchy of teaser view models that share an id, title, images
 * and label. The live-center branch adds a web link, and its concrete variant also carries a sport
 * key, an event id and a mutable, optional live teaser. That variant writes itself to an Android
 * Parcel by hand, so writeToParcel and the Parcel constructor must handle the fields in the same
 * order. The CREATOR companion rebuilds instances through that constructor.
 */
package ch.srf.sport.model.cms

import android.os.Parcel
import android.os.Parcelable
import ch.srf.sport.model.live.viewmodels.LiveTeaser

sealed class EntryViewModel : Teaser {

    abstract val id: Long
    abstract val title: String?
    abstract val imageUrls: ImageUrlsViewModel?
    abstract val label: String?

    sealed class LiveCenterTeaserViewModel : EntryViewModel() {
        abstract val webLink: String?

        data class NormalLiveCenterTeaserViewModel(
            override val id: Long,
            override val title: String,
            override val imageUrls: ImageUrlsViewModel,
            override val label: String,
            override val webLink: String,
            val sportKey: String,
            val eventId: String,
            var liveTeaser: LiveTeaser?
        ) : LiveCenterTeaserViewModel() {

            // Reads fields in the exact order writeToParcel writes them; any null except
            // liveTeaser throws IllegalStateException.
            constructor(parcel: Parcel) : this(
                parcel.readLong(),
                parcel.readString() ?: throw IllegalStateException("unexpected null value"),
                parcel.readParcelable<ImageUrlsViewModel>(ImageUrlsViewModel::class.java.classLoader)
                    ?: throw IllegalStateException("unexpected null value"),
                parcel.readString() ?: throw IllegalStateException("unexpected null value"),
                parcel.readString() ?: throw IllegalStateException("unexpected null value"),
                parcel.readString() ?: throw IllegalStateException("unexpected null value"),
                parcel.readString() ?: throw IllegalStateException("unexpected null value"),
                parcel.readParcelable(LiveTeaser::class.java.classLoader)
            )

            // Parcel data carries no field names, so any change to this sequence must be mirrored
            // in the Parcel constructor.
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeLong(id)
                parcel.writeString(title)
                parcel.writeParcelable(imageUrls, flags)
                parcel.writeString(label)
                parcel.writeString(webLink)
                parcel.writeString(sportKey)
                parcel.writeString(eventId)
                // A null liveTeaser is written as null and read back as null.
                parcel.writeParcelable(liveTeaser, flags)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<NormalLiveCenterTeaserViewModel> {
                override fun createFromParcel(parcel: Parcel): NormalLiveCenterTeaserViewModel =
                    NormalLiveCenterTeaserViewModel(parcel)

                /**
                 * Returns an array of nulls of the requested size, as Parcelable array creation
                 * expects.
                 */
                override fun newArray(size: Int): Array<NormalLiveCenterTeaserViewModel?> = arrayOfNulls(size)
            }
        }
    }
}
