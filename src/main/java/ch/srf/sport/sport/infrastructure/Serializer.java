package ch.srf.sport.sport.infrastructure;

import ch.srf.sport.more.MoreScreenKt$$ExternalSyntheticLambda25;

import com.google.gson.GsonBuilder;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;

import kotlin.LazyKt__LazyJVMKt;

public final class Serializer {
    public static final GsonBuilder gsonBuilder;

    static {
        new Serializer();
        // The builder is configured once here and shared; callers derive their Gson from it, so
        // adapters added later reach every user.
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeAdapter(0));
        builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeAdapter(0));
        builder.registerTypeAdapter(LocalDate.class, new LocalDateAdapter(0));
        // Byte arrays get their own adapter instead of the default numeric array form.
        builder.registerTypeAdapter(byte[].class, new ByteArrayAdapter());
        gsonBuilder = builder;
        // The lazy value is created but not kept.
        LazyKt__LazyJVMKt.lazy(new MoreScreenKt$$ExternalSyntheticLambda25(24));
    }

    private Serializer() {
    }
}
