package ch.srf.android.deeplink.util;

import android.net.Uri;

import ch.srf.android.Srf;
import ch.srf.android.core.util.Functions;
import ch.srf.android.deeplink.schema.parser.SchemaProxy;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Builder for a deeplink
 *
 * @param <T> type of deeplink
 */
public class DeeplinkBuilder<T extends ch.srf.android.deeplink.schema.Deeplink> {

    /**
     * Read once, when the class loads, from the second element of the configured schema pair.
     */
    private static String DEFAULT_DEEPLINK_SCHEMA = Srf.Configuration.getDeepLinkSchema().second;

    private T template;
    private Class<T> schema;
    private String schemaName;
    private Injector<T> injector;

    /**
     * Builder of deeplinks
     */
    public DeeplinkBuilder(Class<T> schema, Injector<T> injector) {
        this(schema, injector, DEFAULT_DEEPLINK_SCHEMA);
    }

    /**
     * The delegated constructor sets the default schema name first, so that value is overwritten
     * here. No template is set, so unset properties are left out.
     */
    public DeeplinkBuilder(Class<T> schema, Injector<T> injector, String schemaName) {
        this(schema, injector, (T) null);
        this.schemaName = schemaName;
    }

    /**
     * Package-private; Deeplink.newBuilder uses it to pass a parsed link as the template.
     */
    DeeplinkBuilder(Class<T> schema, Injector<T> injector, T template) {
        this.schema = schema;
        this.injector = injector;
        this.template = template;
        this.schemaName = DEFAULT_DEEPLINK_SCHEMA;
    }

    /**
     * Builder method
     */
    public Uri build() {
        // props holds the values gathered by the proxy. The callback reads each property from it
        // and ignores self.
        SchemaProxy handler = new SchemaProxy(schema, (self, props) -> {
            StringBuilder query = new StringBuilder();
            Method[] methods = schema.getMethods();
            // sorted for a stable parameter order
            Arrays.sort(methods, new MethodComparator());
            for (Method method : methods) {
                // Only getX and isX methods become parameters. Sorting is by method name, not
                // property name, so getZ comes before isA.
                if (!method.getName().startsWith("get") && !method.getName().startsWith("is")) {
                    continue;
                }
                String propName = SchemaProxy.toPropertyNameCamelCase(method);
                // The uri property never becomes a query parameter.
                if (!"uri".equals(propName)) {
                    Object propValue = props.get(propName);
                    // Value lookup order is the injected value, then the template's getter, then
                    // nothing. For example, with props {id=42} and a template title of "A b", the
                    // query is id=42&title=A%20b.
                    if (propValue == null) {
                        if (template != null) {
                            propValue = Functions.uncheckedException(() -> method.invoke(template));
                        }
                        if (propValue == null) {
                            continue;
                        }
                    }
                    // The separator goes only between parameters. With no values at all the result
                    // ends in a bare "?".
                    if (query.length() > 0) {
                        query.append("&");
                    }
                    query.append(propName);
                    query.append("=");
                    query.append(Uri.encode(propValue.toString()));
                }
            }
            return Functions.uncheckedException(() -> {
                // The schema interface must declare a public static HOST field. The argument to
                // get is ignored because the field is static. A missing field throws and is
                // wrapped by Functions.uncheckedException.
                String location = (String) schema.getField("HOST").get(schema);
                return schemaName + "://" + location + "?" + query;
            });
        });
        T t = (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{schema}, handler);
        return Uri.parse(injector.inject(t).toString());
    }

    /**
     * Orders methods by name only, so that the parameter order does not depend on getMethods.
     * Overloads with the same name compare as equal.
     */
    private static class MethodComparator implements Comparator<Method> {
        @Override
        public int compare(Method m1, Method m2) {
            return m1.getName().compareTo(m2.getName());
        }
    }


    /**
     * Receives the proxy, sets the wanted properties on it and returns the instance whose toString
     * build parses.
     */
    public interface Injector<T> {

        T inject(T instance);
    }
}
