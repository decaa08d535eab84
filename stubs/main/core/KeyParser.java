// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class KeyParser {
    public KeyParser(KeyTypeManager.KeyFactory factory) {
    }

    public KeyMessage parse(ProtoBytes bytes) throws ProtoParseException {
        return null;
    }
}
