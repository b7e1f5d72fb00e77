/*
 * Models one analytics hit, built up over several steps and then sent through an event bus. Static
 * registries map logical label names to each target's wire keys and hold dynamic labels that are
 * filled in at prepare time. A subclass builds its labels in onPrepare; doPrepare wraps that call,
 * adding levels, referrer and module data, labels from the last page view, labels from attached
 * events, and derived labels. publish posts the event to the main thread; run then pushes it onto
 * the EventBus. onAfterSent forwards the sent event to an optional listener.
 */
package ch.srf.android.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import ch.srf.android.analytics.tracker.Tracker;
import ch.srf.android.core.event.EventBus;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.intf.support.ActivityLifeCycleSupport;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.JsonAccessor;
import ch.srf.android.eco.SrfApp;
import ch.srf.android.urbanairship.notification.IntentReceiver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Pattern;

public abstract class AnalyticsEvent<Model> implements Runnable, EventBus.Consumer, Cloneable {

    public static final String LABEL_CATEGORY_1 = "category1";
    public static final String LABEL_CATEGORY_2 = "category2";
    public static final String LABEL_CATEGORY_3 = "category3";
    public static final String LABEL_CATEGORY_4 = "category4";
    public static final String LABEL_CATEGORY = "category";

    public static final String LABEL_CONTENT_FILTER = "contentFilter";
    public static final String LABEL_CONTENT_TYPE = "contentType";
    public static final String LABEL_CONTENT_ID = "contentId";

    public static final String LABEL_LAYOUT = "layout";

    public static final String LABEL_LEVEL_1 = "level1";
    public static final String LABEL_LEVEL_2 = "level2";
    public static final String LABEL_LEVEL_3 = "level3";
    public static final String LABEL_LEVEL_4 = "level4";
    public static final String LABEL_LEVEL_5 = "level5";
    public static final String LABEL_MODULE_1 = "module1";
    public static final String LABEL_MODULE_2 = "module2";
    public static final String LABEL_MODULE_3 = "module3";
    public static final String LABEL_MODULE_4 = "module4";

    public static final String LABEL_PUBLICATION_DATE = "publicationDate";
    public static final String LABEL_PUBLICATION_TIME = "publicationTime";
    public static final String LABEL_REFERRER = "referrer";

    public static final String LABEL_TITLE = "title";
    public static final String LABEL_TITLE_PRETTY = "titlePretty";
    public static final String LABEL_EVENT_GROUP = "eventGroup";
    public static final String LABEL_EVENT_NAME = "eventName";
    public static final String LABEL_EVENT_VALUE = "eventValue";
    public static final String LABEL_EVENT_TYPE = "eventType";

    public static final String LABEL_NAME = "name";

    public static final String LABEL_USER_SETTINGS = "user_settings";

    public static final String LABEL_SPECIAL = "special";

    public static final String TARGET_TAG_COMMANDER = "tagCommander";
    public static final String TARGET_COMSCORE = "comscore";

    /**
     * Per target, maps each logical label name (such as "title") to that target's wire key. The
     * static block below registers mappings only for the tagCommander target, so for any other
     * target, or a null target, translateLabelKey finds no mapping.
     */
    private static final Map<String, Map<String, String>> LABEL_MAPPING = new HashMap<>();
    /**
     * Keyed by the wire label name, so adding a second DynamicLabel with the same name replaces
     * the first. This is how setAutoGenerateContentId removes entries.
     */
    private static final Map<String, DynamicLabel> DYNAMIC_LABELS = new HashMap<>();

    /**
     * Logical names left out when a non-page-view event copies labels from the last page view. The
     * referrer and module values are then set only by page views, in referTo.
     */
    private static final List<String> IGNORE_LABEL_KEYS = Arrays.asList(LABEL_REFERRER, LABEL_MODULE_1, LABEL_MODULE_2, LABEL_MODULE_3, LABEL_MODULE_4);

