/*
 * Connects ORMLite's SQLite open helper to an OrmConfig. The constructor takes the database name,
 * version and config file id from the config. Each open-helper callback is forwarded to the
 * config's OrmLifeCycle when one is set. onConfigure turns on foreign key enforcement and, like
 * onCreate, wraps the raw database in a DatabaseAccess. onDowngrade runs its lifecycle hook
 * through doRecursive so that connection requests made inside the hook use the database being
 * downgraded.
 */
package ch.srf.android.core.persistence;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class OrmHelper extends OrmLiteSqliteOpenHelper
{
	private final OrmConfig ormConfig;

	private DatabaseAccess databaseAccess;

	public class Migration
	{

	}

	public static class DatabaseAccess
	{
		private final DateFormat DATE_FORMAT = new SimpleDateFormat("yyy-MM-dd HH:mm:ss.SSSSSS", Locale.getDefault());

		private final SQLiteDatabase database;

		private DatabaseAccess(final SQLiteDatabase database)
		{
			this.database = database;
		}
	}

	public OrmHelper(final OrmConfig ormConfig)
	{
		// The null argument keeps SQLite's default cursor factory.
		super(ormConfig.getContext(), ormConfig.getDatabaseName(), null, ormConfig.getDatabaseVersion(), ormConfig.getConfigFileId());
		this.ormConfig = ormConfig;
	}

	@Override
	public void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource)
	{
		databaseAccess = new DatabaseAccess(database);
		if (ormConfig.getLifeCycle() != null) {
			ormConfig.getLifeCycle().onCreate(this);
		}
	}

	@Override
	public void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource, final int oldVersion,
						  final int newVersion)
	{
		if (ormConfig.getLifeCycle() != null) {
			ormConfig.getLifeCycle().onUpgrade(this, oldVersion, newVersion);
		}
	}

	@Override
	public void onDowngrade(final SQLiteDatabase database, final int oldVersion, final int newVersion)
	{
		if (ormConfig.getLifeCycle() != null) {
			doRecursive(database, () -> ormConfig.getLifeCycle().onDowngrade(this, oldVersion, newVersion));
		}
	}

	@Override
	public void onConfigure(final SQLiteDatabase database)
	{
		super.onConfigure(database);
		// Android calls onConfigure before onCreate, onUpgrade and onOpen, so foreign key
		// enforcement, which SQLite leaves off by default, applies to every later statement on
		// this connection.
		database.execSQL("PRAGMA foreign_keys=ON;");
		databaseAccess = new DatabaseAccess(database);
		if (ormConfig.getLifeCycle() != null) {
			ormConfig.getLifeCycle().onConfigure(this);
		}
	}


	@Override
	public void onOpen(final SQLiteDatabase database)
	{
		super.onOpen(database);
		if (ormConfig.getLifeCycle() != null) {
			ormConfig.getLifeCycle(). onOpen(this);
		}
	}

	/**
	 * If no special connection is registered, wraps db in one and saves it, so connection requests
	 * made while the runnable runs are served with this handle. The connection is cleared in
	 * finally only when it was created here, which leaves an outer caller's connection in place;
	 * the connection used is returned.
	 */
	DatabaseConnection doRecursive(SQLiteDatabase db, Runnable onCreate) {
		ConnectionSource connectionSource = this.getConnectionSource();
		DatabaseConnection specialConnection = connectionSource.getSpecialConnection(null);
		boolean clearSpecial = false;
		if(specialConnection == null) {
			clearSpecial = true;
			specialConnection = new AndroidDatabaseConnection(db, true, cancelQueriesEnabled);

			try {
				connectionSource.saveSpecialConnection(specialConnection);
			} catch (SQLException e) {
				throw new IllegalStateException("Could not save special connection", e);
			}
		}

		try {
			onCreate.run();
		} finally {
			if(clearSpecial) {
				connectionSource.clearSpecialConnection(specialConnection);
			}
		}

		return specialConnection;
	}
}
