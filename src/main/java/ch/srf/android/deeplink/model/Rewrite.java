/*
 * Holds one URL rewrite rule: a regular expression and a replacement template, mapped from JSON
 * through Gson's SerializedName. Rewrites matches the pattern case-insensitively against the whole
 * URL and fills {n} placeholders in the replacement with the captured groups. Equality and hash
 * use both strings, so two rules with the same pattern and different replacements are distinct.
 */
package ch.srf.android.deeplink.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Deeplink url pattern rewrites.
 */
public class Rewrite {
    @SerializedName("pattern")
    private String pattern;
    @SerializedName("replacement")
    private String replacement;

    /**
     * Get pattern (source).
     *
     * @return pattern
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * Init rewrite.
     *
     * @param pattern     pattern (source)
     * @param replacement replacement
     */
    public Rewrite(String pattern, String replacement) {
        this.pattern = pattern;
        this.replacement = replacement;
    }

    /**
     * Get replacement.
     *
     * @return replacement
     */
    public String getReplacement() {
        return replacement;
    }

    /**
     * Equals.
     *
     * @param o compare to
     * @return equality
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // This uses an exact class comparison rather than instanceof, so a subclass instance never
        // equals a plain Rewrite.
        if (getClass() != o.getClass()) {
            return false;
        }
        final Rewrite other = (Rewrite) o;
        return Objects.equals(this.getPattern(), other.getPattern()) && Objects.equals(this.getReplacement(), other.getReplacement());
    }

    /**
     * Generate hashcode.
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        return Objects.hash(getPattern(), getReplacement());
    }

}
