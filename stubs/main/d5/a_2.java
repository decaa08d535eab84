// Stand-in for MPAndroidChart's axis: p enabled, v/w custom minimum/maximum, y/x minimum/maximum, z range.
package d5;

public class a_2 {
    public boolean p = true;
    public boolean v;
    public boolean w;
    public float x;
    public float y;
    public float z;

    /** Takes the data's bounds for the ends not set by hand. */
    public void calculate(float dataMin, float dataMax) {
        if (!v) y = dataMin;
        if (!w) x = dataMax;
        z = Math.abs(x - y);
    }
}
