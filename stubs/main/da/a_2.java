// Compile-only stand-in for a library internal used by com/rd (no job).
package da;

public class a_2 {
}
