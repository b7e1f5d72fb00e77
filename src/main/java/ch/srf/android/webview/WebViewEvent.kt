/*
 * Defines the closed set of events a web view can raise toward the code that hosts it: reloading,
 * page metadata, tracking data for two services, navigation targets, media playback and stopping,
 * authentication and logout requests, errors and file choosing. Being sealed, a `when` over these
 * events can be exhaustive, so adding a subtype makes such `when` expressions fail to compile
 * until the new case is handled. Of all the subtypes, only PageMetaData is Parcelable, and its
 * reading and writing are done by hand.
 */
package ch.srf.android.webview

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.media3.common.MediaItem
import ch.srf.android.media.ImageResource
import ch.srf.android.network.UrnResource
import ch.srf.android.tracking.mapp.MappMetaData
import ch.srf.android.tracking.service.MappEventData
import ch.srf.android.tracking.service.UdpEventData

sealed interface WebViewEvent {
    data object Reload : WebViewEvent

    /**
     * When subscriptionLists is omitted it defaults to an empty list, so the write below always
     * has a list to write.
     */
    data class PageMetaData(
        val urlLike: String,
        val subscriptionLists: List<String> = emptyList(),
        val mapp: MappMetaData
    ) : WebViewEvent, Parcelable {
        override fun describeContents(): Int = 0
        /**
         * Fields are written as a string, a string list and a parcelable, in that order.
         * createFromParcel reads them back in the same order, so any change to one method must be
         * mirrored in the other.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(urlLike)
            dest.writeStringList(subscriptionLists)
            dest.writeParcelable(mapp, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PageMetaData> = object : Parcelable.Creator<PageMetaData> {
                // Each read is asserted non-null with !!, so a parcel whose fields are missing or
                // null makes this throw NullPointerException instead of building a partial object.
                override fun createFromParcel(parcel: Parcel): PageMetaData = PageMetaData(
                    urlLike = parcel.readString()!!,
                    subscriptionLists = parcel.createStringArrayList()!!,
                    mapp = parcel.readParcelable<MappMetaData>(PageMetaData::class.java.classLoader)!!
                )

                override fun newArray(size: Int): Array<PageMetaData?> = arrayOfNulls(size)
            }
        }
    }

    data class Mapp(val data: MappEventData) : WebViewEvent

    data class Udp(val data: UdpEventData) : WebViewEvent

    data class OpenArticle(
        val urn: UrnResource.Srf,
        val anchor: Anchor? = null
    ) : WebViewEvent

    data class OpenLandingPage(
        val urn: UrnResource.Srf,
        val title: LandingPageTitle,
        val anchor: Anchor? = null
    ) : WebViewEvent

    data class OpenLink(val destination: Uri) : WebViewEvent

    data object OpenProfile : WebViewEvent

    data class OpenLiveCenter(val urn: UrnResource.SwissTxt) : WebViewEvent

    data class OpenImageGallery(
        val galleryId: String?,
        val selectedImagePosition: Int,
        val images: List<ImageResource>
    ) : WebViewEvent

    data class PlayVideo(
        val urn: UrnResource.Play,
        val videoResource: MediaItem
    ) : WebViewEvent

    data class PlayVideoLivestream(
        val urn: UrnResource.Play,
        val videoResource: MediaItem
    ) : WebViewEvent

    data class PlayAudio(
        val urn: UrnResource.Play,
        val audioResource: MediaItem
    ) : WebViewEvent

    data class PlayAudioLivestream(
        val urn: UrnResource.Play,
        val audioResource: MediaItem
    ) : WebViewEvent

    data class RequestAuthentication(val clientId: String) : WebViewEvent

    data class StopMedia(val urn: UrnResource.Play) : WebViewEvent

    data class PlayHighlight(
        val urn: UrnResource.Play,
        val startTime: Long
    ) : WebViewEvent

    data class SwipeableInViewport(val visible: Boolean) : WebViewEvent

    data class RequestLogout(val clientIds: List<String>) : WebViewEvent

    /**
     * Throwable does not override equals, so two BridgeError values are equal only when they hold
     * the same throwable instance.
     */
    data class BridgeError(val throwable: Throwable) : WebViewEvent

    data class ChooseFile(
        val filePathCallback: ValueCallback<Array<Uri>>?,
        val fileChooserParams: WebChromeClient.FileChooserParams?
    ) : WebViewEvent
}
