/* Stand-in for Play services' Plus, named as AndroidLauncher calls it (c API, d SCOPE_PLUS_LOGIN). */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {
    public static final Api c = new Api();
    public static final Scope d = new Scope("https://www.googleapis.com/auth/plus.login");
}
