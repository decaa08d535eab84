// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package text;

import java.nio.charset.Charset;

public class CharsetDefaults {
    public static final Charset DEFAULT = Charset.forName("UTF-8");
}
