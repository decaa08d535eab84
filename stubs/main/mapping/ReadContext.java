// Compile-only stand-in for a library internal used by json/exc, code the app never runs.
package mapping;

import streaming.TokenReader;

public class ReadContext {
    public TokenReader parser;
}
