// Stand-in for the crash-reporting SDK's entry point (obfuscated name io.a.a.a.d, the shape of
// Fabric.with(Context, Kit...)): nothing is reported anywhere, so starting it does nothing.
package io.a.a.a;

import android.content.Context;

public final class d {

    private d() {
    }

    public static void a(Context context, Object... kits) {
    }
}
