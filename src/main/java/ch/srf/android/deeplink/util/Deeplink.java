/*
 * Turns deeplink strings, Uris and TypedUris into parsed schema objects using the router from
 * Srf.Configuration. Every toSchemaObject overload ends in the Uri version, which first sends the
 * Uri through router.doRewrite and then hands the result to the router's parser. The one-argument
 * forms pass doRewrite as true, and every shorter form passes onlyForUs as false. newBuilder
 * parses a link in the same way and wraps the result as a template for a DeeplinkBuilder.
 */
package ch.srf.android.deeplink.util;

import android.net.Uri;
import android.util.Pair;

import ch.srf.android.Srf;
import ch.srf.android.component.web.TypedUri;
import ch.srf.android.deeplink.router.Router;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;
import ch.srf.android.eco.SrfApp;

public class Deeplink {

    /**
     * Always calls doRewrite with false, whatever the default for toSchemaObject is. The casts to
     * T are unchecked, so a link whose schema differs from T only fails later, where a T is used.
     * A parsed class that implements no interface makes the index 0 lookup throw.
     */
    public static <T extends ch.srf.android.deeplink.schema.Deeplink>
    DeeplinkBuilder<T> newBuilder(String linkUri, DeeplinkBuilder.Injector<T> injector) throws SchemaParserException {
        Router router = Srf.Configuration.getDeeplinkRouter();
        Uri uri = router.doRewrite(Uri.parse(linkUri), false);
        ch.srf.android.deeplink.schema.Deeplink link = router.getParser().parse(uri);
        // the parsed link is used as template, its schema is the first implemented interface
        return new DeeplinkBuilder<>((Class<T>) link.getClass().getInterfaces()[0], injector, (T) link);
    }


    /**
     * Parses with rewriting on and no schema restriction, then checks whether the parsed class is
     * type or a subtype of it. A link that cannot be parsed throws SchemaParserException instead
     * of returning false.
     */
    public static boolean isOfType(Uri uri, Class<? extends ch.srf.android.deeplink.schema.Deeplink> type)
            throws SchemaParserException {
        return type.isAssignableFrom(toSchemaObject(uri).getClass());
    }

    /*
     * Conversion
     */
    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(String uri)
            throws SchemaParserException {
        // Rewriting is on by default for string input.
        return toSchemaObject(uri, true);
    }

    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(String uri, boolean doRewrite)
            throws SchemaParserException {
        return toSchemaObject(uri, doRewrite, false);
    }

    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(String uri, boolean doRewrite, boolean onlyForUs)
            throws SchemaParserException {
        return toSchemaObject(Uri.parse(uri), doRewrite, onlyForUs);
    }

    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(TypedUri uri, boolean doRewrite)
            throws SchemaParserException {
        return toSchemaObject(uri, doRewrite, false);
    }

    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(TypedUri uri, boolean doRewrite, boolean onlyForUs)
            throws SchemaParserException {
        return toSchemaObject(uri.toUri(), doRewrite, onlyForUs);
    }

    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(Uri uri)
            throws SchemaParserException {
        return toSchemaObject(uri, true);
    }

    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(Uri uri, boolean doRewrite)
            throws SchemaParserException {
        return toSchemaObject(uri, doRewrite, false);
    }

    /**
     * Every other overload delegates here. With onlyForUs set, the parser accepts only the two
     * schemas from getUriSchemas plus the SPORT, NEWS and METEO app schemas. T is inferred from
     * the call site and is not checked here.
     */
    public static <T extends ch.srf.android.deeplink.schema.Deeplink> T toSchemaObject(Uri uri, boolean doRewrite, boolean onlyForUs)
            throws SchemaParserException {
        Router router = Srf.Configuration.getDeeplinkRouter();
        Uri rewritten = router.doRewrite(uri, doRewrite);
        if (onlyForUs) {
            // restrict parsing to our own schemas
            Pair<String, String> uriSchemas = router.getParser().getUriSchemas();
            return router.getParser()
                    .parse(rewritten, uriSchemas.first, uriSchemas.second,
                            SrfApp.SPORT.schema, SrfApp.NEWS.schema, SrfApp.METEO.schema);
        }
        return router.getParser().parse(rewritten);
    }
}
