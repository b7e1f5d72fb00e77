package ch.srf.sport.il.api

import android.os.Parcel
import android.os.Parcelable
import ch.srf.sport.il.model.ILMediaComposition
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaCompositionApi {

    /**
     * Return the MediaComposition of the given urn in the requested vector type.
     *
     * @param urn
     * @param vector Restricts the result to the given vector type.
     * @param callback Name of the callback function to jsonp wrap the response with
     * @return [Response]<[ILMediaComposition]>
     */
    @GET("mediaComposition/byUrn/{urn}")
    suspend fun mediaCompositionByUrn(@Path("urn") urn: String, @Query("vector") vector: VectorMediaCompositionByUrn? = null, @Query("callback") callback: String? = null): Response<ILMediaComposition>

    /**
     * Enum of query param parameter <code>vector</code> of route <code>mediaCompositionByUrn</code>
     */
    enum class VectorMediaCompositionByUrn(val value: String) : Parcelable {

        // The Json names match value, so Moshi output and the query value are the same text.
        @Json(name = "HLS")
        HLS("HLS"),
        @Json(name = "HDS")
        HDS("HDS");

        override fun describeContents(): Int = 0
        // Only the ordinal is written, so reordering or inserting constants changes what existing
        // parcels decode to.
        override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeValue(ordinal) }

        companion object CREATOR : Parcelable.Creator<VectorMediaCompositionByUrn> {

            override fun createFromParcel(parcel: Parcel): VectorMediaCompositionByUrn {
                // This reads back the boxed ordinal written by writeToParcel. An ordinal outside
                // the current constants throws an index error.
                return values()[parcel.readValue(VectorMediaCompositionByUrn::class.java.classLoader) as Int]
            }

            override fun newArray(size: Int): Array<VectorMediaCompositionByUrn?> {
                return arrayOfNulls(size)
            }
        }
    }


}
