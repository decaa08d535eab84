/*
 * Error for a property name the target type does not recognize. It adds nothing to
 * UnrecognizedPropertyBase, so its message gets the same known-property suffix.
 */
package json.exc;

import java.util.Collection;

import streaming.TokenLocation;
import streaming.TokenReader;

public class UnrecognizedPropertyException
        extends UnrecognizedPropertyBase {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public UnrecognizedPropertyException(TokenReader reader, String message,
                                         TokenLocation location, Class<?> referredType, String propName, Collection<Object> knownIds) {
        super(reader, message, location, referredType, propName, knownIds);
    }
}
