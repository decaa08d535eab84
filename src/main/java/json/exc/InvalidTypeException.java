package json.exc;

import mapping.TypeDescriptor;

import streaming.TokenReader;

public class InvalidTypeException
        extends MismatchException {

    /**
     * Only the reader and message are passed on. The type and expected text are not kept.
     */
    public InvalidTypeException(TokenReader pro, String descp, TypeDescriptor tInfo, String pExpect) {
        super(pro, descp);
    }
}
