// Compile-only stand-in for a library internal used by app/mediation (no job).
package json;

public class JsonMapper {
    public boolean lenient;
}
