/*
 * Checked exception for uris that match no registered schema or fail that schema's validation.
 */
package ch.srf.android.deeplink.schema.exception;

import android.net.Uri;

import ch.srf.android.deeplink.schema.Deeplink;

import java.util.List;

public class SchemaParserException extends Exception {

    public SchemaParserException(String message) {
        super(message);
    }

    /**
     * Always throws; the type parameter lets callers write return throwUnsupportedSchema(uri) in a
     * method of any return type.
     */
    public static <T> T throwUnsupportedSchema(Uri uri) throws SchemaParserException {
        throw new SchemaParserException("Unsupported uri: " + uri);
    }

    public static <T> T throwInvalidSchema(Class<? extends Deeplink> schema, Uri uri, List<String> violations) throws SchemaParserException {
        throw new SchemaParserException("Uri not valid according to it's schema " + schema.getName() + ": " + uri + ": "+ violations);
    }
}
