// Compile-only stand-in for a library internal used by contract, code the app never runs.
package collection;

public class CompatMap<K, V> extends BaseMap {
}
