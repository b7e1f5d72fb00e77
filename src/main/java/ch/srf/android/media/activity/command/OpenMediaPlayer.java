/*
 * Builds the Intent that opens MediaPlayerActivity for one media URN and hands playback settings
 * to it as extras. A caller creates the command with a URN and a chapter flag and can chain
 * position(). buildIntent() then turns the stored settings into extras.
 */
package ch.srf.android.media.activity.command;

import android.content.Context;
import android.content.Intent;
import android.util.Rational;

import ch.srf.android.core.activity.command.ActivityCommand;
import ch.srf.android.media.activity.MediaPlayerActivity;
import ch.srf.android.media.util.Urn;

public class OpenMediaPlayer extends ActivityCommand {

    private final Urn urn;
    /**
     * -1 is sent as START_POSITION when position() is never called.
     */
    private long position = -1;
    private boolean autoplay = true;
    private boolean useSharedController = true;
    private Rational aspectRatio;
    private String thumb;
    private final Boolean currentChapterOnly;

    public OpenMediaPlayer(Urn urn, boolean currentChapterOnly) {
        this.urn = urn;
        this.currentChapterOnly = Boolean.valueOf(currentChapterOnly);
    }

    public OpenMediaPlayer position(long position) {
        this.position = position;
        return this;
    }

    @Override
    protected Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MediaPlayerActivity.class);
        intent.putExtra("ch.srf.android.media.START_POSITION", position);
        intent.putExtra("ch.srf.android.media.THUMB_URL", thumb);

        // A null URN leaves the URN extra out entirely rather than putting a null string.
        if (urn != null) {
            intent.putExtra("ch.srf.android.media.URN", urn.toString());
        }

        // The field is a boxed Boolean, so Java overload resolution picks putExtra(String,
        // Serializable) here, not the primitive boolean overload.
        intent.putExtra("ch.srf.android.media.CURRENT_CHAPTER_ONLY", this.currentChapterOnly);

        intent.putExtra("ch.srf.android.media.AUTOPLAY", autoplay);
        intent.putExtra("ch.srf.android.media.USE_SHARED_CONTROLLER", useSharedController);
        // A null aspect ratio is sent as Rational.ZERO, so this extra is always present.
        intent.putExtra("ch.srf.android.media.ASPECT_RATIO", aspectRatio == null ? Rational.ZERO : aspectRatio);
        return intent;
    }
}
