/* Stand-in for Play services' GoogleApiClient, named as AndroidLauncher calls it
   (b connect, c disconnect, d isConnected; Builder a addApi/addScope, b build). Connecting succeeds at once. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
    public final Map<Api, Object> apis;
    public final Set<Scope> scopes;
    private final ConnectionCallbacks callbacks;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        apis = builder.c_3;
        scopes = builder.a;
        callbacks = builder.callbacks;
    }

    public void b() {
        connected = true;
        callbacks.onConnected(null);
    }

    public void c() { connected = false; }

    public boolean d() { return connected; }

    public interface ConnectionCallbacks {
        void onConnected(Bundle hint);
    }

    /** The stand-in client never fails to connect, so nothing calls back here. */
    public interface OnConnectionFailedListener {
    }

    public static class Builder {
        /** Api -> options. */
        public final Map<Api, Object> c_3 = new HashMap<>();
        /** Implied scopes. */
        public final Set<Scope> b_3 = new HashSet<>();
        /** Required scopes. */
        public final Set<Scope> a = new HashSet<>();
        private final ConnectionCallbacks callbacks;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
            this.callbacks = callbacks;
        }

        public Builder a(Api api) {
            c_3.put(api, null);
            b_3.addAll(api.a.b());
            a.addAll(api.a.b());
            return this;
        }

        public Builder a(Scope scope) {
            a.add(scope);
            return this;
        }

        public GoogleApiClient b() { return new GoogleApiClient(this); }
    }
}
