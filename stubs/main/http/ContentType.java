// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package http;

import java.nio.charset.Charset;

public class ContentType {
    public Charset charset(Charset defaultCharset) {
        return defaultCharset;
    }
}
