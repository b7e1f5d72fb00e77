/*
 * Holds a pattern and a target URL as an immutable pair, stored and returned exactly as given.
 * Matching against the pattern happens wherever the rule is read.
 */
package ch.srf.android.component.web;

/**
 * A rule of the web view facade: a URL that fully matches the pattern is loaded as the target URL.
 */
public class UrlRewrite {

    private final String pattern;
    private final String url;

    public UrlRewrite(String pattern, String url) {
        this.pattern = pattern;
        this.url = url;
    }

    public String getPattern() {
        return pattern;
    }

    public String getUrl() {
        return url;
    }
}
