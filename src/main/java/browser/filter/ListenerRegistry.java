/*
 * Keeps one static, app-wide list of BrowserCallback listeners and reports how many there are.
 */
package browser.filter;

import java.util.LinkedList;
import java.util.List;

public class ListenerRegistry {
    public static final List<BrowserCallback> listeners = new LinkedList<>();

    public static int listenerCount() {
        return listeners.size();
    }
}
