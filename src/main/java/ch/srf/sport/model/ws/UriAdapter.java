/*
 * Gson type adapter that writes an Android Uri as its string form and reads one back by parsing
 * the next JSON string value.
 */
package ch.srf.sport.model.ws;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class UriAdapter extends TypeAdapter<Uri> {
    @Override
    public void write(JsonWriter jsonWriter, Uri uri) throws IOException {
        jsonWriter.value(uri.toString());
    }

    @Override
    public Uri read(JsonReader jsonReader) throws IOException {
        return Uri.parse(jsonReader.nextString());
    }
}
