/*
 * Builds the push-notification settings for a group of sport keys as a tree of Setting objects,
 * narrowed to one subtree when a breadcrumb path is given. A caller configures the builder through
 * its chained setters and then calls build, which returns a Defer that resolves later. On a cache
 * miss, build makes a per-builder enable toggle, an "add" container and per-sport "selected"
 * settings. The container holds a sport, contest and competitor tree fetched from the incident
 * REST API for each sport key, and the "selected" settings are rebuilt from a second, filtered
 * tree. Results sit in one static cache, which is emptied whenever the PUSH settings store reports
 * a change.
 */
package ch.srf.sport.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.helper.ResourceHelper;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.core.util.StringResource;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.config.util.SwissTxtImageWrapper;
import ch.srf.sport.model.push.PushCompetitor;
import ch.srf.sport.model.push.PushConfig;
import ch.srf.sport.model.push.PushContest;
import ch.srf.sport.model.push.PushIncident;
import ch.srf.sport.model.push.PushPair;
import ch.srf.sport.rx.Obtainer;
import ch.srf.sport.rx.function.FilterPushIncident;
import ch.srf.sport.rx.function.FilterPushPair;
import ch.srf.sport.rx.function.MapPushPairImage;
import ch.srf.sport.settings.Setting;
import ch.srf.sport.settings.SettingsStore;
import ch.srf.sport.settings.json.JsonValue;
import ch.srf.sport.settings.json.JsonValueItem;
import ch.srf.sport.settings.persistence.AnalyticsPersister;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Response;

public class PushSettingsBuilder {


    /**
     * Needed before build: compiling the "add" label and looking up "sport_<key>" strings both
     * read it.
     */
    private Context context;
    /**
     * Passed to every incident request; no setter changes it.
     */
    private String language = "de";

    private String name;
    private String[] sportKeys;
    private int sortOffset = 0;
    /**
     * When null, build returns the root list. When set, getSelectedValue reads the sport, contest
     * and competitor filters from it, and build returns only the children found under it.
     */
    private Setting.Path breadcrumb;
    /**
     * Default label, title and description per setting type ("base", "add", "selected", "sport",
     * "contest", "competitor", "incident"); newSettingInstance merges them with any per-call
     * texts.
     */
    private Map<String, TextResource> texts = new HashMap<>();

    /**
     * Shared by all builders; entries are scoped by the builder's name and sport keys.
     */
    private static Cache cache = new Cache();

    /**
     * Turns a key of the form "x>sport:football>contest:sl>competitor:fcb>goal:true" into
     * "football_fcb_goal", the same sport_competitor_incident form that isSelected looks up.
     */
    private static final Setting.KeyTransform TAG_TRANSFORM_COMPETITOR = new Setting.KeyTransform(".*>sport:(.*)>contest:.*>competitor:(.*)>(.*):.*", "$1_$2_$3");
    /**
     * Strips a trailing ":true" or ":false", so "sport:true" becomes "sport".
     */
    private static final Setting.KeyTransform TAG_TRANSFORM_PUSH = new Setting.KeyTransform("(.*):(true|false)", "$1");

    /**
     * Contest keys matching one of these regexes, such as "football/national-teams", get no
     * synthetic "all teams" entry in buildCompetitorSubTree.
     */
    private static final String[] CONTEST_AS_COMPETITOR_BLACKLIST = new String[] { ".*\\/national-teams" };

    static {
        // Runs once, at class load, so that any change in the PUSH store empties the shared cache
        // and the next build fetches again.
        SettingsStore.getInstance("ch.srf.sport.settings.PUSH").setOnChangedListener(cache);
    }

    /**
     * Defaults to true at sort 100, while the toggle from buildPushEnableSetting defaults to
     * false; both write through the same store and transform.
     */
    public static Setting<Boolean> buildSportPush() { //'sport' preference to enable/disable all push notifications from sport content
        Setting<Boolean> setting = new Setting<>("sport",
                "boolean", null,
                new StringResource(R.string.fragment_push_sport_label),
                new StringResource(R.string.fragment_push_sport_description),
                100, true);
        setting.setStore("ch.srf.sport.settings.PUSH", TAG_TRANSFORM_PUSH);
        return setting;
    }

