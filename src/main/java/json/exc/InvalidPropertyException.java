/*
 * Mapping error about a property, raised either while reading tokens or while writing them. The
 * reader-based and writer-based constructors differ only in which stream object they hand to
 * MappingException with the message.
 */
package json.exc;

import introspection.PropertyDefinition;

import mapping.ClassDescriptor;
import mapping.MappingException;
import mapping.TypeDescriptor;

import streaming.TokenReader;
import streaming.TokenWriter;

public class InvalidPropertyException
        extends MappingException {

    public InvalidPropertyException(TokenReader reader, String message, TypeDescriptor type) {
        super(reader, message);
    }

    public InvalidPropertyException(TokenReader reader, String message, ClassDescriptor classDescriptor, PropertyDefinition property) {
        super(reader, message);
    }

    public InvalidPropertyException(TokenWriter writer, String message, TypeDescriptor type) {
        super(writer, message);
    }

    public InvalidPropertyException(TokenWriter writer, String message, ClassDescriptor classDescriptor, PropertyDefinition property) {
        super(writer, message);
    }
}
