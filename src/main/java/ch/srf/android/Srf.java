/*
 * Resolves the library's configuration by reflection from BuildConfig classes. Configuration.init
 * stores the Application and the app's BuildConfig class. Each getter then reads a named public
 * static field, preferring the app's value and falling back to the library's. Settings that name
 * classes become singletons created lazily in synchronized getters. The environment lives in the
 * preference store, so it can change at run time. init must run before any getter that touches the
 * application.
 */
package ch.srf.android;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.reflect.Field;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.component.asset.Assets;
import ch.srf.android.component.web.WebFactory;
import ch.srf.android.core.intf.ExceptionHandler;
import ch.srf.android.core.preference.store.PreferenceStore;
import ch.srf.android.core.util.Host;
import ch.srf.android.deeplink.router.Router;
import ch.srf.android.deeplink.router.RouterFactory;
import ch.srf.android.urbanairship.PushNotificationListener;
import ch.srf.android.urbanairship.notification.AbstractStyle;

/**
 * Entry to the library's shared configuration.
 */
public final class Srf {

    /** The library's R, whose nested classes name its resources. */
    public static final Class<?> R_2 = R.class;

    private Srf() {
    }

    /**
     * The library settings of the running app. Each value is read from the app's BuildConfig when
     * it declares the field with a non-empty value, otherwise from the library's BuildConfig; the
     * class names there (web factory, router factory, preference store, ...) are instantiated on
     * first use.
     */
    public static final class Configuration {

        /**
         * Set only by init. Getters that dereference it, such as getApplicationId, throw
         * NullPointerException if called before init.
         */
        private static Application application;
        /**
         * May stay null, in which case value() reads only the library's BuildConfig.
         */
        private static Class<?> appBuildConfig;
        /**
         * Each of these is built on the first call of its synchronized getter and then reused; the
         * class lock keeps two threads from building two instances.
         */
        private static PreferenceStore preferenceStore;
        private static WebFactory webFactory;
        private static Router deeplinkRouter;
        private static AnalyticsContext analyticsContext;
        private static ExceptionHandler exceptionHandler;
        private static PushNotificationListener pushNotificationListener;
        private static Assets assets;

        private Configuration() {
        }

        /**
         * Called once by the Application before any library component runs.
         */
        public static void init(Application application, Class<?> appBuildConfig) {
            Configuration.application = application;
            Configuration.appBuildConfig = appBuildConfig;
        }

        public static void setWebFactory(WebFactory webFactory) {
            // Set before the first getWebFactory call, this instance is used and the WEB_FACTORY
            // class is never created. Set later, it replaces the one already handed out for later
            // calls.
            Configuration.webFactory = webFactory;
        }

        private static Object value(String name) {
            // Example: an app APP_NAME of "" falls through to the library's APP_NAME, while an app
            // Boolean false is kept, since only null or an empty String falls back. When neither
            // class has the field, the result is null.
            Object value = appBuildConfig != null ? field(appBuildConfig, name) : null;
            if (value == null || (value instanceof String && TextUtils.isEmpty((String) value))) {
                value = field(BuildConfig.class, name);
            }
            return value;
        }

        private static Object field(Class<?> cls, String name) {
            try {
                // getField finds only public fields, inherited ones included, and get(null) reads
                // the field as static. A missing or inaccessible field yields null, the same as a
                // field holding null.
                Field field = cls.getField(name);
                return field.get(null);
            } catch (NoSuchFieldException | IllegalAccessException e) {
                return null;
            }
        }

        private static String string(String name) {
            Object value = value(name);
            // Any type becomes text, so an Integer 3 gives "3", while an absent field stays null
            // rather than becoming "null".
            return value != null ? String.valueOf(value) : null;
        }

        private static boolean bool(String name) {
            Object value = value(name);
            // A missing field reaches parseBoolean as the text "null" and gives false. String
            // values compare ignoring case, so "TRUE" gives true.
            return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(String.valueOf(value));
        }

