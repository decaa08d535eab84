// Compile-only stand-in for a library internal used by app/listeners (no job).
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
