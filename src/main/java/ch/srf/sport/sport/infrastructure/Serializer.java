/*
 * Builds one shared GsonBuilder at class load, with custom adapters for OffsetDateTime,
 * LocalDateTime, LocalDate and byte arrays, so Gson instances made from it can convert these
 * types.
 */
package ch.srf.sport.sport.infrastructure;

import com.google.gson.GsonBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;

import kotlin.LazyKt;

public final class Serializer {
    /**
     * Shared builder: registering anything further on it also changes every Gson created from it
     * afterwards.
     */
    public static final GsonBuilder gsonBuilder;

    static {
        new Serializer();
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeAdapter());
        builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter());
        builder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter());
        builder.registerTypeAdapter(byte[].class, new ByteArrayAdapter());
        gsonBuilder = builder;
        LazyKt.lazy(() -> gsonBuilder.create());
    }

    private Serializer() {
    }
}
