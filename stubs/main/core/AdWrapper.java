// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import adapter.MediationAd;

public class AdWrapper {
    public AdWrapper(MediationAd ad) {
    }
}
