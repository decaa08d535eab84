/*
 * Orders AppEntry objects by name, ignoring case. The activity argument is not kept, and any other
 * type throws ClassCastException.
 */
package app.panel;

import com.mirator.vpn.ui.SplitTunnelActivity;

import java.util.Comparator;

public class NameComparator implements Comparator {
    public NameComparator(SplitTunnelActivity activity) {}
    @Override
    public int compare(Object first, Object second) {
        return ((AppEntry) first).name.compareToIgnoreCase(((AppEntry) second).name);
    }
}
