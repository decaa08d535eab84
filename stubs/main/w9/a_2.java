// Compile-only stand-in for a library internal used by com/rd, code the app never runs.
package w9;

public class a_2 {
    public a_2(da.a_2 indicator, x9.b_2.a_2 listener) {
    }
}
