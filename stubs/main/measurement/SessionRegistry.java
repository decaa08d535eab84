// Compile-only stand-in for a library internal used by app/volume, code the app never runs.
package measurement;

import java.util.Collection;
import java.util.Collections;
import adsession.AdSession;

public class SessionRegistry {
    public static final SessionRegistry INSTANCE = new SessionRegistry();

    public Collection<AdSession> getSessions() {
        return Collections.emptyList();
    }
}
