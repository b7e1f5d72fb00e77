// Stand-in for Cloud Firestore (not served): a document as read, and its mapping to a class.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    Map<String, Object> data() {
        return data;
    }

    public boolean exists() {
        return data != null;
    }

    public Long getLong(String field) {
        Object value = data == null ? null : data.get(field);
        if (value != null && !(value instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return value == null ? null : ((Number) value).longValue();
    }

    /** A new object of the class (through its no-argument constructor) with the fields of like name set. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) {
            return null;
        }
        try {
            Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Class<?> type = valueType; type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || !data.containsKey(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    // Nested maps and lists are not turned into objects of the field's class here,
                    // and a long too large for an int field is silently cut, whereas Firestore
                    // maps nested objects and throws when a number is out of 32-bit range.
                    field.set(object, convert(data.get(field.getName()), field.getType(), field.getName()));
                }
            }
            return object;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + valueType.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + valueType.getName(), e);
        }
    }

    private static Object convert(Object value, Class<?> type, String field) {
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) return number.longValue();
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
            if (type == float.class || type == Float.class) return number.floatValue();
        }
        if (value == null && type.isPrimitive()) {
            throw new RuntimeException("Could not deserialize object. Field '" + field + "' is null but " + type + " cannot be null");
        }
        if (value != null && !(type.isPrimitive() || type.isInstance(value))) {
            throw new RuntimeException("Could not deserialize object. Field '" + field + "' of " + value.getClass().getName() + " cannot be converted to " + type.getName());
        }
        return value;
    }
}
