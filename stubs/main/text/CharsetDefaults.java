// Compile-only stand-in for a library internal used by app/mediation (no job).
package text;

import java.nio.charset.Charset;

public class CharsetDefaults {
    public static final Charset DEFAULT = Charset.forName("UTF-8");
}
