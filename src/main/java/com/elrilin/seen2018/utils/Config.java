/*
 * Supplies the local folders for workflow images and the server address taken from Firebase Remote
 * Config.
 */
package com.elrilin.seen2018.utils;

import android.os.Environment;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Server address and the folders of the workflow's images.
 */
public class Config {

    /**
     * Both folders sit under the external storage root and are computed once, when the class
     * loads.
     */
    public static final String DEFAULT_PATH_IMAGES = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Seen/imagens/";
    public static final String DEFAULT_PATH_IMAGES_TEMP = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Seen/temp/";

    // From the remote config "url_path"; its default is in res/xml/remote_config_defaults.xml.
    public static String getUrlPath() {
        // Read on each call, so the latest fetched or default value is returned.
        return FirebaseRemoteConfig.getInstance().getString("url_path");
    }
}
