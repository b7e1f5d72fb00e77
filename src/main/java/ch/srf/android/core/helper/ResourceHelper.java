/*
 * Looks up Android resources for a Context and caches strings, format strings and colors in a
 * static map shared by every instance, keyed by resource kind and id. Each cached entry records
 * the screen orientation at load time. getFromCache drops an entry when the current orientation
 * differs, and the getter then reloads it and overwrites it through putToCache. Drawable ids are
 * found by name through reflection on the nested drawable class of the R class set by withR, and
 * that nested class is remembered in a second static map. DimensionConverter turns dimension text
 * into pixels and then into a chosen unit.
 */
package ch.srf.android.core.helper;

import android.content.Context;

import ch.srf.android.core.util.Compat;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class ResourceHelper extends AbstractHelper {

    /**
     * A cached value together with its resource id and the orientation that was active when it was
     * loaded.
     */
    public static class ResourceEntry<T> {
        int resId;
        T value;
        int orientation;

        public ResourceEntry(int id, T value, int orientation) {
            this.resId = id;
            this.value = value;
            this.orientation = orientation;
        }
    }

    private static final String TYPE_STRING = "string";
    private static final String TYPE_COLOR = "color";
    private static final String TYPE_FORMAT = "format";

    /**
     * Maps an outer R class name plus "/drawable" or "/string" to the nested class. Only
     * getDrawableRes reads it.
     */
    private static final Map<String, Class> resourceClasses = new HashMap<>();
    /**
     * Shared across all instances and Contexts. Keys are the kind plus the id, such as
     * "string/42", so the plain and format versions of one string are stored separately.
     */
    private static final Map<String, ResourceEntry> cachedResources = new HashMap<>();

    // by default srf/android resources
    private Class R = ch.srf.android.R.class;

    static {
        resourceClasses.put(ch.srf.android.R.class.getName().concat("/").concat("drawable"), ch.srf.android.R.drawable.class);
        resourceClasses.put(ch.srf.android.R.class.getName().concat("/").concat(TYPE_STRING), ch.srf.android.R.string.class);
    }

    public ResourceHelper(Context context) {
        super();
        setContext(context);
        withR(ch.srf.android.R.class);
    }

    /**
     * On a cache miss the string is loaded and stored. If getResources() is null, nothing is
     * stored and the empty string is returned.
     */
    public String getString(int id) {
        ResourceEntry<String> resState = getFromCache(TYPE_STRING, id);

        if (resState == null && getContext().getResources() != null) {
            Context context = getContext();
            resState = putToCache(TYPE_STRING, id, new ResourceEntry<>(id, Compat.getString(id, getContext()), context.getResources().getConfiguration().orientation));
        }
        return resState != null ? resState.value : "";
    }

    public String getString(int id, Object... args) {
        ResourceHelper.ResourceEntry<String> resState = getFromCache(TYPE_FORMAT, id);
        if (resState == null && getContext().getResources() != null) {
            Context context = getContext();
            resState = new ResourceEntry<>(id, Compat.getString(id, getContext()), context.getResources().getConfiguration().orientation);

            // Each %s is replaced in order by a numbered MessageFormat slot, so "%s of %s" is
            // cached as "{0} of {1}" and args (3, 10) give "3 of 10".
            int argsIdx = 0;
            while (resState != null && resState.value.contains("%s")) {
                resState.value = resState.value.replaceFirst("%s", "{" + argsIdx + "}");
                ++argsIdx;
            }
            putToCache(TYPE_FORMAT, id, resState);
        }

        String value = resState != null ? resState.value : "";
        // Single quotes are doubled because MessageFormat reads a lone quote as the start of
        // quoted text, so "it's {0}" would otherwise lose its apostrophe and its placeholder. With
        // no args, the converted pattern, such as "{0} of {1}", is returned without formatting.
        return args != null && args.length != 0 ? MessageFormat.format(value.replace("'", "''"), args) : value;
    }

    /**
     * Sets the R class whose nested drawable class getDrawableRes searches. Strings and colors are
     * looked up by id and do not use it.
     */
    public void withR(Class R) {
        this.R = R;
    }

    private <T> ResourceHelper.ResourceEntry<T> getFromCache(String type, int id) {
        ResourceHelper.ResourceEntry<T> cacheEntry = cachedResources.get(type + "/" + id);
        if (cacheEntry != null) {
            Context context = getContext();
            // ignore the cached entry if the orientation changed
            if (cacheEntry.orientation != context.getResources().getConfiguration().orientation) {
                cacheEntry = null;
            }
        }
        return cacheEntry;
    }

    private <T> ResourceEntry<T> putToCache(String type, int id, ResourceEntry<T> entry) {
        cachedResources.put(type + "/" + id, entry);
        return entry;
    }

    /**
     * Cached per orientation in the same way as getString. Returns 0 when resources are
     * unavailable, and Compat.getColor passes the Context's theme.
     */
    public int getColor(int id) {
        ResourceHelper.ResourceEntry<Integer> resState = getFromCache(TYPE_COLOR, id);
        if (resState == null && getContext().getResources() != null) {
            Context context = getContext();
            resState = putToCache(TYPE_COLOR, id, new ResourceEntry<>(id, Compat.getColor(id, getContext()), context.getResources().getConfiguration().orientation));
        }
        return resState != null ? resState.value : 0;
    }


    /**
     * The string resource of that name in the app's package, or the name itself when there is
     * none.
     */
    public String getString(String name) {
        Context context = getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? getString(id) : name;
    }

    public boolean getBoolean(int id) {
        return getContext().getResources().getBoolean(id);
    }

    public float getDimen(int id) {
        return getContext().getResources().getDimension(id);
    }

    /**
     * getDimensionPixelSize rounds to whole pixels, and the int is widened to float.
     */
    public float getDimenAsPx(int id) {
        return getContext().getResources().getDimensionPixelSize(id);
    }

    public android.graphics.drawable.Drawable getDrawable(int id) {
        return androidx.core.content.ContextCompat.getDrawable(getContext(), id);
    }

    public android.content.res.ColorStateList getColorStateList(int id) {
        return androidx.core.content.ContextCompat.getColorStateList(getContext(), id);
    }

    /**
     * The id of the drawable with the given name in the R class in use, 0 when there is none.
     */
    public int getDrawableRes(String name) {
        String key = R.getName().concat("/").concat("drawable");
        // The static block seeds the entry for the library R. For any other R, the nested class
        // named drawable is found once by scanning and then remembered, but an R without one is
        // scanned again on every call.
        Class drawables = resourceClasses.get(key);
        if (drawables == null) {
            for (Class nested : R.getClasses()) {
                if ("drawable".equals(nested.getSimpleName())) {
                    drawables = nested;
                    resourceClasses.put(key, nested);
                }
            }
        }
        try {
            // Drawable ids are static int fields, so getInt(null) reads them. An unknown name
            // throws NoSuchFieldException, which is caught as ReflectiveOperationException and
            // mapped to 0.
            return drawables != null ? drawables.getField(name).getInt(null) : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * Builds a new converter on every call, holding the current display metrics.
     */
    public DimensionConverter getDimensionConverter() {
        return new DimensionConverter(getContext().getResources().getDisplayMetrics());
    }

    /**
     * Converts a dimension text such as "12dp", "10sp" or "3px" (no unit means px) into another
     * TypedValue unit: from(text).to(unit).get().
     */
    public static class DimensionConverter {

        private static final java.util.regex.Pattern DIMENSION =
                java.util.regex.Pattern.compile("\\s*(-?[0-9.]+)\\s*(px|dp|dip|sp|pt|in|mm)?\\s*");

        private final android.util.DisplayMetrics metrics;
        /**
         * Pixels from the last from() call; stays 0 until from() is called.
         */
        private float px;
        private int unit = android.util.TypedValue.COMPLEX_UNIT_PX;

        DimensionConverter(android.util.DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        /**
         * The whole text must match the pattern: "12dp" at density 2 stores 24 px. Text such as
         * "1.2.3" passes the pattern but makes Float.parseFloat throw NumberFormatException, and
         * any other unmatched text throws IllegalArgumentException.
         */
        public DimensionConverter from(String dimension) {
            java.util.regex.Matcher matcher = DIMENSION.matcher(dimension);
            if (!matcher.matches()) {
                throw new IllegalArgumentException("not a dimension: " + dimension);
            }
            float value = Float.parseFloat(matcher.group(1));
            String unitName = matcher.group(2) != null ? matcher.group(2) : "px";
            this.px = android.util.TypedValue.applyDimension(unitOf(unitName), value, metrics);
            return this;
        }

        public DimensionConverter to(int unit) {
            this.unit = unit;
            return this;
        }

        /**
         * Divides by the pixel size of one target unit: 24 px converted to COMPLEX_UNIT_DIP at
         * density 2 gives 24 / 2 = 12.
         */
        public float get() {
            return px / android.util.TypedValue.applyDimension(unit, 1f, metrics);
        }

        private static int unitOf(String name) {
            switch (name) {
                case "dp":
                case "dip":
                    return android.util.TypedValue.COMPLEX_UNIT_DIP;
                case "sp":
                    return android.util.TypedValue.COMPLEX_UNIT_SP;
                case "pt":
                    return android.util.TypedValue.COMPLEX_UNIT_PT;
                case "in":
                    return android.util.TypedValue.COMPLEX_UNIT_IN;
                case "mm":
                    return android.util.TypedValue.COMPLEX_UNIT_MM;
                default:
                    return android.util.TypedValue.COMPLEX_UNIT_PX;
            }
        }
    }
}
