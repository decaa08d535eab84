/*
 * A second error for an unrecognized property name. It also adds nothing to
 * UnrecognizedPropertyBase, so its message ends with that class's known-property suffix.
 */
package json.exc;

import java.util.Collection;

import streaming.TokenLocation;
import streaming.TokenReader;

public class UnrecognizedPropertyNameException
        extends UnrecognizedPropertyBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public UnrecognizedPropertyNameException(TokenReader reader, String message,
                                             TokenLocation location, Class<?> referredType, String propName,
                                             Collection<Object> knownIds) {
        super(reader, message, location, referredType, propName, knownIds);
    }
}
