// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package json;

import reader.JsonTokenReader;

public class ValueAdapter {
    public Object read(JsonTokenReader reader) {
        return null;
    }
}
