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
    public static ApplicationRadio app;
    public static Context f;
    public static Context appContext;
    private static MainController controller;

    public SearchFilter highlighter = new SearchFilter(null);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = app = this;
        f = appContext = this;
    }

    public static ApplicationRadio getInstance() {
        return instance;
    }

    /** The one MainController of the process, made on first use. */
    public static synchronized Object getController() {
        if (controller == null) {
            controller = new MainController();
        }
        return controller;
    }

    public static Object getGlobals() {
        return getController();
    }

    public static Object a() {
        return getController();
    }
}
