/*
 * Serves station lists, search results, favorites and last-played data from a SQLite stations
 * database, choosing the query or write by the exact path of the request URI. onCreate must run
 * first: it builds the database helper and sets the four list SQL strings that query later runs.
 * Favorites and last-played rows are station idents ordered by a timestamp; nextTimestamp keeps a
 * new entry above all others. getLastIdents supplies the newest last-played ident for the
 * station_last paths. Reads hold the read side of StationsDatabase.WORKING_SET_LOCK and writes
 * hold the write side, so a query never runs while an insert is changing these tables.
 */
package com.pelnelin.radiodinromaniaonline.providers;

import com.pelnelin.radiodinromaniaonline.R;

import media.core.NormalizedText;

import media.search.SearchFilter;

import stations.data.StationsDatabase;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;


public class Stations extends ContentProvider {

	/**
	 * Set in onCreate and used to attach a notification URI to each returned cursor.
	 */
	public ContentResolver mResolver;
	public StationsDatabase mDatabaseHelper;
	/**
	 * Filled on first use by the /station_last query when null or empty.
	 */
	public String mStationLastQuery;
	/**
	 * Cached from R.string.default_ident the first time a fallback ident is needed.
	 */
	public String mDefaultIdent;

	/**
	 * Deletes nothing; favorites are removed through insert on /favorites with checked set to
	 * false.
	 */
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public final String getType(Uri uri) {
		return null;
	}

	/**
	 * Returns a one-element array usable directly as selectionArgs, holding the ident with the
	 * newest timestamp in Last, or the default ident when Last is empty.
	 */
	public final String[] getLastIdents() {
		String[] ret=null;
		Cursor c = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT ident FROM Last ORDER BY timestamp DESC LIMIT 1", null);
		if (c!= null && c.moveToFirst()) {
			ret = new String[]{c.getString(0)};
		}
		else {
			if (mDefaultIdent==null || mDefaultIdent.length()==0)
				mDefaultIdent = getContext().getString(R.string.default_ident);
			ret = new String[]{mDefaultIdent};
		}
		if (c!=null) c.close();
		// A stored ident can be null or empty, for example one inserted after getIdentById found
		// no station, so that case also falls back to the default.
		if (ret[0]==null || ret[0].length()==0) {
			if (mDefaultIdent==null || mDefaultIdent.length()==0)
				mDefaultIdent = getContext().getString(R.string.default_ident);
			ret[0] = mDefaultIdent;
		}
		return ret;
	}

	/**
	 * Returns null when no station has this _ID; the finally block closes the cursor on both the
	 * found and not-found paths.
	 */
	public final String getIdentById(long stationid) {
		Cursor c = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT ident FROM Stations WHERE _ID=?", new String[]{""+stationid});
		if (c!=null) try {
			if (c.moveToFirst()) {
				String ret = c.getString(0);
				return ret;
			}
		}
		finally{
			c.close();
		}
		return null;
	}

