package app.stations.db;

/**
 * The SQL that each database version adds, indexed by version - 1 (StationsDatabase's
 * DATABASE_VERSION is 6): version 1 fills the tables, version 5 replaces outdated stations and
 * version 6 rebuilds the station index. A null entry means the version adds nothing.
 */
public final class DatabaseScripts {
    public static final String[][] SCRIPTS = {
            StationDatabaseScripts.populateScripts,
            null,
            null,
            null,
            StationDatabaseScripts.updateScripts,
            StationDatabaseScripts.rebuildIndexScripts
    };
}