    public PushSettingsBuilder forName(String name) {
        this.name = name;
        return this;
    }
    public PushSettingsBuilder forBreadcrumb(Setting.Path breadcrumb) {
        this.breadcrumb = breadcrumb;
        return this;
    }
    public PushSettingsBuilder forSportKeys(String... sportKeys) {
        this.sportKeys = sportKeys;
        return this;
    }
    public PushSettingsBuilder in(Context context) {
        this.context = context;
        return this;
    }
    public PushSettingsBuilder withSortOffset(int sortOffset) {
        this.sortOffset = sortOffset;
        return this;
    }
    /**
     * A resource id of 0 leaves that slot null, so the type's defaults have no text there; a
     * second call for the same type replaces the first.
     */
    public PushSettingsBuilder withTexts(String type, int label, int title, int description) {
        texts.put(type, new TextResource(label != 0 ? new StringResource(label) : null,
                                         title != 0 ? new StringResource(title) : null,
                                         description != 0 ? new StringResource(description) : null));
        return this;
    }

    /**
     * At the root the list holds the toggle, the add container and the selected settings, each
     * depending on the toggle. With a breadcrumb, children of the add tree that match it win;
     * otherwise the breadcrumb children from the selected branch are returned.
     */
    public Defer<List<Setting>> build() {
        Defer<List<Setting>> d = new Defer<>();

        // An empty cached list counts as a miss, so an empty result is rebuilt on every call.
        List<Setting> settings = cache.getFromCache(getCacheScope(), breadcrumb);

        if (settings != null && !settings.isEmpty()) {
            d.done(settings);
        } else {
            final List<Setting> list = new ArrayList<>();

            // Sorts go toggle, selected, add: with offset 5 they are 105, 205 and 305.
            final Setting<Boolean> push = buildPushEnableSetting(getSort(1));
            if (breadcrumb == null) {
                list.add(push);
            }
            buildAddFavoritesSetting(getSort(3)).then(add -> {
                if (add != null) {
                    // Uses the stored toggle value, or its default of false when none is stored,
                    // so the container stays disabled until push is switched on.
                    add.setDependency(() -> push.getValue() != null ? push.getValue() : push.getDefaultValue());

                    // A breadcrumb that resolves inside the add tree ends the build here, and the
                    // selected branch is skipped.
                    final List<Setting> children = breadcrumb != null ? add.findChildren(breadcrumb) : null;
                    if (children == null || children.isEmpty()) {
                        if (breadcrumb == null) {
                            list.add(add);
                        }
                        buildSelectedValuesSetting(getSort(2)).then(selected -> {
                            if (selected != null) {
                                for (final Setting setting : selected) {
                                    if (breadcrumb == null) {
                                        setting.setDependency(() -> push.getValue() != null ? push.getValue() : push.getDefaultValue());
                                    }
                                    list.add(setting);
                                }
                            }

                            // Stored under the same scope and breadcrumb key used for the lookup
                            // above.
                            cache.putToCache(getCacheScope(), list, breadcrumb);
                            d.done(list);
                        });
                    } else {
                        list.addAll(children);

                        cache.putToCache(getCacheScope(), list, breadcrumb);
                        d.done(list);
                    }
                } else {
                    // No sport produced a subtree, so the list holds only the toggle at the root,
                    // or nothing under a breadcrumb.
                    cache.putToCache(getCacheScope(), list, breadcrumb);
                    d.done(list);
                }
            });
        }

        return d;
    }

    /**
     * Keyed by the builder's name and typed "base", so it picks up the texts registered for
     * "base".
     */
    private Setting<Boolean> buildPushEnableSetting(final int sort) {
        final Setting<Boolean> setting = newSettingInstance("base", name, "boolean", sort, Boolean.FALSE);
        setting.setStore("ch.srf.sport.settings.PUSH", TAG_TRANSFORM_PUSH);
        return setting;
    }

