package ch.srf.android.core.activity.inflate;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import ch.srf.android.R;
import ch.srf.android.core.accessibility.AccessibilityContext;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;
import ch.srf.android.core.util.XmlAttribute;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * LayoutInflater factory that builds views from layout tags, runs the appearance chain registered
 * for the view's class, then adds a pressed-elevation touch listener and an accessibility context
 * when the matching attributes are present.
 */
public class LayoutInflaterBuilder implements LayoutInflater.Factory2 {

    /**
     * Class cache shared by every builder and keyed by the name as written in the layout or
     * attribute. It is a plain HashMap, so inflation is assumed to stay on one thread.
     */
    private static Map<String, ClassEntry> classes = new HashMap<>();
    /**
     * Shared instance behind getDefault; each call rebinds its inflater, so the last caller's
     * context wins.
     */
    private static final LayoutInflaterBuilder defaultBuilder = new LayoutInflaterBuilder();

    static class TransientAttributeSetEntry {
        String name;
        String value;

        int index;

        TransientAttributeSetEntry(String name, String value, int index) {
            this.name = name;
            this.value = value;
            this.index = index;
        }
    }

    /**
     * Read-only copy of only the accepted attributes. Indexes count within this copy, not within
     * the parser, so index 0 here may be parser attribute 3.
     */
    static class TransientAttributeSet implements AttributeSet {
        List<TransientAttributeSetEntry> index;

        Map<String, Map<String, TransientAttributeSetEntry>> namespaces = new HashMap<>();

        /**
         * The copy is taken at once because an XmlResourceParser moves on as inflation proceeds.
         * Only names in accept are kept, and the namespace is not checked against it. A repeated
         * name in the same namespace replaces the earlier map entry, but both stay in the index
         * list.
         */
        TransientAttributeSet(XmlResourceParser attrs, List<String> accept) {
            index = new ArrayList<>(attrs.getAttributeCount());
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String namespace = attrs.getAttributeNamespace(i);
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if (accept.contains(name)) {
                    TransientAttributeSetEntry entry = new TransientAttributeSetEntry(name, value, i);
                    if (namespaces.get(namespace) == null  ) {
                        namespaces.put(namespace, new HashMap<>());
                    }
                    Map<String, TransientAttributeSetEntry> p = namespaces.get(namespace);
                    if (p != null) {
                        p.put(name, entry);
                    }
                    index.add(entry);
                }
            }
        }

        /**
         * Returns the indexed attribute's value as a boolean. If the attribute is not defined, the defaultValue is
         * returned.
         *
         * @param index        Index of the attribute to retrieve.
         * @param defaultValue Value to return if the attribute is not defined.
         *
         * @return Attribute boolean value, or defaultValue.
         */
        @Override
        public boolean getAttributeBooleanValue(int index, boolean defaultValue) {
            String value = getAttrVal(index);
            // Any text other than "true" (case-insensitive) reads as false rather than falling
            // back to defaultValue.
            return value != null ? Boolean.parseBoolean(value) : defaultValue;
        }

        /**
         * Returns the attribute named value as a boolean. If the attribute doesn't exist, "defaultValue" is returned.
         *
         * @param namespace    Namespace of the attribute
         * @param attribute    Name of the attribute to retrieve.
         * @param defaultValue Value to return if the attribute is not defined
         *
         * @return Attribute boolean value, or defaultValue.
         */
        @Override
        public boolean getAttributeBooleanValue(String namespace, String attribute, boolean defaultValue) {
            String value = getAttrVal(namespace, attribute);
            return value != null ? Boolean.parseBoolean(value) : defaultValue;
        }

        /** Return the number of attributes in the set. */
        @Override
        public int getAttributeCount() {
            return index.size();
        }

        /**
         * Returns the index'th attribute's value as a float. Throws an exception if the attribute was not a float-compatible
         * value.
         *
         * @param index        Index of the attribute to retrieve.
         * @param defaultValue Value to return if the attribute is not defined.
         *
         * @return Attribute float value, or defaultValue.
         */
        @Override
        public float getAttributeFloatValue(int index, float defaultValue) {
            String value = getAttrVal(index);
            return value != null ? Float.parseFloat(value) : defaultValue;
        }

