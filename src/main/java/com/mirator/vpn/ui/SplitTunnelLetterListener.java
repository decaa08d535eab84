package com.mirator.vpn.ui;

import android.widget.GridView;

public class SplitTunnelLetterListener implements AlphabetScroll.Listener {

    public final GridView gridView;

    static {
        System.loadLibrary("rivers");
    }

    /**
     * The activity argument is not stored; only the grid is kept.
     */
    public SplitTunnelLetterListener(final SplitTunnelActivity ruleActivity, final GridView grid) {
        gridView = grid;
    }

    @Override
    public native void a(final char letter);
}
