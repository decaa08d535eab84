// Compile-only stand-in for a library internal used by app/mediation (no job).
package json;

import reader.JsonTokenReader;

public class ValueAdapter {
    public Object read(JsonTokenReader reader) {
        return null;
    }
}
