/* Stand-in for Play services' Api. */
package com.google.android.gms.common.api;

import java.util.List;

public final class Api {
    public final ClientBuilder clientBuilder;

    public Api(Scope... implied) { clientBuilder = new ClientBuilder(List.of(implied)); }

    public static final class ClientBuilder {
        private final List<Scope> implied;

        ClientBuilder(List<Scope> implied) { this.implied = implied; }

        /** The scopes the API implies. */
        public List<Scope> getImpliedScopes() { return implied; }
    }
}