	/**
	 * The table name is joined into the SQL text, and this class passes only the fixed names Last
	 * and Favorites.
	 */
	public final Long nextTimestamp(long now, String table) {
		Cursor cursor = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT MAX(timestamp) FROM " + table, null);
		if (cursor!=null) try {
			if (cursor.moveToFirst()) {
				long max = cursor.isNull(0)?now:cursor.getLong(0);
				// The new timestamp always sorts above every existing one, even ones set in the
				// future by a list import. With now=1000 and a max of 1006 it returns 1007; with a
				// max of 900 it returns 1000. An empty table gives a NULL max, so now is returned.
				return max>=now?max+1:now;
			}
		}
		finally{
			cursor.close();
		}
		// Reached only when the query gives no cursor or no row.
		return now;
	}
	@Override
	public final Uri insert(Uri uri, ContentValues values) {
		// The write lock covers every branch, so a multi-row list import is never seen half done
		// by a query.
		StationsDatabase.WORKING_SET_LOCK.writeLock().lock();
		try{

			// Paths must match exactly; an unknown path writes nothing and still returns the URI.
			if (uri.getPath().equals("/last_list")) {
				//semicolon-separated idents, the first one gets the newest timestamp
				String[] parts = values.getAsString("list").split(";");
				ContentValues v = new ContentValues();
				// For three idents the base is now+6, giving now+6, now+5 and now+4, so the
				// imported order is kept above the current time.
				long base = System.currentTimeMillis() + parts.length*2L;
				for (int i = 0; i < parts.length; i++) {
					v.put("ident", parts[i]);
					v.put("timestamp", base-i);
					mDatabaseHelper.getWritableDatabase().insert("Last", null, v);
				}

			} else if (uri.getPath().equals("/favorites_list")) {
				// An empty list string splits into one empty ident, which is inserted like any
				// other.
				String[] parts = values.getAsString("list").split(";");
				ContentValues v = new ContentValues();
				// Unlike the last list, favorites start at the current time and count down from
				// it.
				long base = System.currentTimeMillis();
				for (int i = 0; i < parts.length; i++) {
					v.put("ident", parts[i]);
					v.put("timestamp", base-i);
					mDatabaseHelper.getWritableDatabase().insert("Favorites", null, v);
				}
			}
			//records the station as last played and keeps only the 4 newest entries
			else if (uri.getPath().equals("/last")) {
				ContentValues v = new ContentValues();
				v.put("ident", getIdentById(values.getAsLong("_id")));
				v.put("timestamp", nextTimestamp(System.currentTimeMillis(), "Last"));
				// CONFLICT_REPLACE makes a row that breaks a table constraint replace the old row
				// instead of failing.
				mDatabaseHelper.getWritableDatabase().insertWithOnConflict("Last", null, v, SQLiteDatabase.CONFLICT_REPLACE);
				// With five entries stamped 1 to 5, the subquery keeps idents 5, 4, 3 and 2, and
				// the row stamped 1 is deleted.
				mDatabaseHelper.getWritableDatabase().delete("Last", "ident NOT IN (SELECT L.ident AS T FROM Last AS L ORDER BY L.timestamp DESC LIMIT "+4+")", null);
			}
			else if (uri.getPath().equals("/favorites")) {
				boolean add = values.getAsBoolean("checked");
				if (add) {
					ContentValues v = new ContentValues();
					v.put("ident", getIdentById(values.getAsLong("_id")));
					v.put("timestamp", nextTimestamp(System.currentTimeMillis(), "Favorites"));
					mDatabaseHelper.getWritableDatabase().insertWithOnConflict("Favorites", null, v, SQLiteDatabase.CONFLICT_REPLACE);
				} else {
					// The subquery finds the ident itself; an unknown _id gives NULL, which
					// matches no row, so nothing is deleted.
					mDatabaseHelper.getWritableDatabase().delete("Favorites", "ident =(SELECT ident AS T FROM Stations WHERE _ID=?)", new String[]{values.getAsString("_id")});
				}
			}
		}finally{
			StationsDatabase.WORKING_SET_LOCK.writeLock().unlock();
		}
		// Returns the request URI unchanged, not a URI for a new row.
		return uri;
	}

