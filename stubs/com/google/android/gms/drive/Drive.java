/* Stand-in for Play services' Drive, named as AndroidLauncher calls it (c SCOPE_APPFOLDER, f API). */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope c = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public static final Api f = new Api();
}
