/*
 * Wraps a non-empty string id and, on API 29 and later, a platform LocusId built from it. Equality
 * and hash use only the id, so two wrappers with the same id are equal whether or not they hold a
 * LocusId.
 */
package compat;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

public final class LocusIdWrapper {
    public final LocusId locusId;
    public final String id;

    public LocusIdWrapper(String id) {
        if (TextUtils.isEmpty(id)) {
            // A null or "" id is rejected here, so any built instance has a non-empty id.
            throw new IllegalArgumentException("id cannot be empty");
        }
        else {
            this.id = id;
            // LocusId exists from API 29. On older versions locusId stays null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.locusId = new LocusId(id);
            }
            else {
                this.locusId = null;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Classes are compared exactly rather than with instanceof, so only another LocusIdWrapper
        // can be equal.
        if (LocusIdWrapper.class != obj.getClass()) {
            return false;
        }
        String id = this.id;
        String id2 = ((LocusIdWrapper) obj).id;
        if (id == null) {
            if (id2 != null) {
                return false;
            }
        }
        else {
            if (!id.equals(id2)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The hash is 31 plus the id's String hash; for id "a" that is 31 + 97 = 128.
        int hash = 31 + (id == null ? 0 : id.hashCode());
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = android.support.v4.media.b_2.a("LocusIdCompat[");
        // Only the id's length is written, not its text; a 3-character id adds 3_chars followed by
        // the closing bracket.
        stringBuilder.append(id.length() + "_chars");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
