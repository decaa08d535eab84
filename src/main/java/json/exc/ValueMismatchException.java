package json.exc;

import streaming.TokenReader;

public class ValueMismatchException extends MismatchException {
    public final Object _value;

    /**
     * Keeps the value that did not match, for callers to read from _value.
     */
    public ValueMismatchException(TokenReader pro, String descp, Object val, Class<?> reflect) {
        super(pro, descp, reflect);
        this._value = val;
    }
}
