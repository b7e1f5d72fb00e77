/*
 * Opens URIs in the browser when the whole URI string matches a case-insensitive regular
 * expression.
 */
package ch.srf.android.component.web.handler;

import ch.srf.android.component.web.TypedUri;

import java.util.regex.Pattern;

public class RegExpUriActionHandler extends DefaultUriActionHandler {
    private String pattern;
    private boolean isHandleResources;

    public RegExpUriActionHandler(String pattern) {
        // Resource loads are excluded unless the two-argument constructor enables them.
        this(pattern, false);
    }

    public RegExpUriActionHandler(String pattern, boolean isHandleResources) {
        this.pattern = pattern;
        this.isHandleResources = isHandleResources;
    }

    @Override
    public boolean canHandleUri(TypedUri mTyped, boolean isResource) {
        // This is false only when resources are disabled and the URI is a resource.
        boolean isTypeHandled = !(!isHandleResources && isResource);
        // matches() requires the entire string to match, and the pattern is compiled again on
        // every call.
        return isTypeHandled && Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(mTyped.toString()).matches();
    }
}
