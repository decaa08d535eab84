// Compile-only stand-in for a library internal used by app/mediation, code the app never runs.
package core;

import java.util.List;

public class ItemLists<A, B> {
    public ItemLists(List<A> first, List<B> second) {
    }
}
