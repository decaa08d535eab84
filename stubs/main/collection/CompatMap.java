// Compile-only stand-in for a library internal used by contract (no job).
package collection;

public class CompatMap<K, V> extends BaseMap {
}
