// Compile-only stand-in for a library internal used by telemetry/client, code the app never runs.
package com.google.android.gms.common.internal;

public class c_2 {
}