    static {
        addLabelMapping(LABEL_CONTENT_ID, "content_id", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_CATEGORY_1, "content_category_1", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_CATEGORY_2, "content_category_2", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_CATEGORY_3, "content_category_3", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_CATEGORY_4, "content_category_4", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_CONTENT_TYPE, "content_page_type", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_EVENT_GROUP, "event_source", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_EVENT_NAME, "event_name", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_EVENT_VALUE, "event_value", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_EVENT_TYPE, "event_type", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_LAYOUT, "content_layout_name", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_LEVEL_1, "navigation_level_1", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_LEVEL_2, "navigation_level_2", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_LEVEL_3, "navigation_level_3", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_LEVEL_4, "navigation_level_4", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_LEVEL_5, "navigation_level_5", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_MODULE_1, "srg_mod1", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_MODULE_2, "srg_mod2", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_MODULE_3, "srg_mod3", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_MODULE_4, "srg_mod4", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_PUBLICATION_DATE, "content_publication_date", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_PUBLICATION_TIME, "content_publication_time", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_REFERRER, "srg_referrer", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_TITLE, "content_title", TARGET_TAG_COMMANDER);
        addLabelMapping(LABEL_TITLE_PRETTY, "content_title_pretty", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_USER_SETTINGS, "user_settings", TARGET_TAG_COMMANDER);

        addLabelMapping(LABEL_CONTENT_FILTER, "navigation_content_filter", TARGET_TAG_COMMANDER);

        addDynamicLabel(new TCContentTitle());
        addDynamicLabel(new TCNavigationPropertyType());
        addDynamicLabel(new TCNavigationEnvironment());
        addDynamicLabel(new TCContentPublicationDateConcatenated());
        addDynamicLabel(new TCContentPublicationTimeConcatenated());
        addDynamicLabel(new TCContentPublicationDateTimeConcatenated());

        // Calling false and then true leaves both content-id generators registered. The false call
        // only removes entries, and none exist yet at this point.
        setAutoGenerateContentId(false);
        setAutoGenerateContentId(true);
    }

    /**
     * Adds or removes the generators for the tagCommander "content_id" and comscore "srg_a_id"
     * labels. Removal works because fresh instances carry the same name keys as the registered
     * ones.
     */
    public static void setAutoGenerateContentId(boolean autoGenerateContentId) {
        DynamicLabel tcContentId = new TCContentId();
        DynamicLabel csContentId = new CSContentId();
        if (autoGenerateContentId) {
            addDynamicLabel(tcContentId);
            addDynamicLabel(csContentId);
        } else {
            DYNAMIC_LABELS.remove(tcContentId.name);
            DYNAMIC_LABELS.remove(csContentId.name);
        }
    }

    public static Map<String, String> getLabelMapping(String target) {
        return LABEL_MAPPING.get(target);
    }

    public static void addDynamicLabel(DynamicLabel dynamicLabel) {
        DYNAMIC_LABELS.put(dynamicLabel.name, dynamicLabel);
    }

    /**
     * Creates the target's inner map on first use, so mappings for several targets can be added in
     * any order. A repeated name for the same target replaces the earlier path.
     */
    public static void addLabelMapping(String name, String path, String target) {
        if (LABEL_MAPPING.get(target) == null) {
            LABEL_MAPPING.put(target, new HashMap<>());
        }
        LABEL_MAPPING.get(target).put(name, path);
    }

    /**
     * Bound to the main looper, so run is always executed on the UI thread, whatever thread calls
     * publish.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds wire keys, not logical names. setLabel and getLabel translate through the target
     * mapping, while the raw methods use keys as given.
     */
    private Map<String, String> labels = new HashMap<>();
    /**
     * Events attached with with(); their labels are merged into this one during doPrepare.
     */
    private List<AnalyticsEvent<?>> others = new ArrayList<>();
    private String[] levels;
    /**
     * -1 means no limit. Otherwise doPrepare keeps levels only up to this index.
     */
    private int maxLevel = -1;
    private boolean isHidden;
    private boolean isPush;
    private boolean isPageView;
    private Model model;
    private String title;
    private String type;
    private String target;
    private OnSentListener<Model> onSentListener;


