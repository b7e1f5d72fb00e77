/*
 * Hosts a MediaPlayerFragment in a picture-in-picture capable activity and passes PiP enter and
 * leave events on to it. A back press returns result code 1000 with the current position and media
 * URN so the caller can resume, then finishes. On destroy the player component is released unless
 * background playback is on and legacy behavior is off. New intents are handed to the fragment.
 */
package ch.srf.android.media.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.core.activity.SrfPipActivity;
import ch.srf.android.core.util.Functions;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.util.Urn;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;

public class MediaPlayerActivity extends SrfPipActivity<MediaPlayerFragment.MediaPlayerDto> {
    private MediaPlayerFragment mediaPlayerFragment;

    @Override
    public void onEnterPictureInPicture() {
        super.onEnterPictureInPicture();
        if (mediaPlayerFragment != null)
            mediaPlayerFragment.onEnterPictureInPicture();
    }

    @Override
    public void onLeavePictureInPicture() {
        super.onLeavePictureInPicture();
        if (mediaPlayerFragment != null)
            mediaPlayerFragment.onLeavePictureInPicture();
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutInflater().inflate(R.layout.srflib_activity_media_player, null));
        // The fragment comes from the inflated layout; the PiP callbacks, onDestroy and
        // onNewIntent skip their work while it is null.
        mediaPlayerFragment = (MediaPlayerFragment)getSupportFragmentManager().findFragmentById(R.id.media_player_fragment);
    }

    @Override
    public void onBackPressed() {
        // Listeners and the transition delegate run before the result is built and the activity
        // finishes.
        fireOnBackPress();

        transitionDelegate.onBackPressed();

        @SuppressWarnings("unchecked")
        MediaPlayerFacade<SRGLetterbox> mediaPlayerFacade = mediaPlayerFragment.getMediaPlayerFacade();

        if (mediaPlayerFacade != null) {
            Intent data = new Intent();
            data.putExtra("ch.srf.android.media.START_POSITION", mediaPlayerFacade.getCurrentPosition());

            Urn urn = mediaPlayerFacade.getMediaUrn();
            if (urn != null) {
                data.putExtra("ch.srf.android.media.URN", urn.toString());
            }

            // The result is set only when a facade exists; otherwise the activity finishes with
            // its default result.
            setResult(1000, data);
        }

        finish();
    }

    @Override
    public void onDestroy() {
        if (mediaPlayerFragment != null) {
            // Suppress exceptions while releasing the player
            mediaPlayerFragment = Functions.uncheckedException(() -> {
                // Release happens when legacy behavior is on or background playback is off.
                if (Srf.Configuration.isPlayerLegacyBehaviorEnabled() || !mediaPlayerFragment.isBackgroundPlaybackEnabled()) {
                    mediaPlayerFragment.getMediaPlayerFacade().getComponent().release();
                }
                return null;
            }, "catched error - see issue #41");
        }

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        if (mediaPlayerFragment != null) {
            // The fragment updates its view before the superclass handles the intent.
            mediaPlayerFragment.updateView(intent);
        }
        super.onNewIntent(intent);
    }
}
