package com.quarefen.trackbizzsales.model;

import android.content.Context;

import java.io.File;

/** Sets up the app's cache folder. */
public class FileCache {
    private File cacheDir;

    public FileCache(Context context) {
        cacheDir = context.getCacheDir();
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
