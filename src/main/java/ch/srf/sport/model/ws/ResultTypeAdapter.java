package ch.srf.sport.model.ws;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializes a JSON element of variable width, either a single element or an array. This will be
 * converted into a list containing elements analog to the JSON document.
 */
public class ResultTypeAdapter implements JsonDeserializer<List<TvProgramResult>> {
    @Override
    public List<TvProgramResult> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<TvProgramResult> resultList = new ArrayList<>();

        if (json.isJsonArray()) { // case of array
            JsonArray ja = json.getAsJsonArray();

            for (JsonElement jei : ja) {
                // Each element goes through the context, so the adapters registered for
                // TvProgramResult fields, such as DateTime, still apply.
                resultList.add(context.deserialize(jei, TvProgramResult.class));
            }
        } else if (json.isJsonObject()) { // case of object
            resultList.add(context.deserialize(json, TvProgramResult.class));
        } else {
            // A JSON null or a primitive fails here, so a malformed response stops parsing rather
            // than yielding an empty list.
            throw new RuntimeException("Unexpected JSON type: " + json.getClass());
        }

        return resultList;
    }
}
