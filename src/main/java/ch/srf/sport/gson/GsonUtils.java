/*
 * Builds Gson instances that know the app's special types: Joda DateTime, Android Uri and
 * Rational, image URLs, java.util.Date and lists of TV program results. Every getGson call
 * registers these adapters on one shared static builder and then creates a new Gson from it.
 */
package ch.srf.sport.gson;

import android.net.Uri;
import android.util.Rational;

import ch.srf.sport.businesslogic.TimeCalculation;
import ch.srf.sport.model.ws.ResultTypeAdapter;
import ch.srf.sport.model.ws.TvProgramResult;
import ch.srf.sport.model.ws.UriAdapter;
import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.dataProvider.integrationlayer.retromodel.gson.DateJsonSerializer;
import ch.srg.dataProvider.integrationlayer.retromodel.gson.ImageUrlJsonSerializer;
import ch.srg.dataProvider.integrationlayer.retromodel.gson.RationalSerializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Utility class to obtain {@link Gson} instances.
 */
public final class GsonUtils {

    /**
     * One builder for the whole process. getGson changes it on each call, so its registrations are
     * shared by all callers.
     */
    private static final GsonBuilder GSON_BUILDER = createGsonBuilder();

    private GsonUtils() {
    }

    /**
     * @return A new preconfigured instance of {@link Gson}
     */
    public static Gson getGson() {
        // A TypeToken captures the full generic type List<TvProgramResult>. ResultTypeAdapter then
        // applies to that exact list type and not to a raw List.
        Type TvProgramResultType = new TypeToken<List<TvProgramResult>>() {
        }.getType();
        return GSON_BUILDER.registerTypeAdapter(DateTime.class, new TimeCalculation.DateTimeTypeConverter())
                .registerTypeAdapter(Uri.class, new UriAdapter())
                .registerTypeAdapter(Rational.class, new RationalSerializer())
                .registerTypeAdapter(ImageUrl.class, new ImageUrlJsonSerializer())
                .registerTypeAdapter(Date.class, new DateJsonSerializer())
                .registerTypeAdapter(TvProgramResultType, new ResultTypeAdapter())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    private static GsonBuilder createGsonBuilder() {
        return new GsonBuilder();
    }
}
