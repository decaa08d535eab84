/*
 * Base mapping error for input that does not fit its target. Every constructor passes the reader
 * and message to MappingException, and the TokenLocation variant also passes the location so the
 * error can point at it.
 */
package json.exc;

import mapping.MappingException;
import mapping.TypeDescriptor;

import streaming.TokenLocation;
import streaming.TokenReader;

public class MismatchException extends MappingException {
    public MismatchException(TokenReader reader, String message) {
        super(reader, message);
    }

    public MismatchException(TokenReader reader, String message, Class<?> targetType) {
        super(reader, message);
    }

    public MismatchException(TokenReader reader, String message, TypeDescriptor type) {
        super(reader, message);
    }

    public MismatchException(TokenReader reader, String message, TokenLocation location) {
        super(reader, message, location);
    }
}
