// Stand-in for the sign-in SDK (not served): the error a failed SDK call reports.
package de.talvario.sdk.android.helper.extension;

public class WebAuthError extends Exception {
    private final String errorMessage;

    public WebAuthError(String errorMessage) {
        super(errorMessage);
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
