/*
 * Value pairing an int title with an ArrayList of entries. Equality and hashing cover both fields,
 * and the list is compared element by element through ArrayList.equals.
 */
package ch.srf.sport.more;

import java.util.ArrayList;

public final class MoreSection {

    public final int title;
    public final ArrayList entries;

    public MoreSection(int title, ArrayList entries) {
        this.title = title;
        // The list is stored as passed, without a copy, so later changes by the caller show
        // through in equals, hashCode and toString.
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoreSection)) {
            return false;
        }
        MoreSection moreSection = (MoreSection) other;
        if (this.title != moreSection.title) {
            return false;
        }
        return this.entries.equals(moreSection.entries);
    }

    @Override
    public final int hashCode() {
        // Computed as title hash times 31 plus the list hash, so it changes whenever the list's
        // contents change.
        return this.entries.hashCode() + (Integer.hashCode(this.title) * 31);
    }

    @Override
    public final String toString() {
        return "MoreSection(title=" + this.title + ", entries=" + this.entries + ")";
    }
}
