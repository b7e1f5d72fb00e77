/*
 * Reads one flat JSON object into the map of a BaseUrlConfigModel, so the object's own entries
 * become the map directly, with no baseUrls key in between.
 */
package ch.srf.sport.config.gsonadapter

import ch.srf.sport.config.model.BaseUrlConfigModel
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class BaseUrlConfigModelAdapter : TypeAdapter<BaseUrlConfigModel>() {

    override fun write(writer: JsonWriter?, model: BaseUrlConfigModel?) {
        // we don't use it
    }

    override fun read(jsonReader: JsonReader): BaseUrlConfigModel {
        val map = HashMap<String, String>()
        jsonReader.beginObject()
        while (jsonReader.hasNext()) {
            // A repeated name keeps its last value, and a nested or boolean value makes nextString
            // throw.
            map[jsonReader.nextName()] = jsonReader.nextString()
        }
        jsonReader.endObject()
        return BaseUrlConfigModel(map)
    }
}
