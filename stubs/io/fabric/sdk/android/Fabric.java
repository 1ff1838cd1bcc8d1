// Stand-in for the crash-reporting SDK's entry point (io.fabric.sdk.android.Fabric): nothing is
// reported anywhere, so starting it does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
