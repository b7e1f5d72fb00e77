/*
 * Loads the app's remote configuration from Firebase Remote Config, parses the JSON for the
 * current environment into a ConfigurationModel and resolves base-URL placeholders inside it. It
 * then serves URLs, menus, sport templates and update hints from that model. It also keeps small
 * pieces of device state in one SharedPreferences file: push-card decline logic,
 * foreground/background timestamps, the cached imprint and named settings stores.
 * loadConfiguration must finish with true before the getters that read the parsed model are
 * called, because they dereference it directly. hasConfiguration tells whether that has happened.
 */
package ch.srf.sport.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import ch.srf.android.basic.Optional;
import ch.srf.android.core.defer.Defer;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.ArrayUtils;
import ch.srf.android.core.util.Environment;
import ch.srf.android.eco.SrfApp;
import ch.srf.sport.Constants;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.config.gsonadapter.BaseUrlConfigModelAdapter;
import ch.srf.sport.config.gsonadapter.UrlConfigModelAdapter;
import ch.srf.sport.config.mapper.ColumnViewModelMapper;
import ch.srf.sport.config.mapper.ColumnsViewModelMapper;
import ch.srf.sport.config.mapper.MenuItemViewModelMapper;
import ch.srf.sport.config.mapper.MenuItemsViewModelMapper;
import ch.srf.sport.config.model.AppUpdateAndroidModel;
import ch.srf.sport.config.model.BaseUrlConfigModel;
import ch.srf.sport.config.model.ColumnModel;
import ch.srf.sport.config.model.ConfigurationModel;
import ch.srf.sport.config.model.IsLetterboxInStandaloneModeModel;
import ch.srf.sport.config.model.MainMenuItemModel;
import ch.srf.sport.config.model.MenuUrlMappingModel;
import ch.srf.sport.config.model.SportTemplateModel;
import ch.srf.sport.config.model.UrlConfigModel;
import ch.srf.sport.config.util.SwissTxtImageWrapper;
import ch.srf.sport.config.util.ValueInterpolator;
import ch.srf.sport.model.AppUpdate;
import ch.srf.sport.model.BaseUrlType;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.IsLetterboxInStandaloneMode;
import ch.srf.sport.model.MenuItem;
import ch.srf.sport.model.PersistentSettingsStore;
import ch.srf.sport.model.UpdateType;
import ch.srf.sport.model.UrlConfigType;
import ch.srf.sport.model.UrlRewrite;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Configuration manager, provides app configuration through RemoteConfig.
 */

public class ConfigManager {

    private final Pattern REGEX_TO_FIND_BASE_URL_INSIDE_URL_CONFIG = Pattern.compile("(\\{\\@)([A-z]*)(\\})");
    private final Pattern REGEX_TO_FIND_URL_INSIDE_CURLY_BRACES = Pattern.compile("(?<=\\@)([^\\}]+)(?=\\})");
    /**
     * Holds null until the first successful load, then the mappings from the configuration, or an
     * empty list when it has none.
     */
    private final MutableStateFlow<List<MenuUrlMappingModel>> menuUrlMappingModels;
    private final FirebaseRemoteConfig firebaseRemoteConfig;
    private final SharedPreferences sharedPreferences;
    /**
     * Empty until a load succeeds; each successful load replaces it.
     */
    private Optional<AppUpdate> appUpdateOpt = Optional.Companion.empty();
    private Optional<IsLetterboxInStandaloneMode> isLetterboxInStandaloneModeOpt = Optional.Companion.empty();

    /**
     * Null until a non-null model is parsed; most getters below call it without a check and throw
     * NullPointerException before that.
     */
    private ConfigurationModel appConfiguration;
    /**
     * The four mappers form a chain: the menu-items mapper delegates to the menu-item mapper, then
     * the columns mapper, then the column mapper.
     */
    private final ColumnViewModelMapper columnViewModelMapper = new ColumnViewModelMapper();
    private final ColumnsViewModelMapper columnsViewModelMapper = new ColumnsViewModelMapper(columnViewModelMapper);
    private final MenuItemViewModelMapper menuItemViewModelMapper = new MenuItemViewModelMapper(columnsViewModelMapper);
    private final MenuItemsViewModelMapper menuItemsViewModelMapper = new MenuItemsViewModelMapper(menuItemViewModelMapper);