        /**
         * Returns the named value as a float. Throws an exception if the attribute was not a float-compatible value.
         *
         * @param namespace    Namespace of the attribute to retrieve. May be null.
         * @param attribute    Name of the attribute to retrieve.
         * @param defaultValue Value to return if the attribute is not defined.
         *
         * @return Attribute float value, or defaultValue.
         */
        @Override
        public float getAttributeFloatValue(String namespace, String attribute, float defaultValue) {
            String value = getAttrVal(namespace, attribute);
            return value != null ? Float.parseFloat(value) : defaultValue;
        }

        /**
         * Returns the indexed attribute's value as an integer. Throws an exception if the value is not an integer.
         *
         * @param index        Index of the attribute to retrieve.
         * @param defaultValue Value to return if the attribute is not defined.
         *
         * @return Attribute int value, or defaultValue.
         */
        @Override
        public int getAttributeIntValue(int index, int defaultValue) {
            String value = getAttrVal(index);
            return value != null ? Integer.parseInt(value) : defaultValue;
        }

        /**
         * Returns the attribute named value as an integer. If the attribute doesn't exist, "defaultValue" is returned.
         * Throws an exception if the value is not an integer.
         *
         * @param namespace    Namespace of the attribute
         * @param attribute    Name of the attribute to retrieve.
         * @param defaultValue Value to return if the attribute is not defined
         *
         * @return Attribute int value, or defaultValue.
         */
        @Override
        public int getAttributeIntValue(String namespace, String attribute, int defaultValue) {
            String value = getAttrVal(namespace, attribute);
            return value != null ? Integer.parseInt(value) : defaultValue;
        }

        /**
         * Not supported; always returns 0.
         *
         * @param index
         * @param options
         * @param defaultValue
         */
        @Override
        public int getAttributeListValue(int index, String[] options, int defaultValue) {
            // The lookup result is discarded; the call has no effect on the return value.
            getAttrVal(index);
            return 0;
        }

        /**
         * Not supported; always returns 0.
         *
         * @param namespace
         * @param attribute
         * @param options
         * @param defaultValue
         */
        @Override
        public int getAttributeListValue(String namespace, String attribute, String[] options, int defaultValue) {
            getAttrVal(namespace, attribute);
            return 0;
        }

        /**
         * Return the name of the indexed attribute, if defined as a name string.
         *
         * @param index
         */
        @Override
        public String getAttributeName(int index) {
            // Throws IndexOutOfBoundsException for an index past the end, unlike getAttrVal, which
            // returns null.
            TransientAttributeSetEntry attr = this.index.get(index);
            return attr != null ? attr.name : null;
        }

        /**
         * Not supported; always returns 0.
         *
         * @param index
         */
        @Override
        public int getAttributeNameResource(int index) {
            getAttrVal(index);
            return 0;
        }

        /**
         * Not supported; always returns 0.
         *
         * @param index
         */
        @Override
        public int getAttributeResourceValue(int index, int defaultValue) {
            getAttrVal(index);
            return 0;
        }

        /**
         * Not supported; always returns 0.
         *
         * @param namespace
         * @param attribute
         */
        @Override
        public int getAttributeResourceValue(String namespace, String attribute, int defaultValue) {
            getAttrVal(namespace, attribute);
            return 0;
        }

        /**
         * Not supported; always returns 0.
         *
         * @param index
         */
        @Override
        public int getAttributeUnsignedIntValue(int index, int defaultValue) {
            getAttrVal(index);
            return 0;
        }

        /**
         * Not supported; always returns 0.
         */
        @Override
        public int getAttributeUnsignedIntValue(String namespace, String attribute, int defaultValue) {
            getAttrVal(namespace, attribute);
            return 0;
        }

        /**
         * Return the string value of the indexed attribute. If there is none, null is returned.
         *
         * @param index
         */
        @Override
        public String getAttributeValue(int index) {
            return getAttrVal(index);
        }

        /**
         * Same as getAttributeValue(int), but looks for an attribute with the given namespace and attribute name.
         *
         * @param namespace
         * @param name
         */
        @Override
        public String getAttributeValue(String namespace, String name) {
            return getAttrVal(namespace, name);
        }

        /**
         * Return the style attribute's value as an integer. If there is none, 0 is returned.
         */
        @Override
        public int getStyleAttribute() {
            // Read from the res-auto namespace and parsed as a decimal int, so a "@style/..."
            // reference throws NumberFormatException.
            return getAttributeIntValue("http://schemas.android.com/apk/res-auto", "style", 0);
        }

