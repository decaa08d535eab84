package com.mirator.vpn.ui;

import android.widget.GridView;
import android.widget.ListAdapter;

import app.panel.AppEntry;
import app.panel.UiUtils;

public class SplitTunnelLetterListener implements AlphabetScroll.Listener {

    public final GridView gridView;

    /**
     * The activity argument is not stored; only the grid is kept.
     */
    public SplitTunnelLetterListener(final SplitTunnelActivity splitTunnelActivity, final GridView grid) {
        gridView = grid;
    }

    /**
     * Scrolls the grid (sorted by name) to the first app whose name starts at or after the letter:
     * '@' gives the first app, '[' (or a letter past every name) the last one.
     */
    @Override
    public void onLetterSelected(final char letter) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int position = adapter.getCount() - 1;
        for (int i = 0; i < adapter.getCount(); i++) {
            String name = ((AppEntry) adapter.getItem(i)).name;
            if (!name.isEmpty() && Character.toUpperCase(name.charAt(0)) >= letter) {
                position = i;
                break;
            }
        }
        UiUtils.scrollToPosition(gridView, position);
    }
}
