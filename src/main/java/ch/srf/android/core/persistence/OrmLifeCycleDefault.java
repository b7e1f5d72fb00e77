/*
 * Default lifecycle that creates one table per registered entity class when the database is first
 * created. It rejects any version upgrade or downgrade by throwing UnsupportedOperationException.
 * The configure and open hooks do nothing.
 */
package ch.srf.android.core.persistence;

import ch.srf.android.core.util.Functions;

import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class OrmLifeCycleDefault implements OrmLifeCycle
{
	private Collection<Class<?>> entityClasses;

	@Override
	public void onCreate(final OrmHelper ormHelper)
	{
		// entityClasses must be set through a setter before onCreate, otherwise this loop throws
		// NullPointerException; each table is created in its own call, labelled with its class
		// name.
		for (final Class<?> entityClass : entityClasses) {
			Functions.uncheckedException(
			() -> TableUtils.createTable(ormHelper.getConnectionSource(), entityClass),
			"Failed to create table for class: " + entityClass.getName());
		}

	}

	@Override
	public void onUpgrade(final OrmHelper ormHelper, final int oldVersion, final int newVersion)
	{
		throw new UnsupportedOperationException("Version upgrade not supported [" + oldVersion + " --> " + newVersion + "]");
	}

	@Override
	public void onDowngrade(final OrmHelper ormHelper, final int oldVersion, final int newVersion)
	{
		throw new UnsupportedOperationException("Version downgrade not supported [" + oldVersion + " --> " + newVersion + "]");
	}

	@Override
	public void onConfigure(final OrmHelper ormHelper)
	{
	}

	@Override
	public void onOpen(final OrmHelper ormHelper)
	{
	}

	public OrmLifeCycleDefault()
	{
	}

	public Collection<Class<?>> getEntityClasses()
	{
		return entityClasses;
	}

	public void setEntityClasses(final Collection<Class<?>> entityClasses)
	{
		this.entityClasses = entityClasses;
	}

	/**
	 * Copies the iterator's remaining elements into a new list, which consumes the iterator but
	 * leaves a collection that can be walked again on each onCreate.
	 */
	public void setEntityClasses(final Iterator<Class<?>> iter)
	{
		List<Class<?>> list = new ArrayList<>();
		while (iter.hasNext()) {
			list.add(iter.next());
		}
		this.entityClasses = list;
	}
}
