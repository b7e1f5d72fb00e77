// Stand-in for the maker's older player library (not served), written from its callers: Gson adapter of android.util.Rational ("16:9").
package ch.srg.dataProvider.integrationlayer.retromodel.gson;

import android.util.Rational;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RationalSerializer implements JsonSerializer<Rational>, JsonDeserializer<Rational> {
    @Override
    public JsonElement serialize(Rational src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getNumerator() + ":" + src.getDenominator());
    }

    @Override
    public Rational deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonNull()) return null;
        String[] parts = json.getAsString().split("[:/]");
        return new Rational(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }
}
