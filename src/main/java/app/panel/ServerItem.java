package app.panel;

/**
 * In-memory model for one row in the server lists.
 *
 * <p>All fields are public and read directly by the list adapter.
 */
public class ServerItem {

    /** Drawable resource id of the country's flag. */
    public int flagRes;

    /** Country name shown in the row and compared against the current
     *  selection. */
    public String country;

    /** Value shown as a percentage in the row; it also picks the text
     *  colour. */
    public int ping;

    /** Whether this row corresponds to the currently-selected server.
     *  The adapter renders the "selected" image on the matching row. */
    public boolean selected;

    /**
     * The argument order differs from the field order: country comes first, then flagRes. selected
     * starts false.
     */
    public ServerItem(String country, int flagRes, int ping) {
        this.flagRes = flagRes;
        this.country = country;
        this.ping = ping;
    }
}
