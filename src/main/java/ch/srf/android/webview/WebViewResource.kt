/*
 * Defines the content a web view can show as a sealed parcelable type with two cases, each pairing
 * a URN with a host. Both cases write their fields into a Parcel by hand, and their CREATOR
 * objects read them back in the same order. The host is written through its own writeToParcel but
 * read back as a single string, so the two sides must stay in step.
 */
package ch.srf.android.webview

import android.os.Parcel
import android.os.Parcelable
import ch.srf.android.network.UrnResource

/**
 * Content that can be shown in a web view.  Each resource consists of:
 *
 * 1. a [UrnResource]
 * 2. the host to load it from ([CmsHost] or [SwissTxtHost]).
 */
sealed interface WebViewResource : Parcelable {

  val urn: UrnResource

  data class Cms(
    override val urn: UrnResource.Srf,
    val host: CmsHost,
    val variant: WebViewVariant = WebViewVariant.Standard,
    val query: Map<String, String> = emptyMap(),
  ) : WebViewResource {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      // Write order must match createFromParcel: URN, host, variant name, the query size, then the
      // key/value pairs.
      dest.writeSerializable(urn)
      host.writeToParcel(dest, flags)
      // The variant is stored by enum name and restored with valueOf, so renaming a constant
      // breaks restoring parcels written before the rename.
      dest.writeString(variant.name)
      // The count goes first so the reader knows how many pairs follow, e.g. {a=1, b=2} writes 2,
      // "a", "1", "b", "2".
      dest.writeInt(query.size)
      query.forEach { (key, value) ->
        dest.writeString(key)
        dest.writeString(value)
      }
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<Cms> =
        object : Parcelable.Creator<Cms> {
          override fun createFromParcel(parcel: Parcel): Cms =
            Cms(
              urn = parcel.readSerializable() as UrnResource.Srf,
              host = CmsHost(parcel.readString()!!),
              variant = WebViewVariant.valueOf(parcel.readString()!!),
              query = buildMap {
                // An empty query map wrote 0, so no pairs are read and the map comes back empty.
                repeat(parcel.readInt()) {
                  put(key = parcel.readString()!!, value = parcel.readString()!!)
                }
              },
            )

          override fun newArray(size: Int): Array<Cms?> = arrayOfNulls(size)
        }
    }
  }

  data class SwissTxt(
    override val urn: UrnResource.SwissTxt,
    val host: SwissTxtHost,
  ) : WebViewResource {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeSerializable(urn)
      host.writeToParcel(dest, flags)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<SwissTxt> =
        object : Parcelable.Creator<SwissTxt> {
          // Reads the URN and then the host string, in the order writeToParcel wrote them.
          override fun createFromParcel(parcel: Parcel): SwissTxt = SwissTxt(
            urn = parcel.readSerializable() as UrnResource.SwissTxt,
            host = SwissTxtHost(parcel.readString()!!),
          )

          override fun newArray(size: Int): Array<SwissTxt?> = arrayOfNulls(size)
        }
    }
  }
}
