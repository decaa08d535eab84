/*
 * Shared stateless comparator for sorting bookmark lists alphabetically; a null title on either
 * bookmark throws.
 */
package browserdata;

import java.util.Comparator;

import bookmarks.Bookmark;

/**
 * Orders bookmarks by title, ignoring case.
 */
public final class BookmarkComparator implements Comparator<Bookmark> {
    public static final BookmarkComparator INSTANCE = new BookmarkComparator();

    @Override
    public int compare(Bookmark a, Bookmark b) {
        return a.title.compareToIgnoreCase(b.title);
    }
}
