// Stand-in for Firebase Remote Config (not served): defaults from an XML resource; fetch reads the
// values from the local JSON file that the system property remoteconfig.file names, and a change to
// that file reaches the config-update listeners.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.FirebaseRemoteConfigValueImpl;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    /** The system property naming the JSON file (an object of key to value) that fetch reads. */
    public static final String VALUES_FILE_PROPERTY = "remoteconfig.file";

    private static final Map<Context, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Starts empty in every instance, unlike Remote Config, which restores the last activated
     * values saved on the device.
     */
    private Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;
    private final List<ConfigUpdateListener> updateListeners = new CopyOnWriteArrayList<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp, one per application (a test's fresh application gets its own). */
    public static FirebaseRemoteConfig getInstance() {
        Context context = currentApplication(FirebaseApp.getInstance());
        synchronized (INSTANCES) {
            FirebaseRemoteConfig instance = INSTANCES.get(context);
            if (instance == null) {
                instance = new FirebaseRemoteConfig(context);
                INSTANCES.put(context, instance);
            }
            return instance;
        }
    }

    private static Context currentApplication(FirebaseApp app) {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null) {
                return (Context) current;
            }
        } catch (ReflectiveOperationException e) {
            // the FirebaseApp's context below
        }
        return app == null ? null : app.getApplicationContext();
    }

    public Task<Void> ensureInitialized() {
        return Tasks.forResult(null);
    }

    /** The stand-in reads a local file whenever asked, so the fetch interval has nothing to limit. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Reads a defaults map (defaultsMap / entry / key, value) from an XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Could not read the defaults of resource " + resourceId, e));
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(parsed);
        }
        return Tasks.forResult(null);
    }

    /** Reads the values file; the file is read on every fetch, so the interval does not hold it back. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // Like every Task here, the returned one is already complete, whereas Remote Config
        // fetches over the network and completes its Task later.
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new FirebaseRemoteConfigException("No values to fetch: the system property " + VALUES_FILE_PROPERTY + " names no file"));
        }
        Map<String, String> values = new HashMap<>();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // strings as they are; numbers, booleans, objects and arrays as their JSON text
                values.put(key, json.get(key).toString());
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigException("Could not fetch the values of " + path, e));
        }
        synchronized (this) {
            fetched = values;
        }
        return Tasks.forResult(null);
    }

    /** Makes the fetched values active; true when that changed the active values. */
    public Task<Boolean> activate() {
        synchronized (this) {
            if (fetched == null || fetched.equals(activated)) {
                return Tasks.forResult(false);
            }
            activated = new HashMap<>(fetched);
            return Tasks.forResult(true);
        }
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetchTask = fetch(0);
        if (!fetchTask.isSuccessful()) {
            return Tasks.forException(fetchTask.getException());
        }
        return activate();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String remote = activated.get(key);
        if (remote != null) {
            return new FirebaseRemoteConfigValueImpl(remote, VALUE_SOURCE_REMOTE);
        }
        String fallback = defaults.get(key);
        if (fallback != null) {
            return new FirebaseRemoteConfigValueImpl(fallback, VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValueImpl(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    /**
     * Listens for config updates. The values file is the stand-in's server: when it changes (a new
     * template), it is fetched and the listeners hear of the keys whose values differ from the active ones.
     */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        updateListeners.add(listener);
        synchronized (INSTANCES) {
            if (watcher == null) {
                String path = System.getProperty(VALUES_FILE_PROPERTY);
                String version = versionOf(path);
                // One daemon thread per process polls the file every 200 ms for all instances and
                // calls the listeners on that thread, whereas Remote Config gets updates over a
                // realtime connection to its server.
                watcher = new Thread(() -> watchValuesFile(path, version), "remote-config-updates");
                watcher.setDaemon(true);
                watcher.start();
            }
        }
        return () -> updateListeners.remove(listener);
    }

    private static Thread watcher;

    /**
     * Polls the values file and tells the running application's instance when that file changes. Another file
     * named (a run or a test pointing elsewhere) is no new template, and with no file there is no server.
     */
    private static void watchValuesFile(String seenPath, String seenVersion) {
        while (true) {
            String path = System.getProperty(VALUES_FILE_PROPERTY);
            String version = versionOf(path);
            if (path != null && path.equals(seenPath) && !version.equals(seenVersion)) {
                FirebaseRemoteConfig config;
                synchronized (INSTANCES) {
                    config = INSTANCES.get(currentApplication(null));
                }
                try {
                    if (config != null) {
                        config.onValuesFileChanged();
                    }
                } catch (RuntimeException e) {
                    // a listener's fault: the next template still reaches the listeners
                    e.printStackTrace();
                }
            }
            seenPath = path;
            seenVersion = version;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String versionOf(String path) {
        File file = path == null ? null : new File(path);
        return file == null ? "" : file.lastModified() + ":" + file.length();
    }

    private void onValuesFileChanged() {
        if (updateListeners.isEmpty()) {
            return;
        }
        Task<Void> fetchTask = fetch(0);
        if (!fetchTask.isSuccessful()) {
            for (ConfigUpdateListener listener : updateListeners) {
                listener.onError(new FirebaseRemoteConfigException("Could not fetch the updated config", fetchTask.getException()));
            }
            return;
        }
        Set<String> updatedKeys = new HashSet<>();
        synchronized (this) {
            Set<String> keys = new HashSet<>(fetched.keySet());
            keys.addAll(activated.keySet());
            for (String key : keys) {
                if (!Objects.equals(fetched.get(key), activated.get(key))) {
                    updatedKeys.add(key);
                }
            }
        }
        if (!updatedKeys.isEmpty()) {
            for (ConfigUpdateListener listener : updateListeners) {
                listener.onUpdate(new ConfigUpdate(updatedKeys));
            }
        }
    }
}
