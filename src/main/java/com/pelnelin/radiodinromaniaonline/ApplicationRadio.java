/*
 * Publishes the application object in static fields during onCreate, so code without a Context can
 * reach it, and builds one MainController lazily behind a synchronized getter.
 */
package com.pelnelin.radiodinromaniaonline;

import android.app.Application;
import android.content.Context;

import app.radio.stations.MainController;
import media.search.SearchFilter;

/**
 * The application: holds the process-wide MainController and the search highlighter that the
 * list rows read.
 */
public class ApplicationRadio extends Application {
    public static ApplicationRadio instance;
    public static Context appContext;
    private static MainController controller;

    /**
     * A null query yields no terms, so this highlights nothing until a new filter replaces it.
     */
    public SearchFilter highlighter = new SearchFilter(null);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this;
    }

    public static ApplicationRadio getInstance() {
        return instance;
    }

    /** The one MainController of the process, made on first use. */
    public static synchronized MainController getController() {
        // Because the method is synchronized on the class, two threads calling at once still share
        // one controller.
        if (controller == null) {
            controller = new MainController();
        }
        return controller;
    }
}
