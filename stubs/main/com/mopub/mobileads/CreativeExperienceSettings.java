// Compile-only stand-in for a library internal used by app/listeners, code the app never runs.
package com.mopub.mobileads;

public class CreativeExperienceSettings {
}
