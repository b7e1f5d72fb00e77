/*
 * Exposes a shared Moshi.Builder that has adapters for dates, times, UUIDs, byte arrays, URIs and
 * big numbers.
 */
package ch.srf.sport.il.infrastructure;

import com.squareup.moshi.Moshi;

import kotlin.LazyKt;

public final class Serializer {
    static {
        new Serializer();
    }

    /**
     * Moshi prefers adapters added earlier when more than one can handle a type.
     */
    public static final Moshi.Builder moshiBuilder = new Moshi.Builder().add(new OffsetDateTimeAdapter()).add(new LocalDateTimeAdapter()).add(new LocalDateAdapter()).add(new UUIDAdapter()).add(new ByteArrayAdapter()).add(new URIAdapter()).add(new BigDecimalAdapter()).add(new BigIntegerAdapter());

    private Serializer() {
    }

    static {
        LazyKt.lazy(() -> moshiBuilder.build());
    }
}