    /**
     * Resolves, per sport, a "selected" setting whose default json lists the competitors collected
     * from the tree built with inclSelectedSportsOnly set. Sports without any collected competitor
     * are left out, and the result is null when no tree was built.
     */
    private Defer<List<Setting>> buildSelectedValuesSetting(final int sort) {
        final Defer<List<Setting>> d = new Defer<>();

        buildSportTree(true).then(tree -> {
            if (tree != null) {
                final List<Setting> selected = new ArrayList<>();

                // Collects the children under "sport:.*", the path element buildPathElement makes
                // for a null value.
                final List<Setting> tmp = tree.findChildren(new Setting.Path(new String[] { buildPathElement("sport", null) }));

                for (final JsonValueItem sport : getSports()) {
                    final Set<JsonValueItem> selectedCompetitors = new HashSet<>();

                    // Path elements are name + "/selected", "sport:<key>", "contest:.*" and
                    // "competitor"; the sport's display name becomes the title.
                    final Setting<String> setting = newSettingInstance("selected", new Setting.Path(new String[] { name + "/selected", buildPathElement("sport", sport.getKey()), buildPathElement("contest", null), "competitor" }).toString(), "json", sort, null, new TextResource(null, new StringResource(sport.getName()), null));

                    for (final Setting<String> child : tmp) {
                        if (!"json".equals(child.getType())) {
                            continue;
                        }

                        final JsonValue value = child.getJsonValue();
                        // The first json item of a child decides, by key prefix, which sport the
                        // child belongs to; a child whose json has no values is skipped.
                        final JsonValueItem competitor = value.getValues() != null && value.getValues().size() > 0 ? value.getValues().get(0) : null;
                        if (competitor != null && competitor.getKey().startsWith(sport.getKey())) {
                            // Competitor values from every json child under "contest:.*" are
                            // pooled into one set.
                            final List<Setting> selectedContests = child.findChildren(new Setting.Path(new String[] { buildPathElement("contest", null) }));
                            for (final Setting<String> selectedContest : selectedContests) {
                                if (!"json".equals(selectedContest.getType())) {
                                    continue;
                                }

                                final JsonValue selectedValue = selectedContest.getJsonValue();
                                if (selectedValue != null) {
                                    selectedCompetitors.addAll(selectedValue.getValues());
                                }
                            }
                            // Gives the sport setting the competitor settings, so the breadcrumb
                            // search below can reach them; this is called again for each matching
                            // child.
                            setting.setChildren(child.findChildren(new Setting.Path(new String[] { buildPathElement("contest", null), buildPathElement("competitor", null) })));
                        }
                    }

                    if (selectedCompetitors.size() > 0) {
                        final List<JsonValueItem> list = new ArrayList<>(selectedCompetitors);

                        // Items whose key contains one of the builder's sport keys come first,
                        // then all items go by name: with sport key "football", "football/fcb"
                        // sorts before "national/sui" whatever their names.
                        Collections.sort(list, (JsonValueItem lhs, JsonValueItem rhs) -> {
                            boolean lContainsKey = containsSportKey(lhs.getKey());
                            boolean rContainsKey = containsSportKey(rhs.getKey());

                            if (lContainsKey && !rContainsKey) {
                                return -1;
                            } else if (!lContainsKey && rContainsKey) {
                                return 1;
                            }

                            return lhs.getName().compareTo(rhs.getName());
                        });

                        // The selected part comes from the breadcrumb's competitor element: null
                        // at the root, "" when the breadcrumb has none.
                        setting.setDefaultValue(JsonValue.build(getSelectedValue("competitor"), list).toString());

                        selected.add(setting);
                    }

                    // The first sport whose setting contains the breadcrumb ends the loop and
                    // resolves with just those children, even when the sport collected no
                    // competitors.
                    if (breadcrumb != null) {
                        final List<Setting> children = setting.findChildren(breadcrumb);
                        if (children != null && !children.isEmpty()) {
                            d.done(children);
                            return;
                        }
                    }
                }

                d.done(selected);
            } else {
                d.done(null);
            }
        });

        return d;
    }

