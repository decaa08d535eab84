// Compile-only stand-in for the MoPub SDK's closeable layout (its branches in app/listeners never run).
package com.mopub.common;

import android.content.Context;
import android.view.View;

public class CloseableLayout extends View {
    public static int n;
    public View l;
    public OnCloseListener j;

    public CloseableLayout(Context context) {
        super(context);
    }

    public void a() {
    }

    public interface OnCloseListener {
        void onClose();
    }

    public class b_2 implements Runnable {
        public b_2(Object unused) {
        }

        @Override
        public void run() {
        }
    }
}
