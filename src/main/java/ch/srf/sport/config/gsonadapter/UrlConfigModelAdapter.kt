/*
 * Reads one flat JSON object of string values into the map that builds a UrlConfigModel, in the
 * same way as BaseUrlConfigModelAdapter does for its model.
 */
package ch.srf.sport.config.gsonadapter

import ch.srf.sport.config.model.UrlConfigModel
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class UrlConfigModelAdapter : TypeAdapter<UrlConfigModel>() {

    override fun write(writer: JsonWriter?, model: UrlConfigModel?) {
        // we don't use it
    }

    override fun read(jsonReader: JsonReader): UrlConfigModel {
        val map = HashMap<String, String>()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // Duplicate names overwrite earlier values, and numbers arrive as their text.
            map[jsonReader.nextName()] = jsonReader.nextString()
        }
        jsonReader.endObject()
        return UrlConfigModel(map)
    }
}
