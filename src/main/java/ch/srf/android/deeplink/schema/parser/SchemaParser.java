/*
 * Turns a uri into a typed deeplink: it finds the schema registered for the uri's lowercased host,
 * checks its scheme, merges resolver defaults, validates the required getters and returns a
 * dynamic proxy. Schemas, resolvers and the scheme pair must be registered through the setters
 * before parsing.
 */
package ch.srf.android.deeplink.schema.parser;

import android.net.Uri;
import android.util.Pair;

import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.exception.SchemaParserException;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class SchemaParser {
    public static interface SchemaParamsResolver {
        Map<String, String> get(Uri uri);
    }

    /**
     * Keys are compared with the lowercased uri host, so only lowercase hosts can ever match.
     */
    private Map<String, Class<? extends Deeplink>> schemas = new HashMap<>();
    private Map<String, SchemaParamsResolver> params = new HashMap<>();
    private Pair<String, String> uriSchemas;

    public void setSchema(String host, Class<? extends Deeplink> clazz) {
        schemas.put(host, clazz);
    }
    public void setSchemaParams(String host, SchemaParamsResolver resolver) {
        params.put(host, resolver);
    }
    public void setUriSchemas(Pair<String, String> uriSchemas) {
        this.uriSchemas = uriSchemas;
    }
    public Pair<String, String> getUriSchemas() {
        return uriSchemas;
    }

    /**
     * Accepts either scheme of the configured pair, so setUriSchemas must be called before this
     * overload is used.
     */
    public <T extends Deeplink> T parse(Uri uri) throws SchemaParserException {
        return parse(uri, new String[]{uriSchemas.first, uriSchemas.second});
    }

    public <T extends Deeplink> T parse(Uri uri, String... expectedSchemas) throws SchemaParserException {
        for (String host : schemas.keySet()) {
            Class clazz = schemas.get(host);
            String hostLc = (uri.getHost() != null) ? uri.getHost().toLowerCase(Locale.ROOT) : null;
            // A null host or an unexpected scheme skips the entry; map keys are unique, so at most
            // one entry can match.
            if (clazz != null && uri.getHost() != null && host.equals(hostLc) && matchesWithConfiguredUriSchemas(uri, expectedSchemas)) {
                SchemaParamsResolver paramsResolver = params.get(host);
                // Without a resolver there are no defaults, and only the uri's own query feeds the
                // proxy.
                Map<String, ?> defaultParams = (paramsResolver != null ? paramsResolver.get(uri) : null);

                SchemaProxy proxy = new SchemaProxy(clazz, uri, defaultParams);
                List<String> violations = proxy.validate();
                if (!violations.isEmpty()) {
                    return (T) SchemaParserException.throwInvalidSchema(clazz, uri, violations);
                }
                return (T)Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {clazz}, proxy);
            }
        }
        return SchemaParserException.throwUnsupportedSchema(uri);
    }

    private boolean matchesWithConfiguredUriSchemas(Uri uri, String[] expectedSchemas) {
        // The scheme is lowercased but the expected values are not, so they must be given in
        // lowercase; a uri without a scheme matches only a null expected entry.
        String schema = (uri.getScheme() != null) ? uri.getScheme().toLowerCase(Locale.ROOT) : null;
        for (String expectedSchema : expectedSchemas) {
            if (Objects.equals(schema, expectedSchema)) {
                return true;
            }
        }
        return false;
    }
}
