package stations.data;

import app.stations.db.DatabaseScripts;

public abstract class StationsContract {

	public static final String AUTHORITY, COUNT_LAST_URI, FAVORITES_URI, LAST_URI, POSITION_URI, STATIONS_URI, STATION_ICON_URI, STATION_IDENT_URI, STATION_LAST_URI, STATION_LAST_POSITION_URI, GENRES_URI;

	static
	{
		// Reading DatabaseScripts.SCRIPTS makes that class run its static initialization before
		// these fields are assigned.
		String[][] s = DatabaseScripts.SCRIPTS;
		AUTHORITY = "com.example.stationsapp.stationsprovider";
		// AUTHORITY is assigned first because every URI below is built from it.
		STATIONS_URI = "content://" + AUTHORITY + "/stations";
		POSITION_URI = "content://" + AUTHORITY + "/position";
		STATION_IDENT_URI = "content://" + AUTHORITY + "/station_ident";
		STATION_ICON_URI = "content://" + AUTHORITY + "/station_icon";
		STATION_LAST_URI = "content://" + AUTHORITY + "/station_last";
		COUNT_LAST_URI = "content://" + AUTHORITY + "/count_last";
		STATION_LAST_POSITION_URI = "content://" + AUTHORITY + "/station_last_position";
		FAVORITES_URI = "content://" + AUTHORITY + "/favorites";
		LAST_URI = "content://" + AUTHORITY + "/last";
		GENRES_URI = "content://" + AUTHORITY + "/genres";
	}
}
