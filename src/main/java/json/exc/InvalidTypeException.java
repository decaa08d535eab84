/*
 * Mismatch error for a value whose type is not the one expected, built from the reader that met
 * it.
 */
package json.exc;

import mapping.TypeDescriptor;

import streaming.TokenReader;

public class InvalidTypeException
        extends MismatchException {

    public InvalidTypeException(TokenReader reader, String message, TypeDescriptor type, String expected) {
        super(reader, message);
    }
}
