// Compile-only stand-in for a library internal used by ui/checkbox (no job).
package styleables;

public class Styleables {
    public static final int[] MATERIAL_CHECK_BOX = {};
}
