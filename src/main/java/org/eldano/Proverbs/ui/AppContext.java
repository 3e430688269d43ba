package org.eldano.Proverbs.ui;

import android.content.Context;

/**
 * Process-wide holder of the application context, set by AppActivity.onCreate before the data
 * classes read it.
 */
public final class AppContext {

    private static AppContext instance;

    private Context context;

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
