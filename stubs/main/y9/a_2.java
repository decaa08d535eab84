// Compile-only stand-in for a library internal used by com/rd, code the app never runs.
package y9;

public class a_2 {
}
