/*
 * Backs a schema interface with a map of property values and answers its calls by method name.
 * Getters convert the stored string to their return type, setters store a string form, getUri
 * rebuilds a uri from the map, and toString uses a pluggable formatter. Property names come from
 * accessor names, so getStartTime and setStartTime both use startTime, which is also the query
 * parameter name. SchemaParser builds the handler from a uri plus defaults and calls validate
 * before wrapping it in a proxy.
 */
package ch.srf.android.deeplink.schema.parser;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Rational;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.UrlEncodeDecode;
import ch.srf.android.deeplink.schema.Deeplink;
import ch.srf.android.deeplink.schema.annotation.Required;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SchemaProxy implements InvocationHandler {
    /**
     * Formats the proxy's toString result from the handler and its current values.
     */
    public static interface ToString {
        String toString(SchemaProxy proxy, Map<String, Object> values);
    }

    private final Class<? extends Deeplink> modelClass;
    /**
     * Maps each property name to its value; entries are strings from the query or a setter, or
     * null after a setter was given null or empty input.
     */
    private Map<String, Object> values = new HashMap<>();
    private Uri sourceUri;
    private ToString toString = (proxy, values) -> proxy.modelClass.getName() + " " + values;

    /**
     * Starts with no values and no source uri; values arrive only through setters.
     */
    public SchemaProxy(Class<? extends Deeplink> modelClass, ToString toString) {
        this.modelClass = modelClass;
        this.toString = toString;
    }
    SchemaProxy(Class<? extends Deeplink> modelClass, Uri uri, Map<String, ?> defaultParams) {
        this.modelClass = modelClass;
        this.sourceUri = uri;

        // fill fields:
        uri = buildSchemaUri(uri, defaultParams);
        for (String name : uri.getQueryParameterNames()) {
            values.put(name, uri.getQueryParameter(name));
        }
    }

    /**
     * Inserts an underscore before each capital, lowercases the name and drops everything up to
     * the first underscore: getStartTime gives get_start_time and then start_time, and
     * isStandAlone gives stand_alone.
     */
    static public String toPropertyNameUnderscored(Method method) {
        String propertyName = method.getName().replaceAll("(.)(\\p{Upper})", "$1_$2").toLowerCase(Locale.ROOT);
        return propertyName.substring(propertyName.indexOf("_") +1);
    }

    /**
     * Joins the underscore parts, capitalising the first letter of each part after the first:
     * start_time becomes startTime, and id stays id.
     */
    static public String toPropertyNameCamelCase(Method method) {
        String propertyName = SchemaProxy.toPropertyNameUnderscored(method);
        StringBuilder prop = new StringBuilder();
        int i = 0;
        for (String name : propertyName.split("_")) {
            if (i > 0) {
                prop.append(name.substring(0, 1).toUpperCase(Locale.ROOT));
                prop.append(name.substring(1));
            } else {
                prop.append(name);
            }
            i++;
        }
        return prop.toString();
    }

    /**
     * Checks only getters marked Required and adds one message per failing getter, so an empty
     * list means the values pass.
     */
    List<String> validate() {
        List<String> violations = new ArrayList<>();

        for (Method method : getSchemaGetterMethods()) {
            if (method.getAnnotation(Required.class) != null) {
                Object value;
                try {
                    value = getPropertyValue(method);
                } catch (RuntimeException e) {
                    // A value that does not convert to the getter's type, such as a malformed url,
                    // is a violation too.
                    violations.add("Value for " + method.getName() + "(" + toPropertyNameCamelCase(method) + ") is invalid! " + values);
                    continue;
                }
                // Only strings are checked for emptiness; an empty String[] value converts to a
                // one-element array and passes.
                if (value == null || value instanceof String && TextUtils.isEmpty((String)value)) {
                    violations.add("Value for " + method.getName() + "(" + toPropertyNameCamelCase(method) + ") is null! " + values);
                }
            }
        }

        return violations;
    }

    @Override
    final public Object invoke(Object proxy, Method method, Object[] args) {
        // toString and getUri are matched by name before the prefix checks, so getUri is rebuilt
        // here instead of being looked up as a property.
        if ("toString".equals(method.getName())) {
            return this.toString.toString(this, values);

        } else if ("getUri".equals(method.getName())) {
            // Drops the source query and rebuilds it from the current values, so setter changes
            // appear: after setUrn("b") on a uri carrying urn a, getUri carries urn b.
            return buildSchemaUri(sourceUri.buildUpon().clearQuery().build(), values);

        } else if (method.getName().startsWith("get") || method.getName().startsWith("is")) {
            return getPropertyValue(method);

        } else if (method.getName().startsWith("set")) {
            // Arrays are joined with commas before storing; for void setters the proxy discards
            // the converted value returned here.
            return setPropertyValue(method, toString(args[0]));

        } else {
            throw new UnsupportedOperationException("Unsupported method call: " + method.getName());
        }
    }

    /**
     * The result keeps only the scheme, the host and a query with one parameter per getter that
     * has a value, so paths, ports, fragments and unmatched parameters are lost.
     */
    private Uri buildSchemaUri(Uri uri, Map<String, ?> defaultParams) {

        StringBuilder schemaUri = new StringBuilder();
        schemaUri.append(uri.getScheme());
        schemaUri.append("://");
        schemaUri.append(uri.getHost());

        StringBuilder query = new StringBuilder();
        Method[] methods = getSchemaGetterMethods();
        for (Method method : methods) {
            String name = toPropertyNameCamelCase(method);
            // The explicit query value comes first and the default second; a null default adds
            // nothing.
            Object value = (uri.getQueryParameter(name) != null) ? uri.getQueryParameter(name)
                    : (defaultParams != null ? defaultParams.get(name) : null);
            if (value != null) {
                query.append(query.length() == 0 ? "?" : "&");
                query.append(name).append("=").append(UrlEncodeDecode.encode(value.toString()));
            }
        }

        schemaUri.append(query);

        return Uri.parse(schemaUri.toString());
    }

    /**
     * Includes inherited getters such as getUri and getModules, and is rebuilt on every call.
     */
    private Method[] getSchemaGetterMethods() {
        Method[] methods = {};
        for (Method method : modelClass.getMethods()) {
            if (method.getName().startsWith("get") || method.getName().startsWith("is")) {
                methods = ArrayUtils.merge(methods, new Method[] {method});
            }
        }
        return methods;
    }

    /**
     * The key comes from the method name, not the parameter name, so setStandAlone updates the
     * value that isStandAlone reads.
     */
    private Object setPropertyValue(Method method, Object value) {
        values.put(toPropertyNameCamelCase(method), value);
        return transformValue(method.getParameterTypes()[0], value);
    }
    private Object getPropertyValue(Method method) {
        return transformValue(method.getReturnType(), values.get(toPropertyNameCamelCase(method)));
    }

    /**
     * Converts by target type and leaves values already of that type unchanged. Numeric text that
     * fails to parse throws NumberFormatException, which validate catches only for required
     * getters, so an optional getter throws when it is called. Strings and other types pass
     * through as stored.
     */
    private Object transformValue(Class<?> type, Object value) {
        if (value == null) {
            return null;
        }
        if (Double.class.isAssignableFrom(type) || double.class.isAssignableFrom(type)) {
            if (value.getClass() == Double.class || value.getClass() == double.class) return value;
            return Double.parseDouble(String.valueOf(value));

        } else if (Float.class.isAssignableFrom(type) || float.class.isAssignableFrom(type)) {
            if (value.getClass() == Float.class || value.getClass() == float.class) return value;
            return Float.parseFloat(String.valueOf(value));

        } else if (long.class.isAssignableFrom(type) || Long.class.isAssignableFrom(type)) {
            if (value.getClass() == Long.class || value.getClass() == long.class) return value;
            return Long.parseLong(String.valueOf(value));

        } else if (Integer.class.isAssignableFrom(type) || int.class.isAssignableFrom(type)) {
            if (value.getClass() == Integer.class || value.getClass() == int.class) return value;
            return Integer.parseInt(String.valueOf(value));

        } else if (Boolean.class.isAssignableFrom(type) || boolean.class.isAssignableFrom(type)) {
            if (value.getClass() == Boolean.class || value.getClass() == boolean.class) return value;
            return Boolean.parseBoolean(String.valueOf(value));

        } else if (Byte.class.isAssignableFrom(type) || byte.class.isAssignableFrom(type)) {
            if (value.getClass() == Byte.class || value.getClass() == byte.class) return value;
            return Byte.parseByte(String.valueOf(value));

        } else if (String[].class.isAssignableFrom(type)) {
            return toStringArray(value);

        } else if (Rational.class.isAssignableFrom(type)) {
            // The underscore stands in for the colon, so 16_9 parses as 16:9.
            return Rational.parseRational(String.valueOf(value).replace("_", ":"));

        } else if (URL.class.isAssignableFrom(type)) {
            if (value.getClass() == URL.class) return value;
            // create new URL with properly 'urlencoded' parameters
            String _value = String.valueOf(value);
            // Query values are read decoded and then rebuilt one by one; a repeated name keeps
            // only its first value, and any fragment after the query is lost.
            int i = _value.indexOf("?");
            if (i != -1) {
                Uri uri = Uri.parse(_value);
                StringBuffer query = new StringBuffer();
                for (String param : uri.getQueryParameterNames()) {
                    String paramValue = uri.getQueryParameter(param);
                    if (paramValue != null) {
                        query.append(query.length() == 0 ? "?" : "&");
                        query.append(param).append("=").append(UrlEncodeDecode.encode(paramValue));

                    } else {
                        LogHelper.log(this, LogHelper.WARN, "Value for '" + param + "' is unexpectedly NULL! (" + value + ")");
                    }
                }
                final int i1 = i;
                value = Functions.checkedException(() -> new URL(_value.substring(0, i1) + query.toString()));

            } else {
                value = Functions.checkedException(() -> new URL(_value));
            }
        }

        return value;
    }

    /**
     * Returns null for null, empty text or an empty array. Array elements are joined with commas,
     * so {"a",null,"b"} gives a,,b, while a leading null leaves no separator and {null,"b"} gives
     * b.
     */
    private String toString(Object value) {
        StringBuilder strValue = new StringBuilder();
        if (value != null) {
            if (String[].class.isAssignableFrom(value.getClass())) {
                String[] arr = (String[]) value;
                strValue = new StringBuilder();
                for (String val : arr) {
                    strValue.append(strValue.length() > 0 ? "," : "");
                    if (val != null) {
                        strValue.append(val);
                    }
                }
            } else {
                strValue.append(value);
            }
        }
        return strValue.length() > 0 ? strValue.toString() : null;
    }

    /**
     * Trailing commas are stripped first, so a,b,, gives [a, b]; an empty string gives one empty
     * element, and a leading comma keeps an empty first element.
     */
    private String[] toStringArray(Object value) {
        String str = String.valueOf(value);
        while (str.length() > 0 && str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str.split(",");
    }
}
