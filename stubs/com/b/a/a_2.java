// Stand-in for the crash-reporting kit (obfuscated name com.b.a.a_2, the shape of Crashlytics)
// handed to io.a.a.a.d.a: an empty kit.
package com.b.a;

public class a_2 {
}
