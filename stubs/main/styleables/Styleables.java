// Compile-only stand-in for a library internal used by ui/checkbox, code the app never runs.
package styleables;

public class Styleables {
    public static final int[] MATERIAL_CHECK_BOX = {};
}
