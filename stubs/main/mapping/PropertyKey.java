// Compile-only stand-in for a library internal used by json/exc (no job).
package mapping;

public class PropertyKey {
}