	@Override
	public final boolean onCreate() {
		Context context = getContext();
		// The SQL strings are set before the helper is stored in mDatabaseHelper, so query never
		// sees a helper without them.
		StationsDatabase mdb = new StationsDatabase(context, "stations1.db", null, StationsDatabase.DATABASE_VERSION);
		// Genres are joined with commas in priority order; fav is 1 when a Favorites row with the
		// same ident joins.
		mdb.allStationsSql = "SELECT Stations._id AS _id, Stations.name AS name, Stations.icon AS icon, Stations.ident AS ident, (SELECT GROUP_CONCAT(Stations_Genre.genre,',') FROM Stations_Genre WHERE Stations._id=Stations_Genre.station ORDER BY Stations_Genre.priority ASC) AS genre,(CASE WHEN  Favorites.ident == Stations.ident THEN 1 ELSE 0 END)  AS fav FROM Stations LEFT OUTER JOIN Favorites ON Stations.ident = Favorites.ident ORDER BY Stations.sort_name  COLLATE NOCASE  ASC";
		mdb.searchResultsSql = "SELECT Stations._id AS _id, Stations.name AS name, Stations.icon AS icon, Stations.ident AS ident, (SELECT GROUP_CONCAT(Stations_Genre.genre,',') FROM Stations_Genre WHERE Stations._id=Stations_Genre.station ORDER BY Stations_Genre.priority ASC) AS genre,(CASE WHEN  Favorites.ident == Stations.ident THEN 1 ELSE 0 END)  AS fav FROM Working_set JOIN Stations ON Working_set.field_key = Stations._id                 LEFT OUTER JOIN Favorites ON Stations.ident = Favorites.ident ORDER BY Stations.sort_name  COLLATE NOCASE  ASC";
		// The join starts from Favorites, so a favorite whose ident has no station still yields a
		// row with null station columns and fav fixed at 1.
		mdb.favoritesSql = "SELECT Stations._id AS _id, Stations.name AS name, Stations.icon AS icon, Stations.ident AS ident, (SELECT GROUP_CONCAT(Stations_Genre.genre,',') FROM Stations_Genre WHERE Stations._id=Stations_Genre.station ORDER BY Stations_Genre.priority ASC) AS genre, 1  AS fav FROM Favorites LEFT OUTER JOIN Stations ON Stations.ident = Favorites.ident ORDER BY Stations.sort_name  COLLATE NOCASE  ASC";
		// The inner join drops last-played idents that have no station; rows come newest first.
		mdb.lastPlayedSql = "SELECT Stations._id AS _id, Stations.name AS name, Stations.icon AS icon, Stations.ident AS ident, (SELECT GROUP_CONCAT(Stations_Genre.genre,',') FROM Stations_Genre WHERE Stations._id=Stations_Genre.station ORDER BY Stations_Genre.priority ASC) AS genre, (CASE WHEN  Favorites.ident == Stations.ident THEN 1 ELSE 0 END)  AS fav FROM Last INNER JOIN Stations ON Stations.ident = Last.ident LEFT OUTER JOIN Favorites ON Last.ident = Favorites.ident ORDER BY Last.timestamp  DESC";
		mDatabaseHelper = mdb;
		mResolver = context.getContentResolver();
		return true;
	}

	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String r=null;
		Cursor ret = null;
		// Several queries can hold the read lock at once; they wait only while insert holds the
		// write lock.
		StationsDatabase.WORKING_SET_LOCK.readLock().lock();
		try{
			if (uri.getPath().equals("/stations")) {
				// A blank selection lists every station; any other selection is treated as search
				// text.
				if (selection==null || selection.trim().length()==0) {
					r=mDatabaseHelper.allStationsSql;
					ret = mDatabaseHelper.getWritableDatabase().rawQuery(r, null);
					ret.moveToFirst();
				}
				else {
					// Accents are stripped before splitting, and each term is trimmed before being
					// handed to searchStations.
					String[] terms = SearchFilter.TERM_SEPARATOR.split(NormalizedText.stripAccents(selection));
					for (int i = 0; i < terms.length; i++) {
						terms[i] = terms[i].trim();
					}
					ret = mDatabaseHelper.searchStations(terms);
				}
			} else if (uri.getPath().equals("/position")) {
				//position of the index entry named by selection, plus selectionArgs[0] percent of its size
				MatrixCursor c = new MatrixCursor(new String[]{"sz"});
				// With position 120, size 50 and selectionArgs[0] "40", the height is 120 +
				// floor(50·40·0.01) = 140; no matching index name gives 0.
				float percent = Float.parseFloat(selectionArgs[0]);
				int height = 0;
				Cursor cur = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT name,size,position FROM Station_indexes WHERE LOWER(name)=LOWER(?)", new String[]{String.valueOf(selection)});
					if(cur!=null){
					if (cur.moveToFirst()) {
						double h = cur.getInt(2);
						height = (int)(h+Math.floor(cur.getInt(1)*percent*.01 ));
					}
					cur.close();
				}
				c.addRow(new Object[]{height});
				ret = c;
			}
			else if (uri.getPath().equals("/station_ident")) {
				// Each query gets its own one-element array with the station id as the only argument.
				String[] args = {selection};
				// A station with several stream URLs yields one row for each of them.
				ret = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT Stations.ident, stations.name, Stream_url.format,Stream_url.url, Stations.icon, Stations.url FROM Stations INNER JOIN Stream_url ON Stream_url.STATION= Stations._id WHERE Stations._id = ? ", args);
			} else if (uri.getPath().equals("/count_last")) {
				ret = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT COUNT(*) FROM Last", null);
			} else if (uri.getPath().equals("/station_last")) {
				if(mStationLastQuery==null || mStationLastQuery.length()==0)
					mStationLastQuery="SELECT _ID FROM STATIONS WHERE ident = ?";
				// Any caller-supplied selectionArgs are replaced by the newest last-played ident.
				selectionArgs=getLastIdents();
				ret = mDatabaseHelper.getWritableDatabase().rawQuery(mStationLastQuery, selectionArgs);
			} else if (uri.getPath().equals("/station_last_position")) {
				selectionArgs=getLastIdents();
				// Counts the stations whose sort_name sorts before this one without regard to
				// case, which is the station's row index in the allStationsSql order.
				ret = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT (SELECT COUNT(*) FROM STAtions AS s2 WHERE S2.sort_name < S.Sort_Name COLLATE NOCASE) AS CT \nFROM STATIONS AS S \nWHERE ident = ?", selectionArgs);
			} else if (uri.getPath().equals("/genres")) {
				// Only this path passes the caller's projection, selection and sort order through.
				ret = mDatabaseHelper.getWritableDatabase().query("Genre", projection, selection, selectionArgs, null, null, sortOrder);
			} else if (uri.getPath().equals("/station_icon")) {
				String[] args = {selection};
				ret = mDatabaseHelper.getWritableDatabase().rawQuery("SELECT Stations.icon FROM Stations WHERE Stations._id = ?", args);
			}
				else if (uri.getPath().equals("/favorites")) {
					r = mDatabaseHelper.favoritesSql;
					ret = mDatabaseHelper.getWritableDatabase().rawQuery(r, null);
					ret.moveToFirst();
			}
				else if (uri.getPath().equals("/last")) {
					r = mDatabaseHelper.lastPlayedSql;
					ret = mDatabaseHelper.getWritableDatabase().rawQuery(r, null);
					ret.moveToFirst();
			}
			// An unmatched path leaves ret null, and null is returned.
			if(ret!=null)
				ret.setNotificationUri(mResolver, uri);
		}
		finally{
			StationsDatabase.WORKING_SET_LOCK.readLock().unlock();			
		}
		return ret;
	}

	/**
	 * Changes nothing and always returns 0.
	 */
	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
