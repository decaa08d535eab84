// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package output;

public class OutputBuffer {
}
