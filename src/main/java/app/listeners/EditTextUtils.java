/*
 * Returns an EditText's current text as a string, trimmed at both ends.
 */
package app.listeners;

import android.widget.EditText;

public final class EditTextUtils {

    public static String getTrimmedText(final EditText editText) {
        return editText.getText().toString().trim();
    }
}
