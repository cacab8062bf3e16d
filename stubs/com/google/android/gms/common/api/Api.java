/* Stand-in for Play services' Api, named as AndroidLauncher calls it (a.b() = implied scopes). */
package com.google.android.gms.common.api;

import java.util.List;

public final class Api {
    public final ClientBuilder a;

    public Api(Scope... implied) { a = new ClientBuilder(List.of(implied)); }

    public static final class ClientBuilder {
        private final List<Scope> implied;

        ClientBuilder(List<Scope> implied) { this.implied = implied; }

        /** The scopes the API implies. */
        public List<Scope> b() { return implied; }
    }
}
