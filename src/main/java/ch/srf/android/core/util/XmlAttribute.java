/*
 * Reads one typed view attribute from an AttributeSet and falls back to the element's style when
 * the XML gives no usable value. Each instance holds an attribute name, a namespace and a type
 * keyword. Callers set it up with with(), in() and from(), then call get(), which returns null
 * until from() has supplied attributes and uses the context given to in(Context). Style lookups
 * find the attribute id by reflection over the classes passed to with() and cache each lookup in a
 * static map of ResourceField entries shared by all instances. The public constants are single
 * shared instances, so from() and in() on them overwrite state that every other caller sees.
 */
package ch.srf.android.core.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * T is only asserted by unchecked casts in get() and fetch(), so it must match what the type
 * keyword produces: String for string, Integer for color, dimension and resource, Float for float,
 * Drawable for drawable.
 */
public class XmlAttribute<T> {

    public static final XmlAttribute<String> ANDROID_NAME = new XmlAttribute<String>("name", "string")
            .in("http://schemas.android.com/apk/res/android")
            .with(android.R.attr.class, ch.srf.android.R.attr.class);
    public static final XmlAttribute<String> ANDROID_FONT_FAMILY = new XmlAttribute<String>("fontFamily", "string")
            .in("http://schemas.android.com/apk/res/android")
            .with(android.R.attr.class, ch.srf.android.R.attr.class);
    public static final XmlAttribute<Integer> ANDROID_TEXT_COLOR = new XmlAttribute<Integer>("textColor", "color")
            .in("http://schemas.android.com/apk/res/android")
            .with(android.R.attr.class, ch.srf.android.R.attr.class);
    public static final XmlAttribute<Integer> ANDROID_TEXT_COLOR_HIGHLIGHT = new XmlAttribute<Integer>("textColorHighlight", "color")
            .in("http://schemas.android.com/apk/res/android")
            .with(android.R.attr.class, ch.srf.android.R.attr.class);

    /**
     * The style attribute has no namespace prefix in layout XML, so the namespace is null; the
     * cast picks in(String) rather than in(Context), because a bare null literal would be
     * ambiguous between the two.
     */
    public static final XmlAttribute<Integer> STYLE = new XmlAttribute<Integer>("style", "resource")
            .in((String) null)
            .with(android.R.attr.class, ch.srf.android.R.attr.class);
    public static final XmlAttribute<String> EXPOSE_ATTRS = new XmlAttribute<String>("exposeAttributes", "string")
            .with(ch.srf.android.R.attr.class);

    public static final XmlAttribute<Integer> PRESSED_ELEVATION_Z = new XmlAttribute<Integer>("pressedElevationZ", "dimension")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<Integer> PRESSED_ELEVATION_ZY = new XmlAttribute<Integer>("pressedElevationZY", "dimension")
            .with(ch.srf.android.R.attr.class);

    public static final XmlAttribute<String> ACCESSIBILITY_CONTEXT = new XmlAttribute<String>("accessibilityContext", "string")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<String> ACCESSIBILITY_NAME = new XmlAttribute<String>("accessibilityName", "string")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<String> ACCESSIBILITY_ROLE = new XmlAttribute<String>("accessibilityRole", "string")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<Float> ASPECT_RATIO_WIDTH = new XmlAttribute<Float>("aspectRatioWidth", "float")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<Float> ASPECT_RATIO_HEIGHT = new XmlAttribute<Float>("aspectRatioHeight", "float")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<Integer> MIN_HEIGHT = new XmlAttribute<Integer>("minHeight", "dimension")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<Integer> OVERLAY_COLOR = new XmlAttribute<Integer>("overlayColor", "color")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<Float> PERCENTAGE_WIDTH = new XmlAttribute<Float>("percentageWidth", "float")
            .with(ch.srf.android.R.attr.class);
    public static final XmlAttribute<Drawable> SRC_REF = new XmlAttribute<Drawable>("srcRef", "drawable")
            .with(ch.srf.android.R.attr.class);

    /**
     * Shared by all instances and keyed by field name and class name. Entries are never removed,
     * and failed lookups stay cached as invalid, so a missing field is reflected on only once per
     * class.
     */
    private static final Map<String, ResourceField> RESOURCE_FIELDS = new HashMap<>();
    /**
     * Matches theme references written as ?attr/ followed by a name; getAttributeRef keeps only
     * the part after the last slash.
     */
    private static Pattern ATTR_PATTERN = Pattern.compile("\\?attr\\/.*");

    /**
     * Defaults to the res-auto namespace used by the library's own attributes; constants for
     * framework attributes override it through in(String).
     */
    private String namespace = "http://schemas.android.com/apk/res-auto";
    private String name;
    private String type;

