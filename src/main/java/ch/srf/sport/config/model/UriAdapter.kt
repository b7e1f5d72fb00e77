/*
 * Lets Moshi read URI strings as Android Uri values and write them back with toString.
 */
package ch.srf.sport.config.model

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UriAdapter {
    @FromJson fun fromJson(uri: String): Uri {
        return Uri.parse(uri)
    }
    @ToJson fun toJson(uri: Uri): String {
        return uri.toString()
    }
}