        /**
         * Negative indexes are not guarded and throw from List.get.
         */
        private String getAttrVal(int i) {
            return index.size() > i ? index.get(i).value : null;
        }

        /**
         * Not supported; always returns 0.
         */
        @Override
        public int getIdAttributeResourceValue(int index) {
            return 0;
        }

        /**
         * Return the value of the class attribute, if defined. This is the attribute holding the name of a class.
         */
        @Override
        public String getClassAttribute() {
            return getAttributeValue("http://schemas.android.com/apk/res/android", "class");
        }

        /**
         * Return the value of the id attribute, if defined. This is the attribute holding a resource identifier.
         */
        @Override
        public String getIdAttribute() {
            return getAttributeValue("http://schemas.android.com/apk/res/android", "id");
        }

        /**
         * Position descriptions are not supported; always returns null.
         */
        @Override
        public String getPositionDescription() {
            return null;
        }

        /**
         * Namespace and name must match exactly; a null namespace only matches attributes stored
         * with a null namespace.
         */
        private String getAttrVal(String namespace, String attribute) {

            Map<String, TransientAttributeSetEntry> p = namespaces.get(namespace);
            if (p == null) {
                return null;
            }
            TransientAttributeSetEntry attr = p.get(attribute);
            return attr != null ? attr.value : null;
        }

    }

    /**
     * Hook that may replace the view. The returned view is what the next appearance and the
     * inflater receive.
     */
    public interface Appearance<T extends View> {
        T onApplyToView(Context context, T view, AttributeSet attrs);
    }

    /**
     * Cached class with its (Context, AttributeSet) constructor. With createStubOnly, or when no
     * public constructor of that shape exists, newInstance uses the no-arg constructor and ignores
     * args.
     */
    static class ClassEntry {
        Class clazz;
        Constructor constructor;

        ClassEntry(Class clazz, boolean createStubOnly) {
            this.clazz = clazz;
            if (!createStubOnly) {
                try {
                    constructor = clazz.getConstructor(Context.class, AttributeSet.class);
                } catch (Exception e) {
                }
            }
        }

        Object newInstance(Object... args) {
            return Functions.checkedException(() -> {
                Profiler p = new Profiler().start();
                Object answ;
                if (constructor != null) {
                    answ = constructor.newInstance(args);
                } else {
                    answ = clazz.newInstance();
                }
                p.out("create new view instance for class: {0}", clazz).limit(5).stop();
                return answ;
            });

        }
    }

    static class Entry {
        Appearance appearance;
        Class clazz;

        /**
         * Appearances for one class form a singly linked list and are applied in list order.
         */
        Entry next;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (obj == null) {
                return false;
            }

            if (obj.getClass() != getClass()) {
                return false;
            }
            Entry e = (Entry) obj;
            if (!Objects.equals(clazz, e.clazz)) {
                return false;
            }
            if (!Objects.equals(appearance, e.appearance)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return Objects.hash(clazz, appearance);
        }

    }

    /**
     * One customization pass over a view. Passes on the same view are linked through next, so
     * run() replays all of them in creation order.
     */
    static class AppearanceChain implements Runnable {
        AppearanceChain next;
        Entry entry;

        Context context;
        View view;
        AttributeSet attributeSet;

        /**
         * Appends at the tail, so earlier passes always run first; the cost grows with the chain
         * length.
         */
        void setNext(AppearanceChain next) {
            if (this.next != null) {
                this.next.setNext(next);
            } else {
                this.next = next;
            }
        }

        AppearanceChain(Entry entry, Context context, View view, AttributeSet attrs) {

            this.entry = entry;
            this.context = context;
            this.view = view;

            // Exposed attributes are listed as one "|"-separated string, for example
            // "text|textColor". If none are listed, attributeSet stays null, so a later run()
            // gives appearances null attributes.
            if (attrs instanceof XmlResourceParser) {

                String exposedAttributes = XmlAttribute.EXPOSE_ATTRS
                        .with(R.attr.class).in(context).from(attrs).get();

                if (exposedAttributes != null) {
                    attributeSet = new TransientAttributeSet((XmlResourceParser) attrs,
                              new ArrayList<>(Arrays.asList(exposedAttributes.split("\\|")))
                    );
                }
            } else {
                this.attributeSet = attrs;
            }

            // Runs with the live parser during inflation; later replays use the stored copy.
            execute(attrs);

            // The chain head lives in a view tag so later passes on the same view append to it
            // instead of replacing it.
            final AppearanceChain ac = (AppearanceChain) this.view.getTag(R.id.srflib_tag_custom_chain);
            if (ac != null) {
                ac.setNext(this);
            } else {
                this.view.setTag(R.id.srflib_tag_custom_chain, this);
            }
        }

        void execute(AttributeSet attrs) {
            Entry e = entry;
            while (e != null) {
                // Each appearance receives the view returned by the previous one.
                view = e.appearance.onApplyToView(context, view, attrs != null ? attrs : attributeSet);
                e = e.next;
            }
        }

        @Override
        public void run() {
            Profiler p = new Profiler().start();
            // Null makes execute use the stored attribute copy, because the parser is no longer
            // positioned on this element.
            execute(null);
            p.out("run view appearance appearance: {0}", entry.appearance.getClass().getSimpleName()).limit(3).stop();
            if (next != null) {
                next.run();
            }
        }

    }


    public static LayoutInflaterBuilder getDefault(Context context) {
        return defaultBuilder.from(context);
    }

    private LayoutInflater layoutInflater;
    private  Map<String, Entry> entries = new HashMap<>();

    /**
     * Rebinds this instance and returns it, so calls can be chained.
     */
    public LayoutInflaterBuilder from(Context context) {
        return from(LayoutInflater.from(context));
    }

    public LayoutInflaterBuilder from(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
        return this;
    }

    /**
     * Adds entries from bits only for keys not already present; existing entries keep priority.
     */
    public LayoutInflaterBuilder append(LayoutInflaterBuilder bits) {
        Set<String> keys = bits.entries.keySet();
        for (String key : keys) {
            if (entries.get(key) == null) {
                Entry entry = bits.entries.get(key);
                if (entry != null) {
                    entries.put(key, entry);
                }
            }
        }
        return this;
    }

    /**
     * Returns a clone with this builder as its Factory2; the original inflater is left without
     * this factory.
     */
    public LayoutInflater build() {
        Profiler p = new Profiler().start();
        LayoutInflater answ = layoutInflater.cloneInContext(layoutInflater.getContext());
        answ.setFactory2(this);
        p.out("build layout inflater").stop();
        return answ;
    }

    /**
     * Customization, elevation and accessibility steps run only when a view exists, so a fragment
     * tag that produced no view skips them all.
     */
    public View createView(final String name, final Context context, final AttributeSet attrs, View view) {
        Profiler p = new Profiler();
        p.start();
        view = this.onCreateView(name, context, attrs, view);
        p.limit(5).out("inflate create view instance [instance: {0}]", view).stop();
        if (view != null) {
            p.start();
            view = onCustomizeView(context, attrs, view);
            p.limit(5).out("inflate customize view").stop();
            p.start();
            onCreateElevationHandler(context, view, attrs);
            p.limit(1).out("inflate set elevation handler").stop();
            p.start();
            onCreateAccessibilityContext(context, view, attrs);
            p.limit(1).out("inflate create accessibility context").stop();
        }
        return view;
    }

    /**
     * A view already supplied by the wrapped factory is kept as is. Otherwise the class comes from
     * android:name if present, else from the tag name.
     */
    protected View onCreateView(String name, Context context, AttributeSet attrs, View view) {
        if (view == null) {
            String className = XmlAttribute.ANDROID_NAME.in(context).from(attrs).get();
            ClassEntry classEntry = this.getViewClass(className == null ? name : className);
            if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
                LogHelper.log(this, LogHelper.VERBOSE, "onConstruct view - name: {0},", name);
            }
            // Fragment tags are never instantiated here and return null.
            if (!"fragment".equals(name)) {
                view = (View)Functions.checkedException(() -> classEntry.newInstance(context, attrs));
            }
        } else {
            if (LogHelper.isEnabled(LogHelper.VERBOSE)) {
                LogHelper.log(this, LogHelper.VERBOSE, "use convert view - name: {0},", name);
            }
        }
        return view;
    }

    private  View onCustomizeView(Context context, AttributeSet attrs, View view) {
        // Lookup uses the exact runtime class name; entries for superclasses do not match.
        Entry entry = entries.get(view.getClass().getName());
        if (entry != null) {
            AppearanceChain ac = new AppearanceChain(entry, context, view, attrs);
            view = ac.view;
        }
        return view;
    }

    /**
     * The ZY attribute takes precedence and selects mode 1 (also shifts y); Z alone gives mode 0.
     * Either one replaces any existing touch listener.
     */
    private  void onCreateElevationHandler(Context context, View view, AttributeSet attrs) {
        Integer zyVal = XmlAttribute.PRESSED_ELEVATION_ZY.with(R.attr.class).in(context).from(attrs).get();
        if (zyVal != null) {
            OnPressedElevationListener onPressedElevationListener = new OnPressedElevationListener(context, zyVal, 1);
            view.setOnTouchListener(onPressedElevationListener);
            view.setTag(R.id.srflib_layoutinflaterbuilder_onpressedelevationlistener, onPressedElevationListener);
        } else {
            Integer zVal = XmlAttribute.PRESSED_ELEVATION_Z.with(R.attr.class).in(context).from(attrs).get();
            if (zVal != null) {
                OnPressedElevationListener onPressedElevationListener = new OnPressedElevationListener(context, zVal, 0);
                view.setOnTouchListener(onPressedElevationListener);
                view.setTag(R.id.srflib_layoutinflaterbuilder_onpressedelevationlistener, onPressedElevationListener);
            }
        }
    }


    private void onCreateAccessibilityContext(Context context, View view, AttributeSet attrs) {
        // The attribute holds a fully qualified class name; the class is cached but a new instance
        // is made for each view.
        String clsName = XmlAttribute.ACCESSIBILITY_CONTEXT.with(R.attr.class).in(context).from(attrs).get();
        if (clsName != null) {
            ClassEntry clsEntry = classes.get(clsName);
            if (clsEntry == null) {
                clsEntry = Functions.checkedException(() -> new ClassEntry(Class.forName(clsName), true));
                classes.put(clsName, clsEntry);
            }
            AccessibilityContext accContext = (AccessibilityContext) clsEntry.newInstance();
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            String name = XmlAttribute.ACCESSIBILITY_NAME.with(R.attr.class).in(context).from(attrs).get();
            int nameResId = parseResourceId(name);
            if (nameResId != -1) {
                accContext.withName(nameResId);
            } else {
                accContext.withName(name);
            }
            String role = XmlAttribute.ACCESSIBILITY_ROLE.with(R.attr.class).in(context).from(attrs).get();
            int roleResId = parseResourceId(role);
            if (roleResId != -1) {
                accContext.withRole(roleResId);
            } else {
                accContext.withRole(role);
            }
            accContext.in(context).to(view);
        }
    }

    private int parseResourceId(String val) {
        if (val != null && val.startsWith("@")) {
            return Integer.parseInt(val.substring(1));
        }
        return -1;
    }


    /**
     * Tries the name as given, then android.widget, android.view and android.webkit, so "Button"
     * resolves to android.widget.Button. Returns null when nothing matches, which is not cached,
     * and the caller then fails when instantiating.
     */
    private ClassEntry getViewClass(String name) {
        Profiler p = new Profiler().start();
        ClassEntry answ = classes.get(name);
        if (answ == null) {
            Class cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                try {
                    cls = Class.forName("android.widget." + name);
                } catch (ClassNotFoundException ex) {
                    try {
                              cls = Class.forName("android.view." + name);
                       } catch (ClassNotFoundException exc) {
                        try {
                            cls = Class.forName("android.webkit." + name);
                        } catch (ClassNotFoundException excp) {
                            return null;
                        }
                    }
                }
            }
            answ = new ClassEntry(cls, false);
            classes.put(name, answ);
        }
        p.out("get view class: {0}", answ.clazz).stop();
        return answ;
    }

    @Override
    final public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Delegates first to the inflater's previously installed factory, so views it creates are
        // customized but not constructed again.
        LayoutInflater.Factory factory = layoutInflater.getFactory();
        View view = factory != null ? factory.onCreateView(name, context, attrs) : null;
        return createView(name, context, attrs, view);
    }

    @Override
    final public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        LayoutInflater.Factory2 factory2 = layoutInflater.getFactory2();
        View view = factory2 != null ? factory2.onCreateView(parent, name, context, attrs) : null;
        return createView(name, context, attrs, view);
    }

}