    /**
     * A weak reference does not keep the context reachable; get() and fetch() pass it to
     * ContextUtil.isObsolete before using it.
     */
    private WeakReference<Context> context;
    private AttributeSet attrs;

    /**
     * getAttributeRef searches these in array order, so the first class that declares the field
     * wins; while the array is empty, getAttributeRef returns -1.
     */
    private Class<?>[] resourceClasses = new Class[0];

    public XmlAttribute(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Stores a fresh one-element array, replacing any classes set earlier.
     */
    public XmlAttribute<T> with(Class<?> attrClass) {
        this.resourceClasses = new Class[]{attrClass};
        return this;
    }

    /**
     * Keeps the caller's array as given, without copying it.
     */
    public XmlAttribute<T> with(Class<?>... attrClasses) {
        this.resourceClasses = attrClasses;
        return this;
    }

    public XmlAttribute<T> from(AttributeSet attrs) {
        this.attrs = attrs;
        return this;
    }

    /**
     * A null namespace looks the attribute up without a prefix, as STYLE does.
     */
    public XmlAttribute<T> in(String namespace) {
        this.namespace = namespace;
        return this;
    }

    public XmlAttribute<T> in(Context context) {
        this.context = new WeakReference<>(context);
        return this;
    }

    /**
     * Checks only the XML itself, so a value supplied solely through a style makes this false even
     * though get() would find it.
     */
    public boolean exists() {
        return attrs != null && attrs.getAttributeValue(namespace, name) != null;
    }

    /**
     * Decodes the raw XML value according to the type keyword; if that gives null, it then tries
     * the styles.
     */
    public T get() {
        if (attrs == null || ContextUtil.isObsolete(context.get())) {
            return null;
        }

        final ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context.get());
        // The decoding runs through Functions.checkedException together with a message naming the
        // attribute, type and namespace.
        return Functions.checkedException(() -> {

            Object ret;
            switch (type) {
                case "string":
                    ret = attrs.getAttributeValue(namespace, name);
                    break;
                case "float":
                    // -1 doubles as the marker for a missing value, so an attribute whose value is
                    // exactly -1 also comes back null.
                    float floatVal = attrs.getAttributeFloatValue(namespace, name, -1);
                    if (floatVal != -1) {
                        ret = floatVal;
                    } else {
                        ret = null;
                    }
                    break;
                case "dimension": {
                    String value = attrs.getAttributeValue(namespace, name);
                    if (value != null) {
                        // The raw string goes to the helper's dimension converter, and the cast to
                        // int drops any fraction, for example 12.7 becomes 12.
                        ret = (int) resourceHelper.getDimensionConverter().from(value).to(0).get();
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "color": {
                    String attrValue = attrs.getAttributeValue(namespace, name);
                    if (attrValue != null) {
                        // A value starting with @ is a reference whose digits follow the sign, for
                        // example @2131099700 is parsed as id 2131099700 and resolved through the
                        // helper.
                        if (attrValue.startsWith("@")) {
                            ret = resourceHelper.getColor(Integer.parseInt(attrValue.substring(1)));
                        } else if (attrValue.startsWith("?")) {
                            ret = null;
                        } else {
                            ret = attrs.getAttributeIntValue(namespace, name, 0);
                        }
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "colorStateList": {
                    // Only resource references give an id; a literal value returns the -1 default
                    // and hence null.
                    int refId = attrs.getAttributeResourceValue(namespace, name, -1);
                    if (refId != -1) {
                        ret = resourceHelper.getColorStateList(refId);
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "drawable": {
                    int refId = attrs.getAttributeResourceValue(namespace, name, -1);
                    if (refId != -1) {
                        ret = resourceHelper.getDrawable(refId);
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "resource": {
                    int refId = attrs.getAttributeResourceValue(namespace, name, -1);
                    if (refId != -1) {
                        ret = refId;
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "boolean": {
                    // A boolean is never null, so a missing boolean reads as false and the style
                    // fallback is never consulted for it.
                    boolean attrValue = attrs.getAttributeBooleanValue(namespace, name, false);
                    if (attrValue) {
                        ret = Boolean.TRUE;
                    } else {
                        ret = Boolean.FALSE;
                    }
                    break;
                }
                default:
                    ret = attrs.getAttributeValue(namespace, name);
                    break;
            }
            // The fallback runs only when the element has a style attribute. It first queries that
            // style id itself, then, for any attribute other than style, the id read through STYLE
            // from the same attributes.
            if (attrs.getStyleAttribute() != 0) {
                if (ret == null) {
                    ret = fetch(attrs.getStyleAttribute());
                }
                // exposed attr can also be provided through style
                if (ret == null && !STYLE.name.equals(name)) {
                    // This reuses the shared STYLE constant and overwrites its context and
                    // attributes; the name check above keeps STYLE from recursing into itself.
                    ret = fetch(STYLE.in(context.get()).from(attrs).get());
                }
            }
            // Because the cast is unchecked, a mismatch between T and the type keyword only shows
            // up as a ClassCastException at the caller.
            return (T) ret;
        }, StringUtils.format("try to access attribute - name: {0}, type: {1}, namespace: {2}", name, type, namespace));
    }

    /**
     * Finds the attribute id to query in a style. This is normally the attribute's own name, but
     * when the XML value is an ?attr/ reference it is the referenced name, for example
     * ?attr/brandColor queries brandColor. It tries each resource class in order, returns the
     * first valid field's id, and returns -1 when none declares the field.
     */
    private int getAttributeRef() {
        String ref = name;
        String attrValue = attrs.getAttributeValue(namespace, name);
        if (attrValue != null && ATTR_PATTERN.matcher(attrValue).matches()) {
            ref = attrValue.substring(attrValue.lastIndexOf("/") + 1);
        }
        for (Class<?> clz : resourceClasses) {
            ResourceField r = new ResourceField(ref, clz);
            // Inserts only on first sight, so later calls reuse the cached ResourceField and its
            // reflected result.
            if (RESOURCE_FIELDS.get(r.getKey()) == null) {
                RESOURCE_FIELDS.put(r.getKey(), r);
            }
            ResourceField rf = RESOURCE_FIELDS.get(r.getKey());
            if (rf != null && rf.isValid()) {
                return rf.getResId();
            }
        }
        return -1;
    }

    /**
     * Reads a single attribute from the given style through the context; a null style or an
     * obsolete context gives null.
     */
    private T fetch(Integer style) {
        T ret;
        if (style != null && !ContextUtil.isObsolete(context.get())) {
            TypedArray a =
                    context.get().obtainStyledAttributes(style, new int[]{getAttributeRef()});
            switch (type) {
                case "string":
                    ret = (T) a.getString(0);
                    break;
                case "float":
                    float floatVal = a.getFloat(0, -1);
                    if (floatVal != -1) {
                        ret = (T) Float.valueOf(floatVal);
                    } else {
                        ret = null;
                    }
                    break;
                case "dimension": {
                    int attrValue = a.getDimensionPixelSize(0, -1);
                    if (attrValue != -1) {
                        ret = (T) Integer.valueOf(attrValue);
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "colorStateList":
                    ret = (T) a.getColorStateList(0);
                    break;
                case "color": {
                    // 0 counts as absent, so a style color of fully transparent black (0x00000000)
                    // also gives null.
                    int attrValue = a.getColor(0, 0);
                    if (attrValue != 0) {
                        ret = (T) Integer.valueOf(attrValue);
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "drawable":
                    ret = (T) a.getDrawable(0);
                    break;
                case "resource": {
                    int attrValue = a.getResourceId(0, -1);
                    if (attrValue != -1) {
                        ret = (T) Integer.valueOf(attrValue);
                    } else {
                        ret = null;
                    }
                    break;
                }
                case "boolean": {
                    // Unlike the other types, a missing boolean reads as false rather than null.
                    ret = (T) Boolean.valueOf(a.getBoolean(0, false));
                    break;
                }
                default:
                    ret = (T) a.getString(0);
                    break;
            }

            // Recycled only after all reads, because values cannot be read once the TypedArray is
            // back in the pool.
            a.recycle();
        } else {
            ret = null;
        }
        return ret;
    }

    /**
     * Lazily reflected lookup of one static int field, such as an attribute id, in a resource
     * class.
     */
    static class ResourceField {
        String name;
        Class<?> resourceClass;
        boolean isInitialized;
        boolean isValid;
        Integer resId;

        ResourceField(String name, Class<?> resourceClass) {
            this.name = name;
            this.resourceClass = resourceClass;
            this.isValid = false;
        }

        /**
         * Reads the public static field by name. Any failure, such as a missing field or a value
         * that is not an Integer, is logged and leaves the entry invalid. isInitialized is set
         * either way, so the reflection is not retried.
         */
        private void init() {
            try {
                resId = (Integer) resourceClass.getField(name).get(resourceClass);
                isValid = true;
            } catch (Exception e) {
                LogHelper.log(this, LogHelper.INFO, e.getMessage());
            } finally {
                this.isInitialized = true;
            }
        }

        public boolean isValid() {
            if (!isInitialized) {
                init();
            }
            return isValid;
        }

        /**
         * Returns -1 when the field could not be read.
         */
        public int getResId() {
            if (!isInitialized) {
                init();
            }
            return resId != null ? resId : -1;
        }

        /**
         * The key combines field name and class name, so the same name in different attribute
         * classes is cached separately, for example textColor/android.R$attr.
         */
        public String getKey() {
            return this.name + "/" + this.resourceClass.getName();
        }

        @Override
        public String toString() {
            return getKey();
        }
    }
}
