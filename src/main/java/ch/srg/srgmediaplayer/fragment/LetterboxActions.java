package ch.srg.srgmediaplayer.fragment;

import ch.srg.dataProvider.integrationlayer.retromodel.Resource;

/**
 * Handles playback actions (seek, skip, start over, back to live) through a
 * {@link SRGLetterboxController}.
 */

public class LetterboxActions {

    /**
     * Seek forward in ms
     */
    private static final long SEEK_STEP_FORWARD_MS = 30000;

    /**
     * Rewind backward in ms
     */
    private static final long SEEK_STEP_REWIND_MS = -10000;

    private SRGLetterboxController letterboxController;

    /**
     * The controller may be null. Only canPlay, canStop, goForward, goBackward and startOver check
     * for that; every other method expects a non-null controller.
     */
    public LetterboxActions(SRGLetterboxController letterboxController) {
        this.letterboxController = letterboxController;
    }

    // Public methods ==============================================================================

    /**
     * Convenience method to determine whether media can be fast-forwarded. Returns false for
     * straight live resources, at the live position for DVR resources, or less than 30 seconds
     * before the end of media for other resources.
     *
     * @return {@code true} if media can be fast-forwarded, {@code false} otherwise
     */
    public boolean canForward() {
        long duration = letterboxController.getMediaDuration();
        Long position = letterboxController.getMediaPosition();

        Resource currentResource = letterboxController.getCurrentlyPlayingResource();
        boolean dvr = currentResource != null && currentResource.dvr;
        // Straight live means live without DVR. Such streams block both forward and rewind.
        boolean straightLive = currentResource != null && currentResource.live && !dvr;

        // A null position makes this false. For DVR, forwarding is allowed anywhere behind the
        // live position. Otherwise a full 30 s step must fit before the end: with duration 100000
        // ms, position 70000 passes (100000 <= 100000) and 70001 fails.
        return position != null
                && !letterboxController.isReleased()
                && !straightLive
                && (dvr ? !letterboxController.getPlayerTimeLine().isAtLivePosition(position) :
                position + SEEK_STEP_FORWARD_MS <= duration);
    }

    /**
     * Convenience method to determine whether media can be rewound. Returns false for
     * straight live resources or if playback position is at the beginning of media.
     *
     * @return {@code true} if media can be rewound, {@code false} otherwise
     */
    public boolean canRewind() {
        Long position = letterboxController.getMediaPosition();
        // don't allow to rewind ahead of beginning of the playing media
        Resource currentResource = letterboxController.getCurrentlyPlayingResource();
        boolean dvr = currentResource != null && currentResource.dvr;
        boolean straightLive = currentResource != null && currentResource.live && !dvr;

        // Rewind is offered at any position after 0. goBackward clamps the target, so a rewind
        // from 4000 ms lands on 0.
        return position != null
                && !letterboxController.isReleased()
                && !straightLive
                && position > 0;
    }

    /**
     * Indicates if the player can be started.
     *
     * @return true if the player can be started.
     */
    public boolean canPlay() {
        // Playing needs a URN to be set on the controller, not just a controller.
        return letterboxController != null && letterboxController.getUrn() != null;
    }

    public boolean canStop() {
        return letterboxController != null;
    }

    /**
     * Method to use to forward to next position in the media playing. This method directly
     * use the Letterbox Controller {@code seekTo} method, then starts playback.
     *
     * Doesn't make any assumption on media type (live, dvr...).
     *
     */
    public void goForward() {
        if (letterboxController != null) {
            Long currentPosition = letterboxController.getMediaPosition();
            if (currentPosition != null) {
                // The target is only clamped at 0 and is not limited to the duration. The
                // end-of-media check is in canForward, not here.
                letterboxController.seekTo(Math.max((currentPosition + SEEK_STEP_FORWARD_MS), 0));
            }

            // We ensure the player will start to play after any interaction with user.
            letterboxController.play();
        }
    }

