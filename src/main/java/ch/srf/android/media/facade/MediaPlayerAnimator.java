/*
 * Contract for animating player controls that are registered by integer id.
 */
package ch.srf.android.media.facade;

import android.view.View;

public interface MediaPlayerAnimator
{
    void doFadeIn();
    void doFadeOut();
    void doLoading();

    void bind(int controlId, View control);
}
