// Compile-only stand-in for a library internal used by com/rd, code the app never runs.
package com.rd;

import android.content.Context;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }
}