    /**
     * Method to use to rewind for previous position in the media playing. This method directly
     * use the Letterbox Controller {@code seekTo} method, then starts playback.
     * <p/>
     * Doesn't make any assumption on media type (live, dvr...).
     */
    public void goBackward() {
        if (letterboxController != null) {
            Long currentPosition = letterboxController.getMediaPosition();
            if (currentPosition != null) {
                // Example: position 4000 gives 4000 - 10000 = -6000, which is clamped to 0.
                letterboxController.seekTo(Math.max((currentPosition + SEEK_STEP_REWIND_MS), 0));
            }

            // We ensure the player will start to play after any interaction with user.
            letterboxController.play();
        }
    }

    /**
     * Method to use to play the media from it's start-over position.
     */
    public void startOver() {
        if (letterboxController != null) {
            letterboxController.startOver();
        }
    }

    /**
     * This method indicates if seek is enabled for a resource being played. It doesn't
     * take provider restrictions into account.
     *
     * @return {@code true} if seek is enabled, {@code false} otherwise
     */
    public boolean isSeekEnabled() {
        Resource resource = letterboxController.getCurrentlyPlayingResource();
        return resource != null && isResourceSeekable(resource);
    }

    /**
     * Convenience method to determine whether lettebox allow to seek the current media. If seek
     * is enabled, it also checks the duration of the media to ensure there is a realistic
     * time duration to seek in media time line.
     *
     * @return {@code true} if media can be seeked, {@code false} otherwise
     */
    public boolean canSeek() {
        // The duration must be strictly over 30000 ms, the same as one forward step, so media of
        // exactly 30 s cannot be seeked.
        return isSeekEnabled() && (letterboxController.getMediaDuration() > 30000);
    }

    /**
     * Convenience method to determine if the current media is in pausable state
     *
     * @return {@code true} if media can be paused, {@code false} otherwise
     */
    public boolean canPause() {
        Resource resource = letterboxController.getCurrentlyPlayingResource();
        // Uses the same rule as isSeekEnabled, so straight live resources cannot be paused.
        return resource != null && isResourceSeekable(resource);
    }

    /**
     * Convenience method to determine whether media start over is possible. This method
     * indicates the capacity to perform it without checking the possibility to play the resource
     * toward the {@link #canStartOver()} method
     *
     * @return {@code true} if media can start over, {@code false} otherwise
     */
    public boolean startOverEnabled() {
        // Start over shares the controller's back-to-live capability. canStartOver adds the check
        // for a current segment.
        return backToLiveEnabled();
    }

    /**
     * Convenience method to determine whether media back to live is possible.
     *
     * @return {@code true} if media can go back to live, {@code false} otherwise
     */
    public boolean backToLiveEnabled() {
        return letterboxController.hasBackToLiveCapability();
    }

    /**
     * Convenience method to determine whether media back to live is possible. This method don't
     * check the possibility to perform the action but indicate if the action is possible regarding
     * the current media playing.
     *
     * @return {@code true} if media can go back to live, {@code false} otherwise
     */
    public boolean canGoBackToLive() {
        return letterboxController.canGoBackToLive();
    }

    /**
     * Convenience method to determine whether media can start over. This method don't
     * check the possibility to perform the action but indicate if the action is possible regarding
     * the current media playing.
     *
     * @return {@code true} if media can start over, {@code false} otherwise
     */
    public boolean canStartOver() {
        // Depends only on a current segment existing, not on the resource type.
        return (letterboxController.getCurrentSegment() != null);
    }

    private static boolean isResourceSeekable(Resource resource) {
        // Seekable means on-demand, or live with DVR.
        return (!resource.live || resource.dvr);
    }

    public boolean canSkipNext() {
        return letterboxController.getNextMedia() != null;
    }

    public boolean canSkipPrevious() {
        return letterboxController.getPreviousMedia() != null;
    }

    public void backToLive() {
        letterboxController.goBackToLive();
    }

    /**
     * Request the player to play the next media.
     */
    public void skipNext() {
        letterboxController.playNextMedia();
    }

    /**
     * Request the player to play the previous media.
     */
    public void skipPrevious() {
        letterboxController.playPreviousMedia();
    }

    //==============================================================================================
    // Getters
    //==============================================================================================

    public SRGLetterboxController getLetterboxController() {
        return letterboxController;
    }
}
