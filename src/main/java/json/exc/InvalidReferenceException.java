/*
 * Mismatch error raised during a read, built from a ReadContext whose parser is passed on as the
 * reader.
 */
package json.exc;

import mapping.PropertyKey;
import mapping.ReadContext;

public class InvalidReferenceException
        extends MismatchException {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public InvalidReferenceException(ReadContext context, String message, PropertyKey key) {
        super(context.parser, message);
    }
}
