/*
 * Opens URIs matching the YouTube pattern in the browser, case-insensitively, excluding resources.
 */
package ch.srf.android.component.web.handler;

public class YTUriActionHandler extends RegExpUriActionHandler {
    public YTUriActionHandler() {
        super(".*youtube.com\\/.*");
    }
}
