/*
 * Immutable value holding a row's names, frequency, logo file and category, with a nested Category
 * that pairs a heading name with its genre list. Every field is set once in a constructor and
 * handed back by a plain getter.
 */
package com.pelnelin.radiodinromaniaonline;

import java.io.File;
import java.util.Vector;

import media.core.StationCategory;

/** A station as a list row shows it when it is not read from a cursor row. */
public final class Station {
    /** The station's group: a name shown above the station's own, and its genres. */
    public static final class Category {
        private final String name;
        private final Vector<StationCategory> genres;

        public Category(String name, Vector<StationCategory> genres) {
            this.name = name;
            this.genres = genres;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the very Vector the constructor received, so changes made through either
         * reference show in both.
         */
        public Vector<StationCategory> getGenres() {
            return genres;
        }
    }

    private final String name;
    private final String displayName;
    private final String frequency;
    private final File logoFile;
    private final Category category;

    /**
     * None of the arguments is checked, so any of them may be null and the matching getter then
     * returns null.
     */
    public Station(String name, String displayName, String frequency, File logoFile, Category category) {
        this.name = name;
        this.displayName = displayName;
        this.frequency = frequency;
        this.logoFile = logoFile;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFrequency() {
        return frequency;
    }

    public File getLogoFile() {
        return logoFile;
    }

    public Category getCategory() {
        return category;
    }
}
