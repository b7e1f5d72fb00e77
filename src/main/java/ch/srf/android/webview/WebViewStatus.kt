/*
 * Models the web view's states (initializing, loading with progress, finished with a URL, error,
 * dirty) as a sealed parcelable type. Each case writes only its own fields, and its CREATOR reads
 * them back in the same order. The two object cases write a placeholder int and hand back their
 * single instance when read.
 */
package ch.srf.android.webview

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable

/**
 * Status of the WebView.
 */
@Stable
sealed interface WebViewStatus : Parcelable {

  data object Initializing : WebViewStatus {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      // This placeholder int is consumed again in createFromParcel, and its value is never
      // checked.
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Initializing> =
      object : Parcelable.Creator<Initializing> {
        // Returning the existing object keeps equality and when-matching working after restore;
        // readInt only consumes the placeholder.
        override fun createFromParcel(parcel: Parcel): Initializing = Initializing.also { parcel.readInt() }

        override fun newArray(size: Int): Array<Initializing?> = arrayOfNulls(size)
      }
  }

  /** Web load is in progress, with the current [progress]. */
  @Stable
  data class Loading(val progress: Float) : WebViewStatus {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      // Progress is stored as a raw float, and no range is enforced here.
      dest.writeFloat(progress)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<Loading> =
        object : Parcelable.Creator<Loading> {
          override fun createFromParcel(parcel: Parcel): Loading = Loading(parcel.readFloat())

          override fun newArray(size: Int): Array<Loading?> = arrayOfNulls(size)
        }
    }
  }

  @Stable
  data class Finished(val url: String?) : WebViewStatus {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      // The URL may be null; writeString and readString carry the null through.
      dest.writeString(url)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<Finished> =
        object : Parcelable.Creator<Finished> {
          override fun createFromParcel(parcel: Parcel): Finished = Finished(parcel.readString())

          override fun newArray(size: Int): Array<Finished?> = arrayOfNulls(size)
        }
    }
  }

  data class Error(val error: WebViewError) : WebViewStatus {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      // writeParcelable also records the error's class, so readParcelable can find its CREATOR
      // through the given class loader.
      dest.writeParcelable(error, flags)
    }

    companion object {

      @JvmField
      val CREATOR: Parcelable.Creator<Error> =
        object : Parcelable.Creator<Error> {
          override fun createFromParcel(parcel: Parcel): Error =
            Error(parcel.readParcelable<WebViewError>(Error::class.java.classLoader)!!)

          override fun newArray(size: Int): Array<Error?> = arrayOfNulls(size)
        }
    }
  }

  data object Dirty : WebViewStatus {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
      dest: Parcel,
      flags: Int,
    ) {
      dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Dirty> =
      object : Parcelable.Creator<Dirty> {
        // Consumes the placeholder written by writeToParcel and returns the shared object.
        override fun createFromParcel(parcel: Parcel): Dirty = Dirty.also { parcel.readInt() }

        override fun newArray(size: Int): Array<Dirty?> = arrayOfNulls(size)
      }
  }
}
