// Compile-only stand-in for a library internal used by json/exc (no job).
package mapping;

import streaming.TokenReader;

public class ReadContext {
    public TokenReader parser;
}