    /**
     * Plain substring test: "ski" matches any key that contains "ski".
     */
    private boolean containsSportKey(final String key) {
        for (final String sportKey : sportKeys) {
            if (key.contains(sportKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates a json container with a single "add" item, labelled from the "add" texts or else the
     * literal "add". The setting's own label is cleared and the fetched sport tree becomes its
     * child. Resolves null when no tree was built.
     */
    private Defer<Setting> buildAddFavoritesSetting(final int sort) {
        final TextResource texts = this.texts.get("add");
        final StringResource label = texts != null && texts.label != null ? texts.label : new StringResource("add");

        final Setting<String> container = newSettingInstance("add", name + "/add", "json", sort, JsonValue.build("add", new JsonValueItem[] { new JsonValueItem("add", label.compile(context)) }).toString());
        container.setLabel(null);

        final Defer<Setting> d = new Defer<>();

        buildSportTree(false).then(tree -> {
            if (tree != null) {
                container.addChild(tree);

                d.done(container);
            } else {
                d.done(null);
            }
        });

        return d;
    }

    /**
     * Fires one incident request per sport key that matches the breadcrumb's sport filter. The
     * deferred resolves once every request has completed, and the tree is null when no sport
     * produced a contest subtree.
     */
    private Defer<Setting> buildSportTree(final boolean inclSelectedSportsOnly) {
        final ConfigManager configMgr = SrfSportApplication.getSportApi().getConfigManager();

        final Defer<Setting> d = new Defer<>();
        final List o = new ArrayList<>();

        // Null at the root and "" for a breadcrumb without a sport element; both let every key
        // through. Any other value is used as a regex over whole keys.
        final String selected = getSelectedValue("sport");

        // Lists every sport of the builder, with the breadcrumb's sport as the selected one;
        // contest subtrees are added to it as responses arrive.
        final Setting<String> sport = newSettingInstance("sport", "sport", "json", 1, JsonValue.build(selected, getSports()).toString());

        for (final String key : sportKeys) {
            if (TextUtils.isEmpty(selected) || key.matches(selected)) {
                o.add(new Pair<>(
                        Obtainer.<PushConfig>newInstance(ignore -> d.done(sport.getChildCount() > 0 ? sport : null),
                                ex -> {
                                    LogHelper.log(this, LogHelper.ERROR, "error on request push config for \"{0}\"", key);

                                    d.done();
                                },
                                c -> {
                                    // Records each incident key against the sport key for
                                    // analytics before the contest subtree is built.
                                    for (final PushIncident i : c.getIncidents()) {
                                        AnalyticsPersister.addSportPushIncidents(key, i.getKey());
                                    }

                                    final Setting<String> tree = buildContestSubTree(key, c.getContests(), c.getIncidents(), inclSelectedSportsOnly);
                                    if (tree != null) {
                                        sport.addChild(tree);
                                    }
                                }),
                        SrfSportApplication.getSportApi().getSwissTxtPushRestApi().getIncidents(key, language)
                                .map(Response::body)
                                .map(new FilterPushIncident())
                                .map(new FilterPushPair(inclSelectedSportsOnly))
                                .map(new MapPushPairImage(configMgr.getSwissTxtImageWrapper()))));
            }
        }

        // All requests are subscribed together once the list is complete.
        Obtainer.subscribe(o);

        return d;
    }

    /**
     * Keeps contests whose key both matches the breadcrumb's contest filter and starts with the
     * sport key, and pools their competitors. Builds the competitor subtree from these and wraps
     * it in a "contest" setting titled by the "sport_<key>" string.
     */
    private Setting buildContestSubTree(final String sportKey, final List<PushContest> contests, final List<PushIncident> incidents, final boolean inclSelectedSportsOnly) {
        final String selected = getSelectedValue("contest");

        final List<PushContest> filtered = new ArrayList<>();
        final List<PushCompetitor> allCompetitors = new ArrayList<>();

        for (int j = 0; j < contests.size(); j++) {
            final PushContest contest = contests.get(j);
            if ((TextUtils.isEmpty(selected) || contest.getKey().matches(selected)) && contest.getKey().startsWith(sportKey)) {
                filtered.add(contest);

                allCompetitors.addAll(contest.getCompetitors());
            }
        }

        final Pair<Setting, List<PushPair>> subTree = buildCompetitorSubTree(filtered, allCompetitors, incidents, inclSelectedSportsOnly, false);

        // Includes the synthetic "all teams" entries, which are therefore searchable too.
        for (final PushPair p : subTree.second) {
            p.setSearchable(Boolean.TRUE);
        }

        // Starts from every contest, not only the filtered ones, then appends the competitor-level
        // pairs.
        final List<PushPair> list = new ArrayList<>(contests); //NOTE: create a copy to be manipulated
        list.addAll(subTree.second);

        final Setting contest;
        if (subTree.first != null) {
            final String s = JsonValue.build(selected, list).toString();

            final ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);

            contest = newSettingInstance("contest", "contest", "json", 10, s, new TextResource(null, new StringResource(resourceHelper.getString("sport_" + sportKey)), null));
            contest.addChild(subTree.first);
        } else {
            contest = null;
        }

        return contest;
    }

    /**
     * Synthetic "all teams" contests come first, then the competitors. Under the json setting sit
     * a header and one boolean per incident, stored via TAG_TRANSFORM_COMPETITOR. With
     * inclSelectedSportsOnly, a contest gets a synthetic entry only when isSelected finds an
     * enabled incident for it.
     */
    private Pair<Setting, List<PushPair>> buildCompetitorSubTree(final List<PushContest> contests, final List<PushCompetitor> competitors, final List<PushIncident> incidents, final boolean inclSelectedSportsOnly, boolean searchable) {
        final List<PushPair> list = new ArrayList<>(competitors);

        for (final PushContest contest : contests) {
            if (!inclSelectedSportsOnly || isSelected(contest, contest, incidents)) {
                if (!shouldAddContestAsCompetitor(contest)) {
                    // Copies the key, image and competitors; the name is the contest name put into
                    // contest_all_teams_pattern.
                    final PushContest imaginaryContest = new PushContest();
                    imaginaryContest.setCompetitors(contest.getCompetitors());

                    imaginaryContest.setKey(contest.getKey());
                    imaginaryContest.setName(new StringResource(R.string.contest_all_teams_pattern, contest.getName()).compile(context));
                    imaginaryContest.setImage(contest.getImage());

                    // Each one is inserted at index 0, so these entries end up in reverse contest
                    // order ahead of all competitors.
                    list.add(0, imaginaryContest);
                }
            }
        }

        final Setting competitor = newSettingInstance("competitor", "competitor", "json", 10, JsonValue.build(getSelectedValue("competitor"), list).toString());
        competitor.addChild(buildHeader(competitor));

        for (int i = 0; i < incidents.size(); i++) {
            final PushIncident incident = incidents.get(i);
            // Incident sorts follow list order: 0, 10, 20.
            final Setting m = newSettingInstance("incident", incident.getKey(), "boolean", i * 10, Boolean.FALSE, new TextResource(new StringResource(incident.getName())));
            m.setStore("ch.srf.sport.settings.PUSH", TAG_TRANSFORM_COMPETITOR);

            competitor.addChild(m);
        }

        return Pair.create(competitor, list);
    }


    /**
     * Builds a "string" header from the selected json item (key, name, image), or from the raw
     * selected string when no item matches. Returns null when the setting has no json value.
     */
    private Setting buildHeader(Setting setting) {
        final JsonValue value = setting.getJsonValue();

        final Setting s;
        if (value != null) {
            final JsonValueItem item = value.findSelectedItem();
            if (item != null) {
                s = newSettingInstance(item.getKey(), item.getKey(), "string", 0, null, new TextResource(new StringResource(item.getName())));
                s.setImageUrl(item.getImage());
            } else {
                s = newSettingInstance(value.getSelected(), value.getSelected(), "string", 0, null, new TextResource(new StringResource(value.getSelected())));
            }
        } else {
            s = null;
        }

        return s;
    }

    /**
     * One item per sport key, in key order, named by the "sport_<key>" string and showing the
     * sport icon from the image wrapper.
     */
    private List<JsonValueItem> getSports() {
        final SwissTxtImageWrapper s = SrfSportApplication.getSportApi().getConfigManager().getSwissTxtImageWrapper();
        final ResourceHelper resourceHelper = ContextUtil.getResourceHelper(context);

        final List<JsonValueItem> l = new ArrayList<>();
        for (final String key : sportKeys) {
            l.add(new JsonValueItem(key, resourceHelper.getString("sport_" + key), s.getSportIconUrl(key)));
        }

        return l;
    }

    private <T> Setting<T> newSettingInstance(final String type, final String key, final String valueType, final int sort, final T value) {
        return newSettingInstance(type, key, valueType, sort, value, texts.get(type));
    }

    /**
     * Starts from the type's registered texts and overrides each slot only where the passed texts
     * are non-null. For example, defaults label L and title T with a passed title "Football" give
     * label L and title "Football".
     */
    private <T> Setting<T> newSettingInstance(final String type, final String key, final String valueType, final int sort, final T value, final TextResource texts) {
        final TextResource t = this.texts.get(type);
        StringResource label = null;
        StringResource title = null;
        StringResource description = null;
        if (t != null) {
            label = t.label;
            title = t.title;
            description = t.description;
        }
        if (texts != null) {
            if (texts.label != null) {
                label = texts.label;
            }
            if (texts.title != null) {
                title = texts.title;
            }
            if (texts.description != null) {
                description = texts.description;
            }
        }

        return new Setting<>(key, valueType, title, label, description, sort, value);
    }

    /**
     * Offset 50 with i 2 gives 250.
     */
    private int getSort(final int i) {
        return sortOffset + i * 100;
    }

    /**
     * Name "fav" with keys football and ski gives "fav|[football, ski]|"; the cache appends the
     * breadcrumb, or "*" for the root.
     */
    private String getCacheScope() {
        return name + "|" + Arrays.toString(sportKeys) + "|";
    }

    /**
     * A null value gives the regex wildcard: "contest:.*", against "sport:ski" for value "ski".
     */
    private String buildPathElement(final String key, final Object value) {
        final StringBuilder sb = new StringBuilder();

        sb.append(key);
        sb.append(":");
        if (value != null) {
            sb.append(value);
        } else {
            sb.append(".*");
        }

        return sb.toString();
    }

    /**
     * Returns null without a breadcrumb, the value of the first element with that name, or "" when
     * none has it; callers treat null and "" alike as "no filter".
     */
    private String getSelectedValue(final String key) {
        if (breadcrumb == null) {
            return null;
        }

        final Setting.Path path = new Setting.Path(breadcrumb.toString());

        for (int i = 0; i < path.getLength(); i++) {
            if (path.getElementNameAt(i).equals(key)) {
                return path.getElementValueAt(i);
            }
        }

        return "";
    }

    /**
     * Uses the part of the sport key before the first "/", so "football/superleague" gives
     * "football". Then it looks up "football_<pair key>_<incident key>" for each incident and
     * returns true on the first stored true.
     */
    public static boolean isSelected(final PushContest sport, final PushPair contest, final List<PushIncident> incidents) {
        final String sportKey = sport.getKey().split("/")[0];
        final SettingsStore store = SettingsStore.getInstance("ch.srf.sport.settings.PUSH");

        for (final PushIncident incident : incidents) {
            final Pair<String, Boolean> p = store.getBool(MessageFormat.format("{0}_{1}_{2}", sportKey, contest.getKey(), incident.getKey()));
            if (p != null && p.second) {
                return true;
            }
        }

        return false;
    }

    private boolean shouldAddContestAsCompetitor(final PushContest contest) {
        for (final String pattern : CONTEST_AS_COMPETITOR_BLACKLIST) {
            // String.matches needs the whole key to fit the pattern.
            if (contest.getKey().matches(pattern)) {
                return true;
            }
        }

        return false;
    }

    /**
     * One instance shared by all builders; any change in the PUSH store clears every entry.
     */
    static class Cache implements SettingsStore.OnChangedListener {


        /**
         * Keyed by builder scope plus breadcrumb string, with "*" for the root list.
         */
        private Map<String, Pair<Setting.Path, List<Setting>>> entries = new HashMap<>();

        /**
         * Clears all scopes, not only the one that changed.
         */
        @Override
        public void onChanged(SettingsStore store) {
            entries.clear();
        }

        /**
         * Lookup and store build the same key: scope plus the breadcrumb string, or "*" for the
         * root.
         */
        public List<Setting> getFromCache(final String scope, final Setting.Path breadcrumb) {
            final Pair<Setting.Path, List<Setting>> p = entries.get(scope + (breadcrumb != null ? breadcrumb.toString() : "*"));
            return p != null ? p.second : null;
        }

        public void putToCache(final String scope, final List<Setting> settings, final Setting.Path breadcrumb) {
            entries.put(scope + (breadcrumb != null ? breadcrumb.toString() : "*"), new Pair<>(breadcrumb, settings));
        }
    }

    /**
     * Text slots for one setting type; a null slot means that text is not set.
     */
    static class TextResource {


        StringResource label;
        StringResource title;
        StringResource description;

        public TextResource(StringResource label) {
            this(label, null, null);
        }
        public TextResource(StringResource label, StringResource title, StringResource description) {
            this.label = label;
            this.title = title;
            this.description = description;
        }
    }
}
