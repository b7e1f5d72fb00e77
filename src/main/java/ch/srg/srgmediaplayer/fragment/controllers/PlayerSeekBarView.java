/*
 * A seek bar that follows the position and timeline of an attached SRGLetterboxController and
 * seeks it while the user drags. It registers itself as a controller listener. When a media
 * composition loads, it fetches the main chapter's sprite sheet image with Glide; once the bitmap
 * arrives it installs a preview provider built from the sprite sheet, the bitmap and the
 * controller's segments. update pulls the timeline and position from the controller unless the
 * user is dragging, and resets to an empty timeline when hidden or detached. Drag events are
 * passed on to an optional Listener.
 */
package ch.srg.srgmediaplayer.fragment.controllers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.dataProvider.integrationlayer.retromodel.SpriteSheetInfo;
import ch.srg.mediaplayer.segment.model.MediaPlayerTimeLine;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.views.LetterboxSeekBarView;
import ch.srg.srgmediaplayer.fragment.views.LetterboxSeekPreviewProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Seek bar bound to a letterbox controller, with sprite sheet previews.
 */
public class PlayerSeekBarView extends LetterboxSeekBarView implements LetterboxControlSubView, SRGLetterboxController.Listener {

    /**
     * Seek progress callbacks for an outside observer; a cancelled drag and a finished one both
     * end with onUserSeekEnd.
     */
    public interface Listener {
        void onUserSeekStart();

        void onUserIsSeeking(long position);

        void onUserSeekEnd();
    }

    /**
     * The main letterbox controller
     */
    private SRGLetterboxController controller;
    /**
     * Seek events listener
     */
    private Listener listener;

    /**
     * Sprite sheet image loader
     */
    private Target<Bitmap> spriteSheetImage;
    /**
     * The sprite sheet whose image was last requested. It is used both to skip reloading an equal
     * sheet and to build the preview provider when the bitmap arrives, so it must be set before
     * the load starts.
     */
    private SpriteSheetInfo lastSpriteSheet = null;

    public PlayerSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSeekBarView(Context context) {
        this(context, null);
    }

    public PlayerSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered once here, so seek events are tracked even before a controller is attached.
        setOnSeekChangedListener(new OnSeekChangedListener() {
            @Override
            public void onUserCancelSeeking() {
                if (listener != null) {
                    listener.onUserSeekEnd();
                }
            }

            @Override
            public void onUserSeekStart() {
                if (listener != null) {
                    listener.onUserSeekStart();
                }
            }

            @Override
            public void onUserSeekEnd(long seekPosition) {
                if (listener != null) {
                    listener.onUserSeekEnd();
                }
            }

            @Override
            public void onUserIsSeeking(long seekPosition) {
                // Seeks the controller on every drag step, not only at the end, so playback
                // follows the thumb. The seek is skipped when there is no controller or no media
                // player controller.
                if (controller != null && controller.getMediaPlayerController() != null) {
                    controller.seekTo(seekPosition, false);
                }
                if (listener != null) {
                    listener.onUserIsSeeking(seekPosition);
                }
            }
        });

        // One reusable target serves every load, so clearing it in clearSpriteSheet cancels
        // whichever request is pending.
        spriteSheetImage = new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A bitmap that arrives after detaching is dropped, since there are no segments to
                // read.
                if (controller != null) {
                    setPreviewProvider(new LetterboxSeekPreviewProvider(lastSpriteSheet, resource, controller.getSegments(), getResources()));
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // On failure or clearing, previews are turned off rather than left showing a stale
                // image.
                setPreviewProvider(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                setPreviewProvider(null);
            }
        };
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void attachToController(SRGLetterboxController newController) {
        // Unregisters from the previous controller so only one controller sends events. Unlike
        // detach, this does not clear the old sprite sheet.
        if (controller != null) {
            controller.unregisterListener(this);
        }
        controller = newController;
        controller.registerListener(this);
        update();
    }

    public void detachLetterboxController() {
        if (controller != null) {
            controller.unregisterListener(this);
            clearSpriteSheet();
        }
        controller = null;

        update();
    }

    @Override
    public void onMediaCompositionLoaded(SRGLetterboxController srgLetterboxController, MediaComposition mediaComposition) {
        SpriteSheetInfo spriteSheet = mediaComposition.findMainChapter().getSpriteSheet();
        // An equal sheet keeps the current preview without a new download. A different sheet first
        // clears the old preview and image, so a late bitmap from the old request is not paired
        // with the new sheet info.
        if (spriteSheet != null && !spriteSheet.equals(lastSpriteSheet)) {
            clearSpriteSheet();

            lastSpriteSheet = spriteSheet;

            // Load sprite sheet
            Glide.with(this).asBitmap().load(spriteSheet.getUrl()).into(spriteSheetImage);
        } else if (spriteSheet == null) {
            // Media without a sprite sheet drops the previews of the previous media.
            clearSpriteSheet();
        }

    }

    @Override
    public void onLetterboxControllerReleased(SRGLetterboxController letterboxController) {
        clearSpriteSheet();
    }

    private void clearSpriteSheet() {
        lastSpriteSheet = null;
        setPreviewProvider(null);
        Glide.with(this).clear(spriteSheetImage);
    }

    public void setInteractive(boolean interactive) {
        // Nothing to do here

    }

    @Override
    public void update() {
        // A hidden or detached bar shows an empty timeline rather than the last media's.
        if (getVisibility() != VISIBLE || controller == null) {
            // Reset the timeline
            setTimeLine(new MediaPlayerTimeLine());
            return;
        }

        // do not update UI if user is seeking manually
        if (!isUserSeeking()) {
            MediaPlayerTimeLine playerTimeLine = controller.getPlayerTimeLine();
            Long mediaPosition = controller.getMediaPosition();

            setTimeLine(playerTimeLine);

            // A null position leaves the thumb where it was, even though the timeline has been
            // replaced.
            if (mediaPosition != null) {
                setPosition(mediaPosition);
            }
        }
    }

    @Override
    public void updatePeriodic() {
        update();
    }
}
