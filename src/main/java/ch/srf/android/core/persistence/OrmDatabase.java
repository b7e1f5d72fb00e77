package ch.srf.android.core.persistence;

import ch.srf.android.core.entity.Entity;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Profiler;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static ch.srf.android.core.helper.LogHelper.DEBUG;
import static ch.srf.android.core.helper.LogHelper.VERBOSE;
import static ch.srf.android.core.helper.LogHelper.WARN;

public class OrmDatabase<S extends Entity> {

	/**
	 * Caches one DAO per entity class; filled lazily by getDao.
	 */
	private Map<Class<?>, RuntimeExceptionDao<S, Integer>> daos = new ConcurrentHashMap<>();
	private OrmConfig ormConfig;

	public void setOrmConfig(final OrmConfig ormConfig) {
		this.ormConfig = ormConfig;
	}


	/**
	 * Finds a single entity.
	 * @param entityClass entity class
	 * @param columnName name of the column
	 * @param value value referenced by the column
	 * @return instance of the entity
	 */
	protected S findSingle(Class<?> entityClass, String columnName, Object value) {
		Map<String, Object> conditionMap = new HashMap<>();
		conditionMap.put(columnName, value);
		return findSingle(entityClass, conditionMap);
	}

	/**
	 * Find a single entity with eq conditions put together with 'and'
	 * @param entityClass entity class
	 * @param conditionMap column names and related values
	 * @return a single entity instance
	 */
	protected S findSingle(Class<?> entityClass, Map<String, Object> conditionMap) {
		// Limit 1, so with several matches the first row the query returns is used; null when none
		// match.
		List<S> results = findAll(entityClass, conditionMap, 1);
		if (results.size() > 0) {
			return results.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Finds all entities.
	 * @return All entities or an empty list
	 */
	@SuppressWarnings("unchecked")
	protected List<S> findAll(Class<?> entityClass) {
		if (LogHelper.isEnabled(VERBOSE)) {
			LogHelper.log(this, VERBOSE, "findAll - class: {0}", entityClass);
		}
		return getDao(entityClass).queryForAll();
	}


	/**
	 * Finds all entities referenced by a given column name with any of the given values.
	 * @param class_	domain class
	 * @param conditionMap column names and related values
	 * @param limit unlimited if <= 0
	 * @return List of entities or an empty list
	 */
	protected List<S> findAll(Class<?> class_, Map<String, Object> conditionMap, long limit) {
		return findAll(class_, conditionMap, limit, null, false);
	}


	/**
	 * Finds all entities referenced by a given column name with any of the given values.
	 *
	 * @param class_      domain class
	 * @param conditionMap column names and related values
	 * @param limit        unlimited if <= 0
	 * @param orderBy      order by column
	 * @param ascending    ascending if true
	 * @return List of entities or an empty list
	 */
	protected List<S> findAll(Class<?> class_, final Map<String, Object> conditionMap,
							  final long limit, String orderBy, boolean ascending) {
		if (LogHelper.isEnabled(VERBOSE)) {
			LogHelper.log(
			this,
			VERBOSE,
			"findAll - class: {0}, conditions: {1}, limit: {2}, orderBy: {3}, ascending: {4}",
			class_, conditionMap, limit, orderBy, ascending);
		}
		return Functions.checkedException(() -> {

			Profiler profiler = new Profiler().start();

			RuntimeExceptionDao<S, Integer> dao = getDao(class_);

			QueryBuilder<S, Integer> queryBuilder = dao.queryBuilder();

			if (limit > 0) {
				queryBuilder.limit(limit);
			}

			if (orderBy != null) {
				queryBuilder.orderBy(orderBy, ascending);
			}

			// Conditions are joined with AND; a null value becomes IS NULL, an Iterable becomes
			// IN, and anything else becomes equality. An empty map adds no WHERE clause and
			// returns all rows.
			Where<S, Integer> where = null;
			for (String columnName : conditionMap.keySet()) {
				Object value = conditionMap.get(columnName);
				if (where == null) {
					where = queryBuilder.where();
				} else {
					where = where.and();
				}
				if (value == null) {
					where.isNull(columnName);
				} else if (value instanceof Iterable) {
					where.in(columnName, (Iterable) value);
				} else {
					where.eq(columnName, value);
				}
			}
			List<S> list = queryBuilder.query();

			profiler.out("ORM find all for class: {0}, with conditions: {1}", class_, conditionMap).stop();

			return list;
		});
	}



	/**
	 * Updates all entities in the list.
	 * @param entities entities to be updated
	 * @return updated entities
	 */
	protected <T> List<T> updateAll(final List<T> entities) {
		for (final Entity entity : (List<Entity>) entities) {
			update((S) entity);
		}
		return entities;
	}


	/**
	 * Updates the entity. If it has been modified.
	 * See {@link #update(Entity, boolean)}.
	 * @param entity entity to be updated
	 * @return updated entity
	 */
	protected S update(final S entity) {
		return update(entity, false);
	}



	/**
	 * Updates the entity.
	 * @param entity entity to be updated
	 * @param force true if update is to be done even when the entity is tagged unchanged.
	 * @return updated entity
	 */
	protected S update(final S entity, final boolean force) {
		Profiler profiler = new Profiler().start();
		// An id of 0 marks an entity not yet stored, so it is inserted rather than updated.
		if (entity.getId() == 0) { // create
			if (getDao(entity.getClass()).create(entity) == 1) {
				profiler.out("ORM create entity: {0}", entity).stop();
			} else {
				throw new RuntimeException("Not created " + entity);
			}
		} else if (force || entity.isChanged()) { // update
			int changed = getDao(entity.getClass()).update(entity);
			// No row matched the id, so the entity is inserted instead; exactly one row is
			// expected otherwise.
			if (changed == 0) {
				LogHelper.log(
                this,
                WARN,
                "no record found for update - id: {0}, entity class: {1}",
                entity.getId(),
                entity.getClass().getSimpleName());
                if (getDao(entity.getClass()).create(entity) != 1) {
                    throw new RuntimeException("not updated: " + entity);
                }
			} else if (changed != 1) {
				throw new RuntimeException("not updated: " + entity);
			}
			profiler.out("ORM update entity: {0}", entity).stop();
		} else if (LogHelper.isEnabled(VERBOSE)) {
			LogHelper.log(this, VERBOSE, "entity not changed");
		}
		profiler.reset();
		// Resets the changed flag on every path, including when nothing was written.
		entity.setUnchanged();
		return entity;
	}


	/**
	 * Deletes all entities of a given entity class which have a date value
	 * lower than the given date.
	 *
	 * @param entityClass   entity class
	 * @param dateFieldName date field name
	 * @param date          date against which the list of the entities to be deleted is determined
	 */
	protected void deleteBefore(final Class<?> entityClass, final String dateFieldName, final Date date) {
		Profiler profiler = new Profiler().start();
		Functions.checkedException(() -> {
			final RuntimeExceptionDao<S, Integer> dao = getDao(entityClass);
			final DeleteBuilder<S, Integer> deleteBuilder = dao.deleteBuilder();
			// Deletes rows whose date is strictly earlier than the given date; rows equal to it
			// are kept.
			final Where<S, Integer> where = deleteBuilder.where();
			where.lt(dateFieldName, date);
			final int rowNumbers = deleteBuilder.delete();
			if (LogHelper.isEnabled(DEBUG)) {
				LogHelper.log(this, DEBUG, "deleted old " + entityClass.getSimpleName() + " states - rows: {0}", rowNumbers);
			}
		});
		profiler.out("delete old " + entityClass.getSimpleName() + " states").stop();
	}


	/**
	 * Flushes the database table of the given domain class
	 * @param entityClass the class of the domain model
	 */
	protected void flush(final Class<?> entityClass) {
		if (LogHelper.isEnabled(VERBOSE)) {
			LogHelper.log(this, VERBOSE, "flush - class: {0}", entityClass);
		}
		Profiler profiler = new Profiler().start();
		Functions.checkedException(() -> {
			// Removes all rows but keeps the table itself.
			TableUtils.clearTable(getDao(entityClass).getConnectionSource(), entityClass);
		});
		profiler.out("ORM flush for class: {0}", entityClass).stop();
	}

	/**
	 * Double-checked lookup; the DAO is created once per class under the lock. ormConfig must be
	 * set before the first call.
	 */
	protected RuntimeExceptionDao<S, Integer> getDao(Class<?> clazz) {
		if (daos.get(clazz) == null) {
			synchronized (this) {
				if (daos.get(clazz) == null) {
					RuntimeExceptionDao dao = ormConfig.getHelper().getRuntimeExceptionDao(clazz);
					if (dao == null) {
						throw new RuntimeException("Unknown domain class: " + clazz.getName());
					}
					daos.put(clazz, dao);
				}
			}
		}
		return daos.get(clazz);
	}

	protected <T> List<T> toEntityList(List<Entity> entities) {
		List<T> models = new ArrayList<T>();
		for (Entity model : entities) {
			models.add((T) model);
		}
		return models;
	}
}
