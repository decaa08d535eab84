/*
 * Mutable box for one string, null when built without one.
 */
package app.panel;

public class ValueHolder {
    public String value;

    public ValueHolder() {
    }

    public ValueHolder(String value) {
        this.value = value;
    }
}
