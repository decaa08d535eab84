/*
 * A mutable pair of strings; the empty constructor leaves both key and value null.
 */
package app.panel;

public class KeyValue {

    public String key;
    public String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
