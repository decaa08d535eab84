// Compile-only stand-in for a library internal used by app/mediation (no job).
package converter;

public interface ResponseConverter {
    Object convert(Object value);
}
