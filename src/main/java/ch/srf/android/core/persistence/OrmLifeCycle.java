/*
 * Hooks that OrmHelper forwards its SQLite open-helper callbacks to, each receiving the helper for
 * database work.
 */
package ch.srf.android.core.persistence;

public interface OrmLifeCycle
{
	void onCreate(OrmHelper ormHelper);
	void onUpgrade(OrmHelper ormHelper, int oldVersion, int newVersion);
	void onDowngrade(OrmHelper ormHelper, int oldVersion, int newVersion);
	void onConfigure(OrmHelper ormHelper);
	void onOpen(OrmHelper ormHelper);
}
