// Compile-only stand-in for a library internal used by json/exc (no job).
package streaming;

public class TokenWriter {
}
