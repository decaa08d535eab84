// Compile-only stand-in for a library internal used by com/rd, code the app never runs.
package ba;

public class a_2 {
    public da.a_2 a;
    public Drawer b = new Drawer();

    public static class Drawer {
        public y9.a_2 a;
    }
}
