/*
 * SQLite helper for the stations app. onCreate creates the tables and indexes, then runs the
 * numbered script sets from DatabaseScripts up to DATABASE_VERSION, and onUpgrade runs only the
 * sets newer than the stored version. searchStations filters stations into the shared Working_set
 * table under a static monitor and returns a cursor over the results.
 */
package stations.data;

import media.core.StationCategory;

import app.stations.db.DatabaseScripts;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class StationsDatabase extends SQLiteOpenHelper {

	/**
	 * A fair read-write lock, so waiting threads get it roughly in arrival order.
	 */
	public static final ReentrantReadWriteLock WORKING_SET_LOCK;
	/**
	 * These query strings are assigned by other code. searchStations runs searchResultsSql, so it
	 * has to be set before a search.
	 */
	public String allStationsSql;
	public String searchResultsSql;
	public String favoritesSql;
	public String lastPlayedSql;

	/**
	 * Script sets are indexed from zero, so version 1 reads SCRIPTS[0]. A null entry means that
	 * version has nothing to run.
	 */
	public static void applyVersionScripts(SQLiteDatabase db, int version) {
		long startTime = System.currentTimeMillis();
		String[] scripts = DatabaseScripts.SCRIPTS[version - 1];
		if (scripts == null) return;

        for (int i = 0; i < scripts.length; i++)
        	db.execSQL(scripts[i]);
        // Logs how many milliseconds the version's scripts took.
        Log.d("performance", "onCreate: Update " + version + " multiple row insert :" + Long.toString(System.currentTimeMillis() - startTime) + "ms");
	}
	
	/**
	 * Rebuilds Working_set so it holds only stations whose name_no_diacritics contains every
	 * token. It then runs searchResultsSql. filterTokens needs at least one token. The monitor
	 * keeps concurrent searches from interleaving their rebuilds of the shared table.
	 */
	public final Cursor searchStations(String[] filterTokens) {
		Cursor cursor;
		SQLiteDatabase database = getWritableDatabase();
		synchronized (SEARCH_LOCK) {
			try {
				database.beginTransaction();
				// Every search starts from an empty Working_set.
				database.delete("Working_set", null, null);
				// The first token seeds Working_set with tag 0 rows for stations whose name
				// matches it. With one token the loop below is skipped.
				String[] selectionArgs = new String[] {filterTokens[0]};
				database.execSQL("INSERT INTO Working_set(field_key,tag) SELECT Stations._id,0 FROM Stations WHERE Stations.name_no_diacritics LIKE '%' || ? || '%'",
						selectionArgs);
				// Each further token narrows the set in three steps. It tags matching survivors 1,
				// drops tag 0 rows that have no tag 1 partner, then drops the tag 1 rows. Example:
				// tokens "rock","fm" leave tag 0 rows only for stations matching both.
				for (int i = 1; i < filterTokens.length; i++) {
					// The same one-element argument array is reused for each token.
					selectionArgs[0] = filterTokens[i];
					database
							.execSQL("INSERT INTO Working_set(field_key,tag) SELECT Stations._id,1 FROM Stations WHERE "
									+ "EXISTS (SELECT field_key "
									+ "                  FROM Working_set AS w "
									+ "WHERE w.tag = 0 AND w.field_key = Stations._id) "
									+ "AND                        Stations.name_no_diacritics LIKE '%' || ? || '%'",
									selectionArgs);
					database
					.execSQL("DELETE FROM Working_Set WHERE Working_Set.tag =  0 AND NOT EXISTS(SELECT 1 FROM Working_Set AS W WHERE W.tag <> 0 AND W.field_key = Working_Set.field_key) ");
					database
					.execSQL("DELETE FROM Working_Set WHERE Working_Set.tag <> 0 ");
				}
				database.setTransactionSuccessful();
			} finally {
				// Without setTransactionSuccessful, for example after a failed statement,
				// endTransaction rolls back every change from this search.
				database.endTransaction();
			}
			cursor = database.rawQuery(searchResultsSql, null);
			// moveToFirst makes the cursor run its query and load its first rows while the monitor
			// is still held.
			cursor.moveToFirst();
		}
		return cursor; 
	}

	/**
	 * A new database runs the script sets for versions 1 through 6.
	 */
	public static final int DATABASE_VERSION = 6; 
	/**
	 * Within this class, used only as the monitor that serializes searchStations.
	 */
	public static final char[] SEARCH_LOCK;

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Working_set holds station ids (field_key) with a tag that marks the current filtering
		// pass.
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Working_set\" (\t\"field_key\"\tINTEGER,\t\"tag\"\tINTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Stream_url\" (\t\"station\"\tINTEGER,\t\"format\"\tINTEGER,\t\"url\"\tTEXT);");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Stream_format\" (\t\"_id\"\tINTEGER,\t\"name\"\tTEXT,\tPRIMARY KEY(\"_id\"));");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Stations_Genre\" (\t\"station\"\tINTEGER,\t\"genre\"\tINTEGER,\t\"priority\"\tINTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Stations\" (\t\"_id\"\tINTEGER,\t\"name\"\tTEXT,\t\"sort_name\"\tTEXT COLLATE NOCASE,\t\"ident\"\tTEXT,\t\"url\"TEXT,\t\"carrier\"\tTEXT,\t\"icon\"\tTEXT,\t\"name_no_diacritics\"\tTEXT COLLATE NOCASE,\tPRIMARY KEY(\"_id\"));");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Station_indexes\" (\t\"name\"\tTEXT,\t\"size\"\tINTEGER,\t\"position\"\tINTEGER);");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Last\" (\t\"ident\"\tTEXT UNIQUE,\t\"timestamp\"\tREAL);");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Genre\" (\t\"_id\"\tINTEGER,\t\"name\"\tTEXT,\tPRIMARY KEY(\"_id\"));");
		db.execSQL("CREATE TABLE IF NOT EXISTS \"Favorites\" (\t\"ident\"\tTEXT UNIQUE,\t\"timestamp\"\tINTEGER);");


		db.execSQL("CREATE INDEX IF NOT EXISTS \"IDX_url\" ON \"Stream_url\" (\t\"station\"\tASC);");
		// This index supports the field_key lookups in searchStations' EXISTS subqueries.
		db.execSQL("CREATE INDEX IF NOT EXISTS \"IDX_Working_set\" ON \"Working_set\" (\t\"field_key\");");
		db.execSQL("CREATE INDEX IF NOT EXISTS \"IDX_Stations_ident\" ON \"Stations\" (\t\"ident\"\tASC);");
		db.execSQL("CREATE INDEX IF NOT EXISTS \"IDX_Stations_Genre\" ON \"Stations_Genre\" (\t\"station\"\tASC);");
		db.execSQL("CREATE INDEX IF NOT EXISTS \"IDX_Stations\" ON \"Stations\" (\t\"sort_name\" COLLATE NOCASE\tASC);");
		db.execSQL("CREATE INDEX IF NOT EXISTS \"IDX_Favorites\" ON \"Favorites\" (\t\"ident\"\tASC);");



		// Version 1's scripts run directly, then onUpgrade runs versions 2 through
		// DATABASE_VERSION in order.
		applyVersionScripts(db, 1);
		onUpgrade(db, 1, DATABASE_VERSION);
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each version's scripts run once, in ascending order. When newVersion <= oldVersion the
		// loop does nothing.
		for (int version = oldVersion + 1; version <= newVersion; version += 1) {
			applyVersionScripts(db, version);
		}
	}
	
	public StationsDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// SQLiteOpenHelper compares this version with the stored one to decide whether to call
		// onCreate or onUpgrade.
		super(context, name, factory, version);
	}

	static {
		String[][] scripts = DatabaseScripts.SCRIPTS;
		// Calling values() makes StationCategory run its static initialization here.
		StationCategory.values();
		WORKING_SET_LOCK = new ReentrantReadWriteLock(true);
		// The resulting char array is a distinct object that serves only as a lock monitor.
		SEARCH_LOCK = "workingSetLock".toCharArray();
	}
}
