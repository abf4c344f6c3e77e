/*
 * Creates the app's internal cache directory if it is missing; the object keeps no state
 * afterwards.
 */
package com.quarefen.trackbizzsales.model;

import android.content.Context;

import java.io.File;

/** Sets up the app's cache folder. */
public class FileCache {

    public FileCache(Context context) {
        File cacheDir = context.getCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
