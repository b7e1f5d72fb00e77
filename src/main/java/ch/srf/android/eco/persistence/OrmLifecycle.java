/*
 * Defines the ORM lifecycle for the external-app store. It registers ExternalApp as the only
 * entity class and seeds a newly created database from the bundled app list. On any version
 * change, up or down, it drops and recreates each entity table instead of migrating it.
 */
package ch.srf.android.eco.persistence;

import ch.srf.android.core.persistence.OrmHelper;
import ch.srf.android.core.persistence.OrmLifeCycleDefault;
import ch.srf.android.core.util.Functions;
import ch.srf.android.eco.entity.ExternalApp;
import ch.srf.android.eco.entity.parser.ExternalAppParser;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Collection;

public class OrmLifecycle extends OrmLifeCycleDefault {

    private OrmDatabase db;

    OrmLifecycle(OrmDatabase db) {
        Collection entityClasses = new ArrayList<>();
        entityClasses.add(ExternalApp.class);
        setEntityClasses(entityClasses);
        this.db = db;
    }

    @Override
    public void onUpgrade(OrmHelper helper, int oldVersion, int newVersion) {
        recreateDb(helper);
    }

    @Override
    public void onDowngrade(OrmHelper helper, int oldVersion, int newVersion) {
        recreateDb(helper);
    }

    private void recreateDb(OrmHelper helper) {
        for (Class<?> entityClass : getEntityClasses()) {
            // The table is dropped with errors ignored, so a missing table does not stop the loop,
            // and then recreated empty. The stored apps stay empty until a download stores a
            // differing list.
            Functions.uncheckedException(() -> {
                Dao dao = helper.getDao(entityClass);
                TableUtils.dropTable(dao, true);
                TableUtils.createTable(dao);
            });
        }
    }

    @Override
    public void onCreate(OrmHelper helper) {
        super.onCreate(helper);
        // Runs after super.onCreate and fills the new table from the bundled resource, so the
        // first cache read already has apps.
        db.replaceExternalApps(Functions.checkedException(() -> new ExternalAppParser().parseExternalAppsFallback()));
    }

}
