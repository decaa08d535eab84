// Compile-only stand-in for a library internal used by com/rd (no job).
package y9;

public class a_2 {
}
