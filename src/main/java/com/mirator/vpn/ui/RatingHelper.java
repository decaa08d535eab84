package com.mirator.vpn.ui;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * Holds only a native entry point. The static block loads the library on class initialisation,
 * before a can be called.
 */
public class RatingHelper {
    public static native void a(Context context, View rootView, ArrayList starsInsideList,
                                        StarSelectedListener starSelectedListener);

    /**
     * Call back when star selected
     */
    public interface StarSelectedListener {
        void onStarSelected(int selectedStar);
    }

    static {
        System.loadLibrary("rivers");
    }
}
