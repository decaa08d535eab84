// Compile-only stand-in for the MoPub SDK's full-screen ad controller (its branch in app/listeners never runs).
package com.mopub.mobileads;

public class FullscreenAdController {
    public Object a;
    public Object d;

    public void b(Object context, Object url) {
    }
}
