/*
 * Lazily builds one shared database from a raw ORM config file, with a lifecycle that seeds and
 * rebuilds the external-apps table. It offers blocking reads and a full replacement of the stored
 * external apps. Both operations assert that they are not on the main thread, so callers such as
 * FetchExternalAppsTask run them in background work.
 */
package ch.srf.android.eco.persistence;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.persistence.OrmConfig;
import ch.srf.android.core.util.Assertion;
import ch.srf.android.eco.entity.ExternalApp;

import java.util.List;

public class OrmDatabase extends ch.srf.android.core.persistence.OrmDatabase<Entity> {

    private static OrmDatabase instance;

    private OrmDatabase() {
    }
    
    public static OrmDatabase getInstance() {
        if (instance == null) {
            synchronized (OrmDatabase.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if (instance == null) {
                    OrmDatabase ormDatabase = new OrmDatabase();
                    OrmConfig ormConfig = new OrmConfig();
                    ormConfig.setDatabaseName("srflib.eco.db");
                    // Changing this version makes OrmLifecycle drop and recreate the tables
                    // instead of migrating them.
                    ormConfig.setDatabaseVersion(1);
                    ormConfig.setConfigFileId(R.raw.srflib_ormlite_eco);
                    ormConfig.setContext(Srf.Configuration.getApplication());
                    ormConfig.setLifeCycle(new OrmLifecycle(ormDatabase));
                    ormDatabase.setOrmConfig(ormConfig);
                    // Assigned only after the config is complete, so later callers skip the lock
                    // and get a configured instance.
                    instance = ormDatabase;
                }
            }
        }
        return instance;
    }

    public List<ExternalApp> replaceExternalApps(List<ExternalApp> externalApps) {
        Assertion.assertNotInMainThread();
        // The flush and the rewrite run as one ORMLite batch, so the table is emptied and refilled
        // in a single call; the result is whatever updateAll returns.
        return getDao(ExternalApp.class).callBatchTasks(() -> {
            flush(ExternalApp.class);
            return updateAll(externalApps);
        });
    }

    public List<ExternalApp> getExternalApps() {
        Assertion.assertNotInMainThread();
        return toEntityList(findAll(ExternalApp.class));
    }

}