        @SuppressWarnings("unchecked")
        private static <T> T instance(String name) {
            String className = string(name);
            try {
                // Uses the no-argument constructor. If the class is missing, or that constructor
                // fails or is not accessible, the result is IllegalStateException naming the class
                // and setting. The cast is unchecked, so a class of the wrong type shows up as
                // ClassCastException at the caller's assignment.
                return (T) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + className + " for " + name, e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T> Class<T> type(String name) {
            String className = string(name);
            try {
                // An empty or missing name and an unknown class both give null. The cast is
                // unchecked, so the class is returned even if it is not a subtype of the expected
                // type.
                return TextUtils.isEmpty(className) ? null : (Class<T>) Class.forName(className);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }

        public static Application getApplication() {
            return application;
        }

        public static String getApplicationId() {
            return application.getPackageName();
        }

        public static String getAppName() {
            String name = string("APP_NAME");
            // Without an APP_NAME in either BuildConfig, falls back to the application label from
            // the package manager.
            return name != null ? name : String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
        }

        private static PackageInfo packageInfo() {
            try {
                // Flags 0 fetch only the basic package data. A failed lookup gives null, which the
                // version getters handle.
                return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        public static String getVersionName() {
            String name = string("VERSION_NAME");
            // A BuildConfig VERSION_NAME wins; otherwise the installed package's versionName is
            // used, and the result is null when both are missing.
            if (name == null && packageInfo() != null) {
                name = packageInfo().versionName;
            }
            return name;
        }

        public static int getVersionCode() {
            Object code = value("VERSION_CODE");
            // Only an Integer field is taken as is. Otherwise the installed package's versionCode
            // is used, and 0 when the package lookup fails.
            if (code instanceof Integer) {
                return (Integer) code;
            }
            PackageInfo info = packageInfo();
            return info != null ? info.versionCode : 0;
        }

        /**
         * The deep-link schemas: first the legacy one, second the current one.
         */
        public static Pair<String, String> getDeepLinkSchema() {
            String current = string("DEEPLINK_SCHEMA");
            String legacy = string("LEGACY_DEEPLINK_SCHEMA");
            // Example: with only DEEPLINK_SCHEMA set, both members of the pair hold that value.
            return Pair.create(legacy != null ? legacy : current, current);
        }

        public static synchronized Router getDeeplinkRouter() {
            // Built once from the factory class named by DEEPLINK_ROUTER, given the application
            // and the schema pair; later calls return the same router.
            if (deeplinkRouter == null) {
                RouterFactory factory = instance("DEEPLINK_ROUTER");
                deeplinkRouter = factory.create(application, getDeepLinkSchema());
            }
            return deeplinkRouter;
        }

        public static synchronized WebFactory getWebFactory() {
            if (webFactory == null) {
                webFactory = instance("WEB_FACTORY");
            }
            return webFactory;
        }

        public static synchronized AnalyticsContext getAnalyticsContext() {
            if (analyticsContext == null) {
                // setContext runs once, right after creation and before the instance is returned,
                // so callers always get a context-bound instance.
                analyticsContext = instance("ANALYTICS_CONTEXT");
                analyticsContext.setContext(application);
            }
            return analyticsContext;
        }

        public static synchronized PreferenceStore getPreferenceStore() {
            if (preferenceStore == null) {
                preferenceStore = new PreferenceStore(application);
            }
            return preferenceStore;
        }

        public static synchronized ExceptionHandler getExceptionHandler() {
            if (exceptionHandler == null) {
                exceptionHandler = instance("EXCEPTION_HANDLER");
            }
            return exceptionHandler;
        }

        public static synchronized PushNotificationListener getPushNotificationListener() {
            if (pushNotificationListener == null) {
                pushNotificationListener = instance("UA_PUSH_HANDLER");
            }
            return pushNotificationListener;
        }

        public static synchronized Assets getAssets() {
            if (assets == null) {
                assets = new Assets();
            }
            return assets;
        }

        /**
         * The environment name (Prod, Stage, Test): the one chosen in the developer settings, else
         * the build's.
         */
        public static String getEnvironment() {
            // Read on every call, so a value stored through setEnvironment takes effect for the
            // next getIlHost without a restart.
            return getPreferenceStore().get("Environment", String.class, string("ENVIRONMENT"));
        }

        public static void setEnvironment(String environment) {
            // Stored under the same key that getEnvironment reads.
            getPreferenceStore().put("Environment", environment);
        }

        /** The integration layer host of the environment (Prod, Stage, Test). */
        public static ch.srg.dataProvider.integrationlayer.IlHost getIlHost() {
            String environment = getEnvironment();
            // Compared ignoring case: "stage" gives STAGE, while any other value, null included,
            // gives PROD.
            if ("Stage".equalsIgnoreCase(environment)) return ch.srg.dataProvider.integrationlayer.IlHost.STAGE;
            if ("Test".equalsIgnoreCase(environment)) return ch.srg.dataProvider.integrationlayer.IlHost.TEST;
            return ch.srg.dataProvider.integrationlayer.IlHost.PROD;
        }

        public static Host getCmsHost() {
            // A new Host is built on every call from three BuildConfig strings; a missing one is
            // passed as null.
            return new Host(string("HOST_CMS_PROD"), string("HOST_CMS_STAGE"), string("HOST_CMS_TEST"));
        }

        public static String getPlaySdkVirtualSite() {
            return string("PLAY_SDK_VIRTUAL_SITE");
        }

        public static boolean getPipEnabled() {
            // Same resolution as every flag: app BuildConfig first, then the library's, and false
            // when neither defines it.
            return bool("PIP_ENABLED");
        }

        public static boolean isPlayerLegacyBehaviorEnabled() {
            return bool("PLAYER_LEGACY_BEHAVIOR_ENABLED");
        }

        public static boolean getUrbanAirshipIsProduction() {
            return bool("UA_IN_PRODUCTION");
        }

        public static Class<? extends AbstractStyle> getNotificationStyleClassDefault() {
            // Null when no style class is named or it cannot be loaded.
            return type("UA_NOTIFICATION_STYLE_DEFAULT");
        }

        public static Class<? extends AbstractStyle> getNotificationStyleClassText() {
            return type("UA_NOTIFICATION_STYLE_TEXT");
        }

        public static Class<? extends AbstractStyle> getNotificationStyleClassPicture() {
            return type("UA_NOTIFICATION_STYLE_PICTURE");
        }
    }
}
