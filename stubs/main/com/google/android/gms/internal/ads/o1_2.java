// Compile-only stand-in for a library internal used by app/callbacks, code the app never runs.
package com.google.android.gms.internal.ads;

import y5.AdOverlay;

public class o1_2 {
    public Overlays j;

    public static class Overlays {
        public void T() {
        }

        public AdOverlay G() {
            return null;
        }
    }
}
