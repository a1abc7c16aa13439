package com.app.mumbaiveg.Util;

import android.content.Context;

/**
 * The cart and checkout screens create one; no data is kept in it.
 */
public class DatabaseHelper {

    private final Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
    }
}
