/*
 * Wraps a Class to create instances and read public fields reflectively, caching field values in a
 * map shared by every instance and class.
 */
package ch.srf.android.core.util;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class ReflectionClass<T> {
    private static Map<String, Object> classFieldValues = new HashMap<>();
    private Class<T> clazz;

    public ReflectionClass(Class<T> clazz) {
        this.clazz = clazz;
    }

    public T newInstance(Object... args) {
        return Functions.checkedException(() -> {
            // With arguments a matching public constructor is required; without any the
            // no-argument constructor is used.
            if (args.length > 0) {
                Constructor constructor = findConstructor(args);
                if (constructor == null) {
                    throw new IllegalArgumentException("no constructor found for arguments");
                }

                return (T) constructor.newInstance(args);
            }

            return clazz.newInstance();
        });
    }

    private Constructor findConstructor(Object... args) {
        for (int i = 0; i < args.length; ++i) {
            // Returns the first public constructor with as many parameters as arguments whose
            // every parameter type accepts the argument's runtime class; a primitive parameter
            // such as int does not accept an Integer, and a null argument fails.
            for (Constructor constructor : clazz.getConstructors()) {
                Class[] parameterTypes = constructor.getParameterTypes();
                if (parameterTypes.length == args.length) {
                    boolean found = true;
                    for (int j = 0; j < parameterTypes.length; ++j) {
                        found = parameterTypes[j].isAssignableFrom(args[j].getClass());
                        if (!found) {
                            break;
                        }
                    }

                    if (found) {
                        return constructor;
                    }
                }
            }
        }

        return null;
    }

    public Object getFieldValue(String fieldName) {
        String cacheKey = getCacheKey(clazz.getName(), fieldName);

        // Only non-null values are cached, so a missing field or a null value is looked up again
        // on each call.
        Object value = classFieldValues.get(cacheKey);
        if (value == null) {
            try {
                // For a static field the target argument is ignored; an instance field fails here
                // and ends in the catch, which logs and returns null.
                value = clazz.getField(fieldName).get(clazz);
                classFieldValues.put(cacheKey, value);
            } catch (Exception e) {
                if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                    LogHelper.log(ResourceHelper.class, LogHelper.DEBUG, "class field not found: {0}#{1} ", new Object[]{clazz.getName(), fieldName});
                }
            }
        }

        return value;
    }

    private String getCacheKey(String className, String fieldName) {
        return className + "/" + fieldName;
    }
}
