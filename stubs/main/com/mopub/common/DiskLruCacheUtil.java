// Compile-only stand-in for a library internal used by app/listeners, code the app never runs.
package com.mopub.common;

import java.nio.charset.Charset;

public class DiskLruCacheUtil {
    public static final Charset a_5 = Charset.forName("US-ASCII");
}
