// Compile-only stand-in for a library internal used by com/rd, code the app never runs.
package da;

public class a_2 {
}
