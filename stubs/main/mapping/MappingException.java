// Compile-only stand-in for a library internal used by json/exc, code the app never runs.
package mapping;

import streaming.TokenLocation;
import streaming.TokenReader;
import streaming.TokenWriter;

public class MappingException extends Exception {
    public MappingException(TokenReader reader, String message) {
        super(message);
    }

    public MappingException(TokenWriter writer, String message) {
        super(message);
    }

    public MappingException(TokenReader reader, String message, TokenLocation location) {
        super(message);
    }

    public MappingException(TokenReader reader, String message, Throwable cause) {
        super(message, cause);
    }

    public String getMessageSuffix() {
        return null;
    }
}
