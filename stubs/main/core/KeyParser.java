// Compile-only stand-in for a library internal used by app/mediation (no job).
package core;

public class KeyParser {
    public KeyParser(KeyTypeManager.KeyFactory factory) {
    }

    public KeyMessage parse(ProtoBytes bytes) throws ProtoParseException {
        return null;
    }
}
