package json.exc;

import introspection.PropertyDefinition;

import mapping.ClassDescriptor;
import mapping.MappingException;
import mapping.TypeDescriptor;

import streaming.TokenReader;
import streaming.TokenWriter;

public class InvalidPropertyException
        extends MappingException {

    /**
     * Only the reader or writer and the message reach MappingException. The type, class and
     * property arguments are not kept.
     */
    public InvalidPropertyException(TokenReader p, String msg, TypeDescriptor t) {
        super(p, msg);
    }

    public InvalidPropertyException(TokenReader p, String msg, ClassDescriptor exValue, PropertyDefinition snForward) {
        super(p, msg);
    }

    public InvalidPropertyException(TokenWriter ctxt, String msg, TypeDescriptor t) {
        super(ctxt, msg);
    }

    public InvalidPropertyException(TokenWriter ctxt, String msg, ClassDescriptor exValue, PropertyDefinition snForward) {
        super(ctxt, msg);
    }
}
