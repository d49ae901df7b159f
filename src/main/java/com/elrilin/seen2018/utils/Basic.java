/*
 * Runs code later on the main thread.
 */
package com.elrilin.seen2018.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Small helpers shared by the screens.
 */
public class Basic {

    /**
     * Runs the runnable on the main thread after ms milliseconds.
     */
    public static void setTimeout(Runnable runnable, int ms) {
        // A new Handler on the main looper for each call, so this can be called from any thread.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, ms);
    }
}
