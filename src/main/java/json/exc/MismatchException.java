package json.exc;

import mapping.MappingException;
import mapping.TypeDescriptor;

import streaming.TokenLocation;
import streaming.TokenReader;

/**
 * Base for mapping errors where input did not fit the expected type. Most constructors keep only
 * the reader and message.
 */
public class MismatchException extends MappingException {
    public MismatchException(TokenReader ref, String descp) {
        super(ref, descp);
    }

    public MismatchException(TokenReader ref, String descp, Class<?> ctxt) {
        super(ref, descp);
    }

    public MismatchException(TokenReader ref, String descp, TypeDescriptor type) {
        super(ref, descp);
    }

    /**
     * The only constructor here that passes an explicit location on.
     */
    public MismatchException(TokenReader ref, String descp, TokenLocation location) {
        super(ref, descp, location);
    }
}
