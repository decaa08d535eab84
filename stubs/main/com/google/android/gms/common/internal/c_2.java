// Compile-only stand-in for a library internal used by telemetry/client (no job).
package com.google.android.gms.common.internal;

public class c_2 {
}
