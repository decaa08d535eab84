/*
 * Mismatch error that keeps the offending input value in _value and passes the target type on to
 * MismatchException.
 */
package json.exc;

import streaming.TokenReader;

public class ValueMismatchException extends MismatchException {
    public final Object _value;

    public ValueMismatchException(TokenReader reader, String message, Object val, Class<?> targetType) {
        super(reader, message, targetType);
        this._value = val;
    }
}