    public ConfigManager(Context context) {
        // The cast picks the list type for the null initial value, which marks "not loaded yet"
        // for collectors.
        menuUrlMappingModels = StateFlowKt.MutableStateFlow((List<MenuUrlMappingModel>) null);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());

        // Every persistent flag, counter and stored string in this class lives in this one private
        // preferences file.
        sharedPreferences = context.getSharedPreferences("ch.srf.sport.sport.new_prefs", Context.MODE_PRIVATE);
    }

    public boolean hasConfiguration() {
        return appConfiguration != null;
    }

    /**
     * Chains fetch and then activate, and resolves the returned Defer true only when the
     * environment's JSON is non-empty and parsing plus the derived state all succeed; otherwise it
     * resolves false.
     */
    public Defer<Boolean> loadConfiguration(Environment env) {
        String configName = envToConfigName(env);
        LogHelper.log(this, LogHelper.DEBUG, "Fetch configuration [" + configName + "]");
        // Production, or no current app, caches fetched values for 3600 seconds (one hour); other
        // builds use 0, so each load asks the server again.
        int cacheExpirationInSeconds = (SrfApp.getCurrent() == null || SrfApp.getCurrent().isProduction()) ? 3600 : 0;

        Defer<Boolean> action = new Defer<>();
        DeferAdapter.of(firebaseRemoteConfig.fetch(cacheExpirationInSeconds))
                .then((fetchResult) -> DeferAdapter.of(firebaseRemoteConfig.activate())
                        .then((activateResult) -> {
                            LogHelper.log(this, LogHelper.INFO, "Loading configuration [" + configName + "] success (updated: " + activateResult + ")");
                            try {
                                // Reads the value after activation, so it reflects what this fetch
                                // just activated.
                                String rawModelJson = firebaseRemoteConfig.getString(configName);
                                if (TextUtils.isEmpty(rawModelJson)) {
                                    LogHelper.log(this, LogHelper.ERROR, "Loaded configuration [" + configName + "] is empty!");
                                    action.done(false);
                                } else {
                                    LogHelper.log(this, LogHelper.INFO, "Set valid configuration [" + configName + "].");
                                    setConfiguration(rawModelJson);
                                    // Runs after setConfiguration, so the APIs start with the
                                    // model and base URLs that were just replaced.
                                    SrfSportApplication.getSportApi().initApis();
                                    // toAppUpdate dereferences nested models; if they are missing
                                    // it throws into the catch below, which resolves false even
                                    // though appConfiguration was already replaced.
                                    this.appUpdateOpt = Optional.Companion.of(toAppUpdate(this.appConfiguration.getAppUpdateAndroidModel()));
                                    this.isLetterboxInStandaloneModeOpt = Optional.Companion.ofNullable(toIsLetterboxInStandaloneMode(this.appConfiguration.isLetterboxInStandaloneModeModel()));

                                    // The Defer is resolved before the mapping flow is updated, so
                                    // code that reacts to it at once may still see the old
                                    // mappings.
                                    action.done(true);
                                    if (appConfiguration.getMenuUrlMappings() != null) {
                                        this.menuUrlMappingModels.setValue(appConfiguration.getMenuUrlMappings());
                                    } else {
                                        this.menuUrlMappingModels.setValue(new ArrayList<>());
                                    }
                                }
                            } catch (Throwable t) {
                                LogHelper.log(this, LogHelper.ERROR, "Error while initialize configuration [" + configName + "] after loaded: " + t.getMessage(), t);
                                action.done(false);
                            }
                        }));
        return action;
    }

    /**
     * Returns null for a type with no entry in the configured base-URL map.
     */
    public String getBaseUrl(final BaseUrlType baseUrlType) {
        final Map<String, String> baseUrlsMap = appConfiguration.getBaseUrlConfigModel().getBaseUrls();
        if (baseUrlsMap.containsKey(baseUrlType.getStringValue())) {
            return baseUrlsMap.get(baseUrlType.getStringValue());
        } else {
            return null;
        }
    }

    /**
     * Returns the raw template for the key, or null when the configuration has no such entry.
     */
    private String getUrlConfig(final UrlConfigType urlConfig) {
        final Map<String, String> urlConfigsMap = appConfiguration.getUrlConfigModel().getUrlConfig();
        if (urlConfigsMap.containsKey(urlConfig.getStringValue())) {
            return urlConfigsMap.get(urlConfig.getStringValue());
        } else {
            return null;
        }
    }

    @SafeVarargs
    public final String getUrlConfigWithParameter(
            final UrlConfigType urlConfig,
            Pair<String, Object>... pairs) {
        // Hands the raw template and the name/value pairs to ValueInterpolator, which produces the
        // final URL.
        return ValueInterpolator.of(getUrlConfig(urlConfig)).interpolate(pairs);
    }

    public String getUrlConfigWithParameter(
            final UrlConfigType urlConfig,
            List<Pair<String, String>> namedValues) {
        return ValueInterpolator.of(getUrlConfig(urlConfig)).interpolate(namedValues);
    }

    /**
     * Builds a fresh mutable list on each call; getMenuItem relies on this when it appends the
     * "more" items.
     */
    public List<MenuItem> getMainMenuItems() {
        return toMainMenuItems(appConfiguration.getMainMenuItemModels());
    }

    public StateFlow<List<MenuUrlMappingModel>> getMenuUrlMappings() {
        return this.menuUrlMappingModels;
    }

    public List<MenuItem> getMoreMenuItems() {
        return toMainMenuItems(appConfiguration.getMoreMenuItemModels());
    }

    /**
     * Matches keys case-insensitively and has no break, so when a key occurs more than once the
     * last match wins, and "more" items come last. A null key throws.
     */
    public Optional<MenuItem> getMenuItem(final String menuItemKey) {
        List<MenuItem> allMenuItems = getMainMenuItems();
        allMenuItems.addAll(getMoreMenuItems());

        MenuItem result = null;
        for (MenuItem menuItem : allMenuItems) {
            if (menuItemKey.equalsIgnoreCase(menuItem.getKey())) {
                result = menuItem;
            }
        }
        return Optional.Companion.ofNullable(result);
    }

    /**
     * Looks only at the "more" menu; stops at the first case-insensitive match.
     */
    public boolean isMoreMenuItem(final String menuItemKey) {
        List<MenuItem> moreMenuItems = getMoreMenuItems();
        boolean result = false;
        for (MenuItem menuItem : moreMenuItems) {
            if (menuItemKey.equalsIgnoreCase(menuItem.getKey())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Falls back to "SRF2" when no template has this name or the template has no channel ids.
     */
    public String getSportTemplateChannels(final String templateName) {
        Optional<SportTemplateModel> optional = appConfiguration.findSportTemplate(templateName);
        if (optional.isPresent() && optional.get().getChannelIds() != null) {
            return optional.get().getChannelIds();
        }
        return "SRF2";
    }

    /**
     * Returns an empty list when no template matches; each column is mapped with the single column
     * mapper.
     */
    public List<Column> getSportTemplateColumns(final String templateName) {
        final List<Column> result = new ArrayList<>();
        appConfiguration.findSportTemplate(templateName).ifPresent(sportTemplateModel -> {
            for (ColumnModel columnModel : sportTemplateModel.getColumnModels()) {
                result.add(columnViewModelMapper.mapToView(columnModel));
            }
        });
        return result;
    }

    public int getLiveStreamsTimeWindow() {
        return appConfiguration.getLiveStreamsTimeWindow();
    }

    /**
     * apply() writes asynchronously, but later reads from the same SharedPreferences instance
     * already see the new value.
     */
    public boolean isPushConfigured() {
        return sharedPreferences.getBoolean("pushConfigured", false);
    }

    public void setPushConfigured(boolean configured) {
        sharedPreferences.edit().putBoolean("pushConfigured", configured).apply();
    }

    /**
     * Arrays.asList gives a fixed-size view of the array, so callers cannot add or remove entries.
     */
    public List<UrlRewrite> getUrlRewrites() {
        final UrlRewrite[] urlRewrites = appConfiguration.getUrlRewrites();
        return urlRewrites != null ? Arrays.asList(urlRewrites) : Collections.emptyList();
    }

    private boolean getWasAppInForeground() {
        return sharedPreferences.getBoolean("appForeground", false);
    }

    /**
     * Going to the background also records the current time; returning to the foreground leaves
     * the old timestamp in place.
     */
    public void setWasAppInForeground(boolean value) {
        sharedPreferences.edit().putBoolean("appForeground", value).apply();

        if (!value) {
            setAppInBackgroundTimestamp(DateTime.now().getMillis());
        }
    }

    private long getAppInBackgroundTimeStamp() {
        return sharedPreferences.getLong("appBackgroundTimestamp", 0L);
    }

    private void setAppInBackgroundTimestamp(long milliSeconds) {
        sharedPreferences.edit().putLong("appBackgroundTimestamp", milliSeconds).apply();
    }

    /**
     * True only when the last recorded state was background, a timestamp exists and at least 5
     * whole minutes have passed. Backgrounded at T: at T+299999 ms toMinutes truncates to 4, so
     * false; at T+300000 ms it is 5, so true.
     */
    public boolean getShouldRefreshOnEnterForeground() {
        boolean value = false;

        boolean wasInForeground = getWasAppInForeground();
        if (!wasInForeground) {
            long previousTimestamp = getAppInBackgroundTimeStamp();
            if (previousTimestamp > 0) {
                // Epoch milliseconds do not depend on the time zone, so this is comparable with
                // the DateTime.now() value stored earlier.
                long currentTimestamp = new DateTime(DateTimeZone.forID("Europe/Zurich")).getMillis();
                long minutesPassed = TimeUnit.MILLISECONDS.toMinutes(currentTimestamp - previousTimestamp);
                if (minutesPassed >= 5) {
                    value = true;
                }
            }
        }
        return value;
    }

    /** The last imprint page that loaded, kept to be shown offline. */
    public Optional<String> getImprint() {
        return Optional.Companion.ofNullable(sharedPreferences.getString("imprint", null));
    }

    public void saveImprint(String content) {
        sharedPreferences.edit().putString("imprint", content).apply();
    }

    /**
     * Each key holds a JSON array of stores; returns the first entry whose name equals configName,
     * or empty when the key is unset or nothing matches.
     */
    public Optional<PersistentSettingsStore> getSettingsStore(String configName, String dataType) {
        String key = Constants.Config.createStoreKey(configName, dataType);
        String jsonArray = sharedPreferences.getString(key, "");
        if (jsonArray.isEmpty()) {
            return Optional.Companion.empty();
        }
        Type listType = new TypeToken<ArrayList<PersistentSettingsStore>>() {
        }.getType();
        List<PersistentSettingsStore> config = new Gson().fromJson(jsonArray, listType);
        for (PersistentSettingsStore persistentSettingsStore : config) {
            if (configName.equals(persistentSettingsStore.getName())) {
                return Optional.Companion.of(persistentSettingsStore);
            }
        }
        return Optional.Companion.empty();
    }

    /**
     * Rewrites the array under the key built from the setting's name and datatype. Any entry with
     * the same name is dropped, and the new one goes at the end.
     */
    public void setSettingsStore(PersistentSettingsStore setting) {
        String key = Constants.Config.createStoreKey(setting.getName(), setting.getDatatype());
        String jsonArray = sharedPreferences.getString(key, "");
        List<PersistentSettingsStore> config = new ArrayList<>();
        Type listType = new TypeToken<ArrayList<PersistentSettingsStore>>() {
        }.getType();
        if (!jsonArray.isEmpty()) {
            List<PersistentSettingsStore> stored = new Gson().fromJson(jsonArray, listType);
            // keep every stored entry except the one being replaced
            for (PersistentSettingsStore persistentSettingsStore : stored) {
                if (!setting.getName().equals(persistentSettingsStore.getName())) {
                    config.add(persistentSettingsStore);
                }
            }
        }
        config.add(setting);
        String json = new Gson().toJson(config);
        // The whole list is written back as one JSON string under the same key.
        sharedPreferences.edit().putString(key, json).apply();
    }

    private long getNumberOfLaterClickedOnPushCard() {
        return sharedPreferences.getLong("pushCardDeclinedCounter", 0L);
    }

    /**
     * Never shows the card once push was activated. It shows the card if it was never declined;
     * otherwise enough app starts must have passed since the last decline. Declined once at start
     * count 10, current count 16: 16 − 10 = 6 ≥ 6, so it shows.
     */
    public boolean getShouldShowPushCard() {
        boolean shouldShowPushCard = false;
        boolean wasOrIsPushActivated = wasOrIsPushActivated();
        long sinceLastTimeLaterClickedOnPushCard = getSinceLastTimeLaterClickedOnPushCard();
        long numberOfLaterClickedOnPushCard = getNumberOfLaterClickedOnPushCard();

        if (!wasOrIsPushActivated) {
            if (numberOfLaterClickedOnPushCard == 0) {
                shouldShowPushCard = true;
            } else if (mapNumberOfLaterClickedToAppStartsNeededToShowPushCardAgain(numberOfLaterClickedOnPushCard) <= sinceLastTimeLaterClickedOnPushCard) {
                shouldShowPushCard = true;
            }
        }
        return shouldShowPushCard;
    }

    public void setPushActivated() {
        sharedPreferences.edit().putBoolean("pushActivated", true).apply();
    }

    /**
     * Read-then-write of the counter; getSinceLastTimeLaterClickedOnPushCard measures time in
     * these increments.
     */
    public void incrementAppStartCounter() {
        long value = sharedPreferences.getLong("appStartCounter", 0L);
        sharedPreferences.edit().putLong("appStartCounter", value + 1).apply();
    }

    /**
     * Both counters default to 0, so with no decline recorded this is simply the total number of
     * app starts.
     */
    private long getSinceLastTimeLaterClickedOnPushCard() {
        long onLaterClickedAppStartCounter = sharedPreferences.getLong("pushCardLastTimeDeclineClicked", 0L);
        long currentLaterClickedAppStartCounter = sharedPreferences.getLong("appStartCounter", 0L);

        return currentLaterClickedAppStartCounter - onLaterClickedAppStartCounter;
    }

    private boolean wasOrIsPushActivated() {
        return sharedPreferences.getBoolean("pushActivated", false);
    }

    /**
     * One decline needs 6 app starts, two need 9, and three or more give Long.MAX_VALUE, which the
     * start difference can never reach, so the card stays hidden.
     */
    private long mapNumberOfLaterClickedToAppStartsNeededToShowPushCardAgain(long value) {
        if (value == 1) {
            return 6;
        } else if (value == 2) {
            return 9;
        } else {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Each of the four templates may be null when its key is absent from the configuration.
     */
    public SwissTxtImageWrapper getSwissTxtImageWrapper() {
        return new SwissTxtImageWrapper(
                getUrlConfig(UrlConfigType.SWISS_TXT_LOGO_URL),
                getUrlConfig(UrlConfigType.SWISS_TXT_COUNTY_URL),
                getUrlConfig(UrlConfigType.SWISS_TXT_CONTEST_ICON_URL),
                getUrlConfig(UrlConfigType.SWISS_TXT_SPORT_ICON_URL));
    }

    public Optional<AppUpdate> getAppUpdateOpt() {
        return appUpdateOpt;
    }

    public Optional<IsLetterboxInStandaloneMode> isLetterboxInStandaloneModeOpt() {
        return isLetterboxInStandaloneModeOpt;
    }

    /**
     * Expects a non-null array and maps each entry through the menu-items mapper in array order.
     */
    private List<MenuItem> toMainMenuItems(MainMenuItemModel[] items) {
        List<MenuItem> result = new ArrayList<>();
        for (MainMenuItemModel mainMenuItemModel : items) {
            result.add(menuItemsViewModelMapper.mapToView(mainMenuItemModel));
        }
        return result;
    }

    /**
     * Registers the two custom adapters with nullSafe(), so a JSON null for those models becomes
     * null rather than reaching the adapter.
     */
    private void setConfiguration(String content) {
        Type baseUrlConfigModelType = new TypeToken<BaseUrlConfigModel>() {
        }.getType();
        Type urlConfigModelType = new TypeToken<UrlConfigModel>() {
        }.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(baseUrlConfigModelType, new BaseUrlConfigModelAdapter().nullSafe())
                .registerTypeAdapter(urlConfigModelType, new UrlConfigModelAdapter().nullSafe())
                .create();
        // Gson returns null for empty input, in which case the previous configuration is kept.
        ConfigurationModel configurationModel = gson.fromJson(content, ConfigurationModel.class);
        if (configurationModel != null) {
            // Must be set before the replacements, because replaceBaseUrlWithPlaceHolder looks up
            // base URLs through getBaseUrl, which reads appConfiguration.
            appConfiguration = configurationModel;
            doAllUrlReplacements(configurationModel);
        }
    }

    /**
     * Mutates the model in place: URL configs, main and more menu items with their columns, and
     * sport-template columns all get their base-URL placeholder resolved.
     */
    private ConfigurationModel doAllUrlReplacements(final ConfigurationModel configurationModel) {
        // resolve base url placeholders in the url configs
        for (Map.Entry<String, String> entry : configurationModel.getUrlConfigModel().getUrlConfig().entrySet()) {
            // Null values are written back unchanged, since the matcher cannot take null.
            entry.setValue(entry.getValue() != null ? replaceBaseUrlWithPlaceHolder(entry.getValue()) : entry.getValue());
        }

        // Main and "more" items are handled in one pass over the merged arrays; menu items without
        // columns are skipped.
        for (MainMenuItemModel mainMenuItemModel : ArrayUtils.merge(configurationModel.getMainMenuItemModels(), configurationModel.getMoreMenuItemModels())) {
            mainMenuItemModel.setUrl(mainMenuItemModel.getUrl() != null ? replaceBaseUrlWithPlaceHolder(mainMenuItemModel.getUrl()) : null);
            if (mainMenuItemModel.getColumnModels() != null) {
                for (ColumnModel columnModel : mainMenuItemModel.getColumnModels()) {
                    columnModel.setUrl(replaceBaseUrlWithPlaceHolder(columnModel.getUrl()));
                }
            }
        }

        for (SportTemplateModel sportTemplateModel : configurationModel.getSportTemplateModels()) {
            for (ColumnModel columnModel : sportTemplateModel.getColumnModels()) {
                columnModel.setUrl(replaceBaseUrlWithPlaceHolder(columnModel.getUrl()));
            }
        }

        return configurationModel;
    }

    private String replaceBaseUrlWithPlaceHolder(String url) {
        Matcher groupMatcher = REGEX_TO_FIND_BASE_URL_INSIDE_URL_CONFIG.matcher(url);
        if (groupMatcher.find()) {
            Matcher matcher = REGEX_TO_FIND_URL_INSIDE_CURLY_BRACES.matcher(groupMatcher.group());
            if (matcher.find()) {
                String group = matcher.group();
                BaseUrlType type = BaseUrlType.Companion.fromType(group);
                String replacementUrl = getBaseUrl(Objects.requireNonNull(type));
                if (replacementUrl != null) {
                    // replaceFirst treats "$" and "\" in the replacement as group references and
                    // escapes.
                    url = groupMatcher.replaceFirst(replacementUrl);
                }
            }
        }
        return url;
    }

    /**
     * Test maps to "config_dev" and Stage to "config_stage"; every other environment reads
     * "config_prod".
     */
    private String envToConfigName(Environment env) {
        switch (env) {
            case Test:
                return "config_dev";
            case Stage:
                return "config_stage";
            default:
                return "config_prod";
        }
    }

    /**
     * Copies the update model into AppUpdate, turning the type string into an UpdateType; each
     * nested model must be present.
     */
    private AppUpdate toAppUpdate(final AppUpdateAndroidModel model) {
        return new AppUpdate(
                model.getAppVersion(),
                model.getUrl(),
                UpdateType.Companion.fromStringRep(model.getType()),
                model.getUpdateStringModel().getTitle(),
                model.getUpdateStringModel().getMessage(),
                model.getUpdateStringModel().getUpdateButtonModel().getOk(),
                model.getUpdateStringModel().getUpdateButtonModel().getCancel());
    }

    private IsLetterboxInStandaloneMode toIsLetterboxInStandaloneMode(final IsLetterboxInStandaloneModeModel model) {
        // A missing model gives null, which the caller wraps as an empty Optional.
        if (model == null) return null;
        return new IsLetterboxInStandaloneMode(
                model.getUcVideos(),
                model.getUcBroadcasts(),
                model.getUcSportInTv(),
                model.getUcResultCenter());
    }

    /**
     * Forwarder for task result; wraps a task and exposes its outcome as a defer.
     */
    static class DeferAdapter {
        private final Defer<Boolean> defer = new Defer<>();

        /**
         * Success resolves true only for a Boolean true result, so fetch, whose task result is
         * Void, yields false even when it succeeds. Cancel and failure both resolve false.
         */
        DeferAdapter(final Task task) {
            task.addOnSuccessListener(result -> defer.done((result instanceof Boolean) && ((Boolean) result)));
            task.addOnCanceledListener(() -> defer.done(Boolean.FALSE));
            task.addOnFailureListener(e -> defer.done(Boolean.FALSE));
        }

        /**
         * Returns only the Defer; the adapter itself is kept alive by the listeners registered on
         * the task.
         */
        static Defer<Boolean> of(final Task other) {
            return new DeferAdapter(other).defer;
        }
    }
}
