// Stand-in for the sign-in SDK (not served): the callback of an asynchronous SDK call.
package de.talvario.sdk.android.helper.enums;

import de.talvario.sdk.android.helper.extension.WebAuthError;

public interface EventResult<T> {
    void success(T result);

    void failure(WebAuthError error);
}
