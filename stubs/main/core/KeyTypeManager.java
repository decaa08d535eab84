// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import java.security.GeneralSecurityException;
import java.util.Collection;
import java.util.Collections;

public class KeyTypeManager {
    public Collection<Class<?>> supportedPrimitives() {
        return Collections.emptySet();
    }

    public KeyFactory keyFactory() {
        return new KeyFactory();
    }

    public String typeUrl() {
        return null;
    }

    public int keyMaterialType() {
        return 0;
    }

    public void validateKey(KeyMessage key) throws GeneralSecurityException {
    }

    public Object primitive(KeyMessage key, Class<?> type) throws GeneralSecurityException {
        return null;
    }

    public static class KeyFactory {
        public Object keyClass;
    }
}
