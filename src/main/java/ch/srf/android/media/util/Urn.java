/*
 * Wraps a media URN string and reads its colon-separated parts: the media type from the third
 * token and the id from after the last colon. A Urn is either built from a type and an id, using
 * the business unit from BuildConfig, or parsed from text, where one prefix gets its own subclass.
 * Equality and the hash use only the raw text, so a subclass and a base Urn with the same text are
 * equal.
 */
package ch.srf.android.media.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;

import ch.srf.android.BuildConfig;

/**
 * A media URN, "urn:{business unit}:{media type}:{media id}".
 */
public class Urn implements Serializable {

    private final String urn;

    Urn(String urn) {
        this.urn = urn;
    }

    public Urn(String mediaId, String mediaType) {
        // The arguments reach the pattern in swapped order; e.g. id "123", type "video" and
        // business unit "XYZ" give "urn:xyz:video:123".
        this.urn = MessageFormat.format(getUrnPattern(), mediaType, mediaId);
    }

    /**
     * Reads a URN text; SwissTxt URNs get their own type.
     */
    public static Urn parse(String urn) {
        // A null text still gives a base Urn; its type and id are then null and isValid is false.
        return urn != null && urn.startsWith("urn:swisstxt:") ? new SwissTxtUrn(urn) : new Urn(urn);
    }

    /** The URN layout, {0} being the media type and {1} the media id. */
    public String getUrnPattern() {
        return "urn:" + BuildConfig.PLAY_SDK_BUSINESS_UNIT.toLowerCase(Locale.ROOT) + ":{0}:{1}";
    }

    protected String getUrnToken(int index) {
        // Splits on every colon, so "urn:x:video:123" gives urn, x, video, 123. An index past the
        // end gives null.
        String[] tokens = urn != null ? urn.split(":") : new String[0];
        return index < tokens.length ? tokens[index] : null;
    }

    protected String parseMediaType() {
        return getUrnToken(2);
    }

    public String getMediaType() {
        return parseMediaType();
    }

    public String getMediaId() {
        // Takes the text after the last colon; a text without a colon is returned whole, because
        // lastIndexOf gives -1.
        return urn != null ? urn.substring(urn.lastIndexOf(':') + 1) : null;
    }

    public boolean isAudio() {
        return "audio".equals(getMediaType());
    }

    public boolean isValid() {
        // Needs the "urn:" prefix and at least four tokens. String.split drops trailing empty
        // strings, so "urn:a:b:" has only three tokens and is invalid.
        return urn != null && urn.startsWith("urn:") && urn.split(":").length >= 4;
    }

    public boolean isEquals(String other) {
        return urn != null && urn.equals(other);
    }

    /** The app's deep link to this media: {schema}://media?urn={urn}&type={media type}. */
    public String toUrl() {
        // The scheme is the second element of the configured deep-link pair. Uri.Builder
        // percent-encodes the query values, so the URN's colons arrive as %3A.
        return new android.net.Uri.Builder().scheme(ch.srf.android.Srf.Configuration.getDeepLinkSchema().second)
                .authority("media").appendQueryParameter("urn", urn).appendQueryParameter("type", getMediaType())
                .build().toString();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Urn && isEquals(((Urn) obj).urn);
    }

    @Override
    public int hashCode() {
        // Hashes the raw text, matching equals, which compares that text.
        return urn != null ? urn.hashCode() : 0;
    }

    @Override
    public String toString() {
        return urn;
    }
}
