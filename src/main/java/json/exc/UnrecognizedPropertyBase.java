/*
 * Base for mismatch errors whose message suffix lists the property ids the target does know.
 * getMessageSuffix builds the suffix on its first call and caches it in messageSuffix.
 */
package json.exc;

import java.util.Collection;
import java.util.Iterator;

import streaming.TokenLocation;
import streaming.TokenReader;

/**
 * Base for property exceptions whose message lists the known property ids.
 */
public abstract class UnrecognizedPropertyBase
        extends MismatchException {
    public final Collection<Object> knownPropertyIds;

    /**
     * Declared transient, so the cache is not serialized and is rebuilt on first use after
     * deserialization.
     */
    public transient String messageSuffix;

    public UnrecognizedPropertyBase(TokenReader reader, String message, TokenLocation location,
                                    Class<?> referredType, String propName, Collection<Object> knownIds) {
        super(reader, message, location);
        knownPropertyIds = knownIds;
    }

    @Override
    public String getMessageSuffix() {
        String msg = messageSuffix;
        // With no cached suffix and a null id collection, null is returned. An empty collection
        // takes the plural branch and names no ids.
        if (msg == null && knownPropertyIds != null) {
            StringBuilder sb = new StringBuilder(100);
            int len = knownPropertyIds.size();
            if (len == 1) {
                sb.append(" (one known property: \"");
                sb.append(String.valueOf(knownPropertyIds.iterator().next()));
                sb.append('"');
            } else {
                sb.append(" (").append(len).append(" known properties: ");
                for (Iterator<Object> it = knownPropertyIds.iterator(); it.hasNext(); ) {
                    sb.append('"');
                    sb.append(String.valueOf(it.next()));
                    sb.append('"');
                    // The length check comes after each id is appended. The id that crosses 1000
                    // characters is therefore kept whole, the marker follows it with no comma, and
                    // the loop stops.
                    if (sb.length() > 1000) { // let's crop long lists
                        sb.append(" [truncated]");
                        break;
                    }
                    if (it.hasNext()) {
                        sb.append(", ");
                    }
                }
            }
            sb.append("])");
            messageSuffix = msg = sb.toString();
        }
        return msg;
    }
}
