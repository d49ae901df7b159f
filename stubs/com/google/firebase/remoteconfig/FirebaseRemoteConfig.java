// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not served
// here). There is no remote side: values are the defaults read from the app's XML resource
// (<defaultsMap><entry><key/><value/></entry>...), and a fetch completes with nothing new.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    /**
     * Developer mode only changes how often fetches reach the server, and there is none here.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
    }

    public void setDefaults(int resourceId) {
        Map<String, String> read = new HashMap<>();
        XmlResourceParser parser = applicationContext().getResources().getXml(resourceId);
        try {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag))
                        key = parser.getText().trim();
                    else if ("value".equals(tag))
                        value = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName())) {
                        if (key != null)
                            read.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("remote config defaults " + resourceId, e);
        } finally {
            parser.close();
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(read);
        }
    }

    /**
     * Nothing remote to fetch: the task completes at once.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Tasks.forResult(null);
    }

    /**
     * Returns whether fetched values replaced the active ones; no fetch ever brings any.
     */
    public boolean activateFetched() {
        return false;
    }

    public synchronized String getString(String key) {
        String value = defaults.get(key);
        return value == null ? "" : value;
    }

    /**
     * Real Firebase gets the application from its init provider; here it is the process's
     * current application.
     */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }
}
