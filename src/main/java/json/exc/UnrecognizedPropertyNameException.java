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

    /**
     * Passes every argument to UnrecognizedPropertyBase, which lists knownIds in the message
     * suffix.
     */
    public UnrecognizedPropertyNameException(TokenReader ref, String descp,
                                             TokenLocation ctxt, Class<?> referredtype, String propname,
                                             Collection<Object> knownIds) {
        super(ref, descp, ctxt, referredtype, propname, knownIds);
    }
}