    public AnalyticsEvent(String title, Model model) {
        this.model = model;
        setTitle(title);
    }

    public void setOnSentListener(OnSentListener<Model> onSentListener) {
        this.onSentListener = onSentListener;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    /**
     * Fills this event's labels before it is sent, and the order of the steps matters. The pretty
     * title defaults to the title. Levels come from the context, trimmed to maxLevel. A page view
     * records referrer, modules and context labels, while any other event inherits the last page
     * view's labels. Attached events then overwrite labels with their own. Push state and the
     * subclass's onPrepare follow, then dynamic labels. A hidden event with no title gets its
     * event name as title, and afterPrepare runs last.
     */
    protected final AnalyticsEvent<Model> doPrepare(AnalyticsContext context) {
        if (getTitle() != null && getLabel(LABEL_TITLE_PRETTY) == null) {
            setLabel(LABEL_TITLE_PRETTY, getTitle());
        }
        String[] levels = context.getLevels();
        // Example: with five context levels and maxLevel 2, the subarray is taken from index 0 to
        // 3. A maxLevel equal to or above the level count keeps all levels.
        if (getMaxLevel() != -1 && getMaxLevel() < levels.length) {
            setLevels(ArrayUtils.subarray(levels, 0, getMaxLevel() + 1));
        } else {
            setLevels(levels);
        }
        AnalyticsEvent<?> last = context.getLastPageViewEvent(getTarget());
        if (isPageView()) {
            referTo(context);
        } else if (last != null) {
            // The ignore keys are translated through this event's own target. For a target with no
            // mapping, nothing is filtered out.
            addRawLabels(last.getRawLabels(), IGNORE_LABEL_KEYS);
        }
        // Each attached event runs only onPrepare, not doPrepare, so it gets no levels, referrer
        // or dynamic labels before its raw labels are merged in. Its keys overwrite keys already
        // present here.
        for (AnalyticsEvent<?> other : others) {
            other.onPrepare(context);
            addRawLabels(other.getRawLabels());
        }
        setIsPush(isReferredFromPush(context.getContext()));
        onPrepare(context);
        // HashMap iteration gives no fixed order, so a dynamic label that reads another's output
        // sees it only if that label is already present, for example set by onPrepare.
        for (String key : DYNAMIC_LABELS.keySet()) {
            DynamicLabel dynamicLabel = DYNAMIC_LABELS.get(key);
            // A dynamic label with a null target applies to every event. Otherwise it applies only
            // to events with exactly that target.
            if (dynamicLabel != null && (dynamicLabel.target == null || dynamicLabel.target.equals(getTarget()))) {
                dynamicLabel.append(this);
            }
        }
        // Runs after onPrepare and the dynamic labels, so an event name set by the subclass can
        // still become the title.
        if (isHidden() && getTitle() == null) {
            setTitle(getLabel(LABEL_EVENT_NAME));
        }
        afterPrepare(context);
        return this;
    }

    /**
     * The referrer is the previous page view's "name" label if it has one. Otherwise it is the
     * dotted name built by EventName from that event's levels and title. Context labels are
     * applied last and can overwrite the module labels set just before.
     */
    AnalyticsEvent<Model> referTo(AnalyticsContext context) {
        AnalyticsEvent<?> last = context.getLastPageViewEvent(getTarget());
        if (last != null) {
            if (last.getLabel(LABEL_NAME) != null) {
                setLabel(LABEL_REFERRER, last.getLabel(LABEL_NAME));
            } else {
                setLabel(LABEL_REFERRER, new EventName(last).toString());
            }
        }
        setLabel(LABEL_MODULE_1, context.getModule1());
        setLabel(LABEL_MODULE_2, context.getModule2());
        setLabel(LABEL_MODULE_3, context.getModule3());
        setLabel(LABEL_MODULE_4, context.getModule4());
        Map<String, String> contextLabels = context.getContextLabels();
        for (String labelName : contextLabels.keySet()) {
            setLabel(labelName, contextLabels.get(labelName));
        }
        return this;
    }

    protected void afterPrepare(AnalyticsContext context) {
    }

    /**
     * Returns null when the target has no mapping or the name is unmapped. Callers treat null as a
     * signal to skip the label.
     */
    protected String translateLabelKey(String name) {
        Map<String, String> labelMapping = LABEL_MAPPING.get(target);
        return labelMapping != null ? labelMapping.get(name) : null;
    }

    public AnalyticsEvent<Model> with(AnalyticsEvent<?> other) {
        others.add(other);
        return this;
    }

    public Model getModel() {
        return model;
    }

    public boolean isPageView() {
        return isPageView;
    }

    public void setIsPageView(boolean isPageView) {
        this.isPageView = isPageView;
    }

    public String getLabel(String name) {
        String labelKey = translateLabelKey(name);
        return labelKey != null ? labels.get(labelKey) : null;
    }

    protected abstract void onPrepare(AnalyticsContext context);

    /**
     * Does nothing when the name has no mapping for this target or the value is null. A null value
     * never clears a label; use removeLabel for that.
     */
    public void setLabel(String name, String value) {
        String labelKey = translateLabelKey(name);
        if (labelKey != null && value != null) {
            labels.put(labelKey, value);
        }
    }

    public void removeLabel(String name) {
        String labelKey = translateLabelKey(name);
        if (labelKey != null) {
            labels.remove(labelKey);
        }
    }

    /**
     * Returns the live map, not a copy, so callers that change it change this event's labels.
     */
    public Map<String, String> getRawLabels() {
        return labels;
    }

    public void addRawLabel(String key, String value) {
        if (value != null) {
            labels.put(key, value);
        }
    }

    public void removeRawLabel(String key) {
        labels.remove(key);
    }

    public void addRawLabels(Map<String, String> rawLabels) {
        this.addRawLabels(rawLabels, null);
    }

    /**
     * Copies the incoming map first, so removing ignored keys never changes the caller's map. An
     * ignore entry is a logical name and is translated before removal.
     */
    public void addRawLabels(Map<String, String> rawLabels, List<String> ignore) {
        Map<String, String> labels = new HashMap<>(rawLabels);
        if (ignore != null) {
            for (String key : ignore) {
                String labelKey = translateLabelKey(key);
                if (labelKey != null) {
                    labels.remove(labelKey);
                }
            }
        }
        this.labels.putAll(labels);
    }

    protected void setModel(Model model) {
        this.model = model;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setIsHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setIsPush(boolean isPush) {
        this.isPush = isPush;
    }

    public String[] getLevels() {
        return levels;
    }

    public void setLevels(String... levels) {
        this.levels = levels;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Requires a fragment that is currently attached, because its context is read here.
     */
    public final void publish(Fragment fragment) {
        publish(fragment.getContext());
    }
    public final void publish(Context context) {
        // The event is sent 500 ms later on the main thread. Repeated calls post this same
        // instance again, so it runs once per call.
        handler.postDelayed(this, 500);
    }

    void onBeforeSend(Tracker analyticsServiceProvider) {
    }

    @Override
    public final void run() {
        // The bus is created with this event as its source, and "sendAnalyticsEvent" is the topic
        // that the sending side listens for. A failure is passed to Functions.uncheckedException
        // with a description.
        Functions.uncheckedException(() -> {
            EventBus bus = new EventBus(this);
            bus.push("sendAnalyticsEvent", this);
        }, "publish analytics event");
    }

    protected void setRawLabelsFromJson(String json) {
        setRawLabelsFromJson(json, null);
    }

    protected void setRawLabelsFromJson(String json, String path) {
        Functions.uncheckedException(() -> setRawLabelsFromJson(toJsonObject(json), path), "set custom labels from json");
    }

    protected void setRawLabelsFromJson(JsonObject json, String path) {
        setRawLabelsFromJson(json, path, true);
    }

    /**
     * Copies primitive values under a JSON object, or under the sub-object at path, into the raw
     * labels with their keys unchanged. JSON null and the strings "null" and "undefined" count as
     * null. When set is true, a null removes that key; when it is false, nulls are skipped. Arrays
     * and objects are always skipped. Example with set true: {"a":"x","b":null,"c":{"d":1}} stores
     * a=x, removes b and ignores c. A missing path only writes a debug log.
     */
    protected void setRawLabelsFromJson(JsonObject json, String path, boolean set) {
        Functions.uncheckedException(() -> {
            JsonObject result;
            JsonElement jsonElement;
            Boolean isNull;
            if (path != null) {
                result = new JsonAccessor(json).getAsObject(path);
                if (result == null) {
                    if (LogHelper.isEnabled(LogHelper.DEBUG)) {
                        LogHelper.log(AnalyticsEvent.this, LogHelper.DEBUG, "path not found in json object: {0}", path);
                    }
                    return;
                }
            } else {
                result = json;
            }
            for (Map.Entry<String, JsonElement> entry : result.entrySet()) {
                jsonElement = entry.getValue();
                // The getAsString calls run only for primitives. Calling getAsString on an object
                // or array element in Gson would throw.
                isNull = jsonElement.isJsonNull() || (jsonElement.isJsonPrimitive() && "null".equals(jsonElement.getAsString())) || (jsonElement.isJsonPrimitive() && "undefined".equals(jsonElement.getAsString()));
                if (!set && isNull) {
                    continue;
                }
                if (!isNull && !jsonElement.isJsonPrimitive()) {
                    continue;
                }
                if (!isNull) {
                    labels.put(entry.getKey(), jsonElement.getAsString());
                } else {
                    labels.remove(entry.getKey());
                }
            }
        }, "set custom labels from json");
    }

    protected JsonObject toJsonObject(String src) {
        return JsonParser.parseString(src).getAsJsonObject();
    }

    /**
     * Page views are the events that set the module labels in referTo. Returning true asks the
     * sending side to reset modules after the event is sent.
     */
    protected boolean shouldResetModulesAfterSent() {
        return isPageView();
    }

    void onAfterSent(Tracker analyticsServiceProvider) {
        if (this.onSentListener != null) {
            this.onSentListener.onSent(this, analyticsServiceProvider);
        }
    }

    @Override
    public int hashCode() {
        // Levels is an array, so Objects.hash and Objects.equals use array identity for it. Two
        // events count as equal only when they share the same levels array and match in type,
        // labels and title.
        return Objects.hash(getType(), getRawLabels(), getLevels(), getTitle());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj.getClass() != this.getClass()) {
            return false;
        }
        AnalyticsEvent<?> other = (AnalyticsEvent<?>) obj;
        return Objects.equals(getType(), other.getType()) && Objects.equals(getRawLabels(), other.getRawLabels()) && Objects.equals(getLevels(), other.getLevels()) && Objects.equals(getTitle(), other.getTitle());
    }

    @Override
    public String toString() {
        // Labels are copied into a TreeMap so they print sorted by key, which makes log output
        // easy to compare.
        return getClass().getSimpleName() + "[" +
                "target: " + this.target +
                ", title: " + this.title +
                ", isPush: " + this.isPush +
                ", isHidden: " + this.isHidden +
                ", levels: " + Arrays.toString(this.levels) +
                ", labels: " + new TreeMap<>(this.labels) +
                "]";
    }

    @Override
    public final void onEventBusEvent(EventBus.Event event) {
    }

    @Override
    public Object clone() {
        // Shallow copy with a new labels map and a new others list. The clone can add or remove
        // labels and attached events without affecting the original. The model, the attached
        // events themselves, the levels array and the handler stay shared.
        return Functions.checkedException(() -> {
            final AnalyticsEvent<?> clone = (AnalyticsEvent<?>) super.clone();
            clone.labels = new HashMap<>(labels);
            clone.others = new ArrayList<>(others);
            return clone;
        });
    }

    /**
     * Only contexts that implement ActivityLifeCycleSupport are checked. Any other context,
     * including null, gives false.
     */
    private boolean isReferredFromPush(Context context) {
        boolean referredFromPush = false;
        if (context instanceof ActivityLifeCycleSupport) {
            ActivityLifeCycleSupport support = (ActivityLifeCycleSupport) context;
            referredFromPush = support.getLifeCycleHelper().isReferrer(IntentReceiver.class);
        }
        return referredFromPush;
    }

    /**
     * Produces one raw label, under its fixed wire key, from the state of an event during
     * doPrepare. A null target makes it apply to every event.
     */
    public static abstract class DynamicLabel {

        private final String name;
        private final String target;
        private final boolean overwriteExistingLabel;

        public DynamicLabel(String name, String target) {
            this(name, target, false);
        }

        public DynamicLabel(String name, String target, boolean overwriteExistingLabel) {
            this.name = name;
            this.target = target;
            this.overwriteExistingLabel = overwriteExistingLabel;
        }

        /**
         * Without overwrite, an existing value is kept and a generated null changes nothing. With
         * overwrite, a non-null result replaces the current value and a null result removes the
         * label. Example: with overwrite set and the label present, a generated null deletes the
         * label.
         */
        public final void append(AnalyticsEvent<?> event) {
            String contentId = generate(event, name, target);
            if (overwriteExistingLabel || event.getRawLabels().get(name) == null) {
                event.addRawLabel(name, contentId);
            }
            if (overwriteExistingLabel && contentId == null) {
                event.removeRawLabel(name);
            }
        }

        protected abstract String generate(AnalyticsEvent<?> event, String name, String target);
    }

    static class TCContentId extends DynamicLabel {

        TCContentId() {
            super("content_id", TARGET_TAG_COMMANDER);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            // Reuses the normalized "content_title" as the content id, whether it came from
            // onPrepare or from TCContentTitle.
            return event.getRawLabels().get("content_title");
        }
    }

    static class CSContentId extends DynamicLabel {

        CSContentId() {
            super("srg_a_id", TARGET_COMSCORE);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            // Copies the raw "name" label into the comscore "srg_a_id" label.
            return event.getRawLabels().get("name");
        }
    }

    static class TCContentTitle extends DynamicLabel {

        TCContentTitle() {
            super("content_title", TARGET_TAG_COMMANDER);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            // Builds the slug "content_title" from "content_title_pretty", which doPrepare fills
            // from the title by default. A missing pretty title gives null, so no label is added.
            String prettyTitle = event.getRawLabels().get("content_title_pretty");
            return EventName.normalizeTitle(prettyTitle);
        }
    }

    static class TCNavigationPropertyType extends DynamicLabel {

        TCNavigationPropertyType() {
            super("navigation_property_type", TARGET_TAG_COMMANDER);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            return "app";
        }
    }

    static class TCNavigationEnvironment extends DynamicLabel {

        TCNavigationEnvironment() {
            super("navigation_environment", TARGET_TAG_COMMANDER);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            // Reports "preprod" when no current app is available, so "prod" requires a running
            // production app.
            SrfApp srfApp = SrfApp.getCurrent();
            return srfApp != null && srfApp.isProduction() ? "prod" : "preprod";
        }
    }

    static class TCContentPublicationTimeConcatenated extends DynamicLabel {

        TCContentPublicationTimeConcatenated() {
            super("content_publication_time_concatenated", TARGET_TAG_COMMANDER);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            String prettyTitle = event.getRawLabels().get("content_publication_time");
            // Strips every colon, so "14:30" becomes "1430".
            return prettyTitle != null ? prettyTitle.replaceAll(":", "") : null;
        }
    }

    static class TCContentPublicationDateTimeConcatenated extends DynamicLabel {

        TCContentPublicationDateTimeConcatenated() {
            super("content_publication_datetime_concatenated", TARGET_TAG_COMMANDER);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            // Reuses the date and time generators so the format matches the separate labels. Both
            // parts are required: "1.2.3" and "14:30" give "1231430", and a missing part gives
            // null.
            String date = new TCContentPublicationDateConcatenated().generate(event, name, target);
            String time = new TCContentPublicationTimeConcatenated().generate(event, name, target);
            return date != null && time != null ? date + time : null;
        }
    }

    static class TCContentPublicationDateConcatenated extends DynamicLabel {

        TCContentPublicationDateConcatenated() {
            super("content_publication_date_concatenated", TARGET_TAG_COMMANDER);
        }

        @Override
        protected String generate(AnalyticsEvent<?> event, String name, String target) {
            String prettyTitle = event.getRawLabels().get("content_publication_date");
            // The dot is escaped because replaceAll takes a regex, so "1.2.3" becomes "123".
            return prettyTitle != null ? prettyTitle.replaceAll("\\.", "") : null;
        }
    }

    /**
     * Builds a dotted, normalized page name from an event's levels and title, for use as a
     * referrer.
     */
    static class EventName {

        private static final Pattern NORMALIZE_DIACRITICS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        private static final Pattern NORMALIZE_AZ_09_DASHSPACE_PATTERN = Pattern.compile("[^a-z0-9 -]");
        private static final Pattern NORMALIZE_AND_PATTERN = Pattern.compile("[&\\+]");
        private static final Pattern NORMALIZE_DASH_PATTERN = Pattern.compile("[=/\\\\<>()]");

        private final AnalyticsEvent<?> event;

        EventName(AnalyticsEvent<?> event) {
            this.event = event;
        }

        @Override
        public String toString() {
            // Levels are joined with dots, and a null level becomes "-". Example: levels ["News",
            // null] and title "Ski & Snow" give "news.-.ski-and-snow".
            StringBuilder name = new StringBuilder();
            for (String level : event.getLevels()) {
                if (name.length() > 0) {
                    name.append(".");
                }
                if (level == null) {
                    name.append("-");
                } else {
                    name.append(normalizeLevel(level));
                }
            }
            String nameString = name.toString();
            String title = normalizeTitle(event.getTitle());
            // Prevents the title from repeating when the last level already normalizes to it. The
            // check is a plain string suffix test.
            if (title != null && !nameString.endsWith(title)) {
                name.append(".").append(title);
            }
            return name.toString();
        }

        /**
         * Before level normalization, "&" and "+" become "and", and = / \ < > ( ) become dashes.
         * Example: "Ski & Snow" becomes "Ski and Snow", which becomes "ski-and-snow".
         */
        public static String normalizeTitle(String title) {
            String result = null;
            if (title != null) {
                title = title.trim();
                title = NORMALIZE_AND_PATTERN.matcher(title).replaceAll("and");
                title = NORMALIZE_DASH_PATTERN.matcher(title).replaceAll("-");
                result = normalizeLevel(title);
            }
            return result;
        }

        /**
         * Lowercases with the German locale and trims. NFD decomposition splits accented letters
         * so their combining marks can be dropped. Everything outside a-z, 0-9, space and dash is
         * then removed, and spaces become dashes. Example: "Zürich Süd!" becomes "zurich sud",
         * which becomes "zurich-sud".
         */
        public static String normalizeLevel(String src) {
            String result = null;
            if (src != null) {
                result = src.toLowerCase(Locale.GERMAN);
                result = result.trim();
                result = Normalizer.normalize(result, Normalizer.Form.NFD);
                result = NORMALIZE_DIACRITICS_PATTERN.matcher(result).replaceAll("");
                result = NORMALIZE_AZ_09_DASHSPACE_PATTERN.matcher(result).replaceAll("");
                result = result.replace(" ", "-");
            }
            return result;
        }
    }

    /**
     * Called from onAfterSent with the sent event and the tracker that handled it.
     */
    public interface OnSentListener<Model> {

        void onSent(AnalyticsEvent<Model> event, Tracker analyticsServiceProvider);
    }
}
