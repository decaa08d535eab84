package app.panel;

import com.mirator.vpn.ui.SplitTunnelActivity;

import java.util.Comparator;

/**
 * Orders AppEntry items by name, ignoring case. Elements of any other type fail the cast.
 */
public class NameComparator implements Comparator {
    public NameComparator(SplitTunnelActivity activity) {}
    @Override
    public int compare(Object a, Object b) {
        return ((AppEntry) a).name.compareToIgnoreCase(((AppEntry) b).name);
    }
}
