// Compile-only stand-in for a library internal used by com/rd, code the app never runs.
package x9;

public class b_2 {
    public interface a_2 {
        void b(y9.a_2 value);
    }
}
