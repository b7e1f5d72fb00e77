/*
 * Configures the shortcut measurement database and answers the rules' questions with raw SQL over
 * the measurement table. Enter and leave rows are told apart by type, stored as the enum's
 * ordinal. Queries filter on contentType, and the base class supplies getDao, update and
 * deleteBefore.
 */
package ch.srf.android.shortcut.persistence;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.helper.GenericRawResultsHelper;
import ch.srf.android.core.persistence.OrmConfig;
import ch.srf.android.core.persistence.OrmLifeCycleDefault;
import ch.srf.android.shortcut.entity.Measurement;

/**
 * The shortcut measurements: one row per visit entered and one per visit left, the leave row
 * pointing at its enter row.
 */
public class OrmDatabase extends ch.srf.android.core.persistence.OrmDatabase<Measurement> {

    /**
     * The type column is compared with the ordinal as text, so reordering Measurement.Type would
     * change which rows count as entered.
     */
    private static final String ENTER = String.valueOf(Measurement.Type.ENTER.ordinal());

    public OrmDatabase() {
        OrmConfig ormConfig = new OrmConfig();
        ormConfig.setDatabaseName("srflib.shortcut.db");
        ormConfig.setDatabaseVersion(1);
        ormConfig.setConfigFileId(R.raw.srflib_ormlite_shortcut);
        ormConfig.setContext(Srf.Configuration.getApplication());
        OrmLifeCycleDefault lifeCycle = new OrmLifeCycleDefault();
        lifeCycle.setEntityClasses(Collections.singletonList(Measurement.class));
        ormConfig.setLifeCycle(lifeCycle);
        setOrmConfig(ormConfig);
    }

    /**
     * Opens the table of the entity class; throws when it cannot be used.
     */
    public void testDao(Class<?> entityClass) throws SQLException {
        // countOf touches the table, so an unusable database surfaces here as SQLException.
        getDao(entityClass).countOf();
    }

    public Measurement measure(Measurement measurement) {
        return update(measurement);
    }

    /**
     * Drops the measurements older than the given number of minutes.
     */
    public void deleteOldMeasurements(int maxAgeInMinutes) {
        // The long literal keeps the product from overflowing int; 30 minutes puts the cutoff
        // 1_800_000 ms before now.
        deleteBefore(Measurement.class, "createdAt", new Date(System.currentTimeMillis() - maxAgeInMinutes * 60_000L));
    }

    /**
     * The number of visits entered on content of the type.
     */
    public long countVisits(String contentType) {
        return getDao(Measurement.class).queryRawValue(
                "SELECT COUNT(*) FROM measurement WHERE type = ? AND contentType = ?", ENTER, contentType);
    }

    /**
     * When the first still stored visit on content of the type was entered, or null.
     */
    public Date findFirstVisit(String contentType) {
        // MIN over no matching rows yields one NULL row, which the mapper keeps as null.
        List<Long> first = new GenericRawResultsHelper<Long>(getDao(Measurement.class),
                "SELECT MIN(createdAt) FROM measurement WHERE type = ? AND contentType = ?",
                (columns, values) -> values[0] != null ? Long.valueOf(values[0]) : null,
                ENTER, contentType).execute();
        // Null both when the list is empty and when its single value is NULL.
        return first.isEmpty() || first.get(0) == null ? null : new Date(first.get(0));
    }

    /**
     * The latest visit to the content of the type on which the most time was spent, summed over
     * the visits that were left, or null when no visit was left yet.
     */
    public Measurement findLongestVisitedMeasurement(String contentType) {
        // Joins each enter row to the leave rows that point at it and sums the time per contentId.
        // It keeps the newest enter id of the top content, so visits of 10 s and 20 s on A beat
        // one of 25 s on B. Enter rows without a leave row drop out of the inner join.
        List<Long> ids = new GenericRawResultsHelper<Long>(getDao(Measurement.class),
                "SELECT MAX(e.id) FROM measurement e JOIN measurement l ON l.m_id = e.id"
                        + " WHERE e.type = ? AND e.contentType = ?"
                        + " GROUP BY e.contentId ORDER BY SUM(l.createdAt - e.createdAt) DESC LIMIT 1",
                (columns, values) -> Long.valueOf(values[0]),
                ENTER, contentType).execute();
        return ids.isEmpty() ? null : getDao(Measurement.class).queryForId(ids.get(0).intValue());
    }
}
