// Stand-in for MPAndroidChart's ViewPortJob: l viewport, m/n x/y value, o transformer, p chart view.
package j5;

import android.view.View;

import m5.e_2;
import m5.g_2;

public abstract class b_2 implements Runnable {
    public g_2 l;
    public float m;
    public float n;
    public e_2 o;
    public View p;
}
