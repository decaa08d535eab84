// Compile-only stand-in for a library internal used by app/mediation (no job).
package adapter;

public interface MediationAd {
}
