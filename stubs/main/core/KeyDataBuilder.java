// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

public class KeyDataBuilder {
    public boolean needsCopy;
    public Object instance;

    public void copyOnWrite() {
    }

    public Object build() {
        return instance;
    }
}
