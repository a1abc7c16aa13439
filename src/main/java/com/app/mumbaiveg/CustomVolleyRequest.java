/*
 * Keeps one image loader for the whole app, built on MumbaiVegApplication's request queue, so all
 * image fetches share that queue and a small in-memory bitmap cache keyed by URL.
 */
package com.app.mumbaiveg;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.app.mumbaiveg.Application.MumbaiVegApplication;

/**
 * Loads images through the app's Volley queue and keeps the recent ones in memory.
 */
public class CustomVolleyRequest {

    private static CustomVolleyRequest instance;
    private final ImageLoader imageLoader;

    private CustomVolleyRequest() {
        imageLoader = new ImageLoader(MumbaiVegApplication.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
            // LruCache counts entries here, not bytes, so at most 20 bitmaps are kept and the
            // least recently used one is dropped first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so that two first calls on different threads create only one instance.
     */
    public static synchronized CustomVolleyRequest getInstance(Context context) {
        if (instance == null) {
            instance = new CustomVolleyRequest();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
