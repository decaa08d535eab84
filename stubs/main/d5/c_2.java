// Stand-in for MPAndroidChart's chart description (f = text).
package d5;

public class c_2 {
    public String f = "";
}
