// Compile-only stand-in for a library internal used by app/mediation (no job).
package reader;

import java.io.Reader;

public class JsonTokenReader {
    public boolean lenient;

    public JsonTokenReader(Reader reader) {
    }
}
