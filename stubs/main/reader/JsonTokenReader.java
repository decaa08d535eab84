// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package reader;

import java.io.Reader;

public class JsonTokenReader {
    public boolean lenient;

    public JsonTokenReader(Reader reader) {
    }
}
