/*
 * Mapping error that wraps another failure, handing it to MappingException together with the
 * reader and message.
 */
package json.exc;

import mapping.MappingException;
import mapping.TypeDescriptor;

import streaming.TokenReader;

public class WrappedException extends MappingException {
    public WrappedException(TokenReader reader, String message,
                            TypeDescriptor expected, Throwable failure) {
        super(reader, message, failure);
    }
}
