// Compile-only stand-in for a library internal used by json/exc, code the app never runs.
package streaming;

public class TokenLocation {
}
