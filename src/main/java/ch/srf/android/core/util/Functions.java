/*
 * Runs Fn or FnVoid lambdas, which may throw any Throwable, under one of two policies.
 * checkedException reports a failure and rethrows it wrapped in a RuntimeException.
 * uncheckedException reports it and carries on, returning a fallback chosen from the returnType
 * class, or null when no class is given. The shorter overloads fill in a null message, level 0 or
 * a null return type and forward to longer ones, and every report goes through reportFailure. each
 * and sleep are small loop and wait helpers.
 */
package ch.srf.android.core.util;

/**
 * Utility helpers for functions.
 */
public class Functions {

    public interface Fn<T> {
        T call() throws Throwable;
    }

    public interface FnVoid {
        void call() throws Throwable;
    }

    public interface Op<T> {
        void call(T obj);
    }

    public static <T> T checkedException(Fn<T> fn) {
        return checkedException(fn, null);
    }

    public static <T> T uncheckedException(Fn<T> fn) {
        // The cast selects the Class overload; a bare null would match both the String and the
        // Class versions and would not compile.
        return uncheckedException(fn, (Class<?>) null);
    }

    public static <T> T uncheckedException(Fn<T> fn, String message) {
        return uncheckedException(fn, message, null);
    }

    public static <T> T uncheckedException(Fn<T> fn, String message, int failureLevel) {
        return uncheckedException(fn, message, failureLevel, null);
    }

    public static void checkedException(FnVoid fn) {
        checkedException(fn, null);
    }

    public static void checkedException(FnVoid fn, String message) {
        // Wraps the void action as an Fn that returns null, so it follows the same
        // report-and-rethrow path.
        checkedException(() -> {
            fn.call();
            return null;
        }, message);
    }

    /**
     * Calls the operation for each entry, as a pair of key and value.
     */
    public static <K, V> void each(java.util.Map<K, V> map, Op<android.util.Pair<K, V>> op) {
        for (java.util.Map.Entry<K, V> entry : map.entrySet()) {
            op.call(android.util.Pair.create(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Calls the operation for each element.
     */
    public static <T> void each(Iterable<T> items, Op<T> op) {
        for (T item : items) {
            op.call(item);
        }
    }

    /**
     * Waits for the given milliseconds; an interrupt ends the wait early and is kept on the thread.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static <T> T checkedException(Fn<T> fn, String message) {
        try {
            return fn.call();
        } catch (Throwable e) {
            reportException(e, message);
            // Every Throwable is wrapped, even a RuntimeException or an Error, so callers reach
            // the original through getCause().
            throw new RuntimeException(e);
        }
    }

    public static <T> T uncheckedException(Fn<T> fn, Class<?> returnType) {
        return uncheckedException(fn, null, returnType);
    }

    public static <T> T uncheckedException(Fn<T> fn, String message, Class<?> returnType) {
        return uncheckedException(fn, message, 0, returnType);
    }

    public static <T> T uncheckedException(Fn<T> fn, String message, int failureLevel, Class<?> returnType) {
        return uncheckedException(fn, message, failureLevel, returnType, null);
    }

    public static <T> T uncheckedException(Fn<T> fn, String message, int failureLevel, Class<?> returnType, T defaultValue) {
        try {
            return fn.call();
        } catch (Throwable e) {
            reportFailure(e, message, failureLevel);
            // With a null returnType the result is null, so after a failure an assignment to a
            // primitive, as in int n = uncheckedException(fn), throws NullPointerException on
            // unboxing.
            return getNullReturnValue(returnType);
        }
    }

    public static void uncheckedException(FnVoid fn) {
        uncheckedException(fn, null);
    }

    public static void uncheckedException(FnVoid fn, String message) {
        uncheckedException(fn, message, 0);
    }

    public static void uncheckedException(FnVoid fn, String message, int failureLevel) {
        try {
            fn.call();
        } catch (Throwable e) {
            reportFailure(e, message, failureLevel);
        }
    }

    private static void reportException(Throwable e, String message) {
        reportFailure(e, message, 0);
    }

    private static void reportFailure(Throwable e, String message, int level) {
        // intentionally empty: failures are swallowed
    }

    /**
     * Maps a return type to its fallback: Boolean or boolean gives false, Integer or int gives 0,
     * Long or long gives 0L, Float or float gives 0f, and Double or double gives 0.0. Any other
     * class, such as String.class, is built through its no-arg constructor, which gives an empty
     * String.
     */
    private static <T> T getNullReturnValue(Class<?> retType) {
        if (retType == null) {
            return null;
        }
        if (Boolean.class.isAssignableFrom(retType)) {
            return (T) Boolean.valueOf(false);
        }
        if (boolean.class.isAssignableFrom(retType)) {
            return (T) Boolean.valueOf(false);
        }
        if (Double.class.isAssignableFrom(retType) == true || double.class.isAssignableFrom(retType) == true) {
            return (T) Double.valueOf(0.0);
        }
        if (Float.class.isAssignableFrom(retType) == true || float.class.isAssignableFrom(retType) == true) {
            return (T) Float.valueOf(0.0f);
        }
        if (long.class.isAssignableFrom(retType) == true || Long.class.isAssignableFrom(retType) == true) {
            return (T) Long.valueOf(0);
        }
        if (Integer.class.isAssignableFrom(retType) == true || int.class.isAssignableFrom(retType) == true) {
            return (T) Integer.valueOf(0);
        }
        // A class without an accessible no-arg constructor, including primitives such as
        // short.class, makes newInstance fail, and checkedException turns that into a
        // RuntimeException.
        return checkedException(() -> (T) retType.newInstance());
    }


}
