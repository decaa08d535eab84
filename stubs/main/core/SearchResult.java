// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class SearchResult {
    public static final SearchResult NOT_FOUND = new SearchResult();

    public static SearchResult overestimated(long timeUs, long position) {
        return NOT_FOUND;
    }

    public static SearchResult targetFound(long position) {
        return NOT_FOUND;
    }

    public static SearchResult underestimated(long timeUs, long position) {
        return NOT_FOUND;
    }
}
