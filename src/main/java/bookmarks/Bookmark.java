package bookmarks;

/**
 * A saved page: its title, url and the time it was saved (ms).
 */
public class Bookmark {
    public String title;
    public String url;
    public long time;
}
