/* Stand-in for Play services' GoogleApiClient. Connecting succeeds at once. */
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
        apis = builder.apis;
        scopes = builder.requiredScopes;
        callbacks = builder.callbacks;
    }

    public void connect() {
        connected = true;
        // Calls back at once on the caller's thread with a null hint; Play services connects
        // asynchronously.
        callbacks.onConnected(null);
    }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }

    public interface ConnectionCallbacks {
        void onConnected(Bundle hint);
    }

    /** The stand-in client never fails to connect, so nothing calls back here. */
    public interface OnConnectionFailedListener {
    }

    public static class Builder {
        /** Api -> options. */
        public final Map<Api, Object> apis = new HashMap<>();
        /** Implied scopes. */
        public final Set<Scope> impliedScopes = new HashSet<>();
        /** Required scopes. */
        public final Set<Scope> requiredScopes = new HashSet<>();
        private final ConnectionCallbacks callbacks;

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
            // The failure listener is dropped, unlike Play services, which registers it.
            this.callbacks = callbacks;
        }

        public Builder addApi(Api api) {
            apis.put(api, null);
            impliedScopes.addAll(api.clientBuilder.getImpliedScopes());
            requiredScopes.addAll(api.clientBuilder.getImpliedScopes());
            return this;
        }

        public Builder addScope(Scope scope) {
            requiredScopes.add(scope);
            return this;
        }

        public GoogleApiClient build() { return new GoogleApiClient(this); }
    }
}
