/*
 * Mutable settings for an ORM-backed database: context, file name, schema version, the raw
 * resource id of the table config, and the life cycle. Callers fill it through the setters.
 * getHelper then builds one OrmHelper from this object on the first call and returns that same
 * instance on every later call.
 */
package ch.srf.android.core.persistence;

import android.content.Context;

/**
 * What an {@link OrmDatabase} opens: the database file, its version, the ormlite table config and
 * the life cycle that creates and migrates its tables.
 */
public class OrmConfig {

    private Context context;
    private String databaseName;
    private int databaseVersion;
    /**
     * The resource id of the table config file; like the version, it is 0 until set.
     */
    private int configFileId;
    private OrmLifeCycle lifeCycle;
    private OrmHelper helper;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public int getDatabaseVersion() {
        return databaseVersion;
    }

    public void setDatabaseVersion(int databaseVersion) {
        this.databaseVersion = databaseVersion;
    }

    public int getConfigFileId() {
        return configFileId;
    }

    public void setConfigFileId(int configFileId) {
        this.configFileId = configFileId;
    }

    public OrmLifeCycle getLifeCycle() {
        return lifeCycle;
    }

    public void setLifeCycle(OrmLifeCycle lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    /**
     * The open helper of this configuration, made on first use.
     */
    public synchronized OrmHelper getHelper() {
        // synchronized makes concurrent first calls share one helper. Every later call returns
        // that same instance, whatever the setters change afterwards.
        if (helper == null) {
            helper = new OrmHelper(this);
        }
        return helper;
    }
}
