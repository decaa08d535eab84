// Compile-only stand-in for a library internal used by telemetry/client (no job).
package com.google.android.gms.common;

public class Feature {
}
