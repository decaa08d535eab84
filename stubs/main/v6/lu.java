// Stand-in for a Google Mobile Ads SDK internal: the mediation adapter initialiser (no adapters here).
package v6;

public class lu {
}
