// Stand-in for MPAndroidChart's Transformer: maps chart values to pixels in the viewport.
package m5;

public class e_2 {
    public final g_2 viewPort;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public e_2(g_2 viewPort) {
        this.viewPort = viewPort;
    }

    public void prepare(float xMin, float xRange, float yMin, float yRange) {
        this.xMin = xMin;
        this.xRange = xRange > 0 ? xRange : 1f;
        this.yMin = yMin;
        this.yRange = yRange > 0 ? yRange : 1f;
    }

    /** pts holds x, y values; they become pixels. */
    public void pointValuesToPixel(float[] pts) {
        g_2 v = viewPort;
        pts[0] = v.offsetLeft + (pts[0] - xMin) / xRange * (v.c - v.offsetLeft - v.offsetRight);
        pts[1] = v.d - v.offsetBottom - (pts[1] - yMin) / yRange * v.j * (v.d - v.offsetTop - v.offsetBottom);
    }
}
