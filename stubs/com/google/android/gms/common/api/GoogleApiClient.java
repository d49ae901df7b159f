// Stand-in for com.google.android.gms.common.api.GoogleApiClient: the real one binds to the Google
// Play services app, which these machines lack. Here connecting needs nothing, so connect() reports
// onConnected straight away; the APIs added (LocationServices.API) work on the device's own
// services.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = builder.callbacks;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return connected;
    }

    public void connect() {
        if (connected)
            return;
        connected = true;
        // Here onConnected runs inside connect() with a null bundle; the real client connects
        // asynchronously and reports the connection later.
        for (ConnectionCallbacks callback : callbacks)
            callback.onConnected(null);
    }

    /**
     * Location updates requested through this client stop with it.
     */
    public void disconnect() {
        connected = false;
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Object api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /**
         * Nothing here can fail to connect, so the listener is never called.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
