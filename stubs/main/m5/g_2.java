// Stand-in for MPAndroidChart's ViewPortHandler: c/d chart width/height, j y scale, offsets, viewX left x value.
package m5;

public class g_2 {
    public float c;
    public float d;
    public float j = 1f;
    public float offsetLeft, offsetTop, offsetRight, offsetBottom;
    public float viewX;

    public void restrainViewPort(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }
}
