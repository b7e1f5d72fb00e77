// Stand-in for the maker's older player library (not served), written from its callers: Gson adapter that reads and writes an ImageUrl as its URL string.
package ch.srg.dataProvider.integrationlayer.retromodel.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import ch.srg.dataProvider.integrationlayer.model.ImageUrl;

public class ImageUrlJsonSerializer implements JsonSerializer<ImageUrl>, JsonDeserializer<ImageUrl> {
    @Override
    public JsonElement serialize(ImageUrl src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getRawUrl());
    }

    @Override
    public ImageUrl deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.isJsonNull() ? null : new ImageUrl(json.getAsString());
    }
}
