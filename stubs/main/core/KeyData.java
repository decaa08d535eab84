// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class KeyData {
    public static KeyDataBuilder newBuilder() {
        return new KeyDataBuilder();
    }

    public static void setTypeUrl(KeyData data, String typeUrl) {
    }

    public static void setValue(KeyData data, ProtoBytes value) {
    }

    public static void setKeyMaterialType(KeyData data, int type) {
    }
}
