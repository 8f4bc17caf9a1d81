/*
 * Gathers each schema version's SQL into one static table that points at StationDatabaseScripts'
 * own arrays.
 */
package app.stations.db;

/**
 * The SQL that each database version adds, indexed by version - 1 (StationsDatabase's
 * DATABASE_VERSION is 6): version 1 fills the tables, version 5 rebuilds the station index and
 * version 6 replaces outdated stations, with the index that fits them. A null entry means the
 * version adds nothing.
 */
public final class DatabaseScripts {
    /**
     * Slot i holds version i + 1's statements, so version 5's rebuild sits at index 4 and version
     * 6's update at index 5.
     */
    public static final String[][] SCRIPTS = {
            StationDatabaseScripts.populateScripts,
            null,
            null,
            null,
            StationDatabaseScripts.rebuildIndexScripts,
            StationDatabaseScripts.updateScripts
    };
}
