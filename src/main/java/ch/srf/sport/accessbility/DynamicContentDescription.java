/*
 * Implementations build the text anew on each call from the given Context.
 */
package ch.srf.sport.accessbility;

import android.content.Context;

/**
 * A view model whose accessibility text depends on its state and is built when it is read.
 */
public interface DynamicContentDescription {
    String getContentDescription(Context context);
}
