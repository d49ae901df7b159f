// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings (Firebase is not
// served here). Its one setting, developer mode, only changes how often fetches reach the server,
// and the stand-in has none.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {

        public Builder setDeveloperModeEnabled(boolean enabled) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
