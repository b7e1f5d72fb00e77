/*
 * Casts a media item to the connected Cast receiver and reports the outcome through a callback
 * supplied by the caller. The static playOnChromecast entry point reads the URN, position and
 * chapter from a letterbox controller. It then gets the shared manager from
 * SRGLetterboxDependencies and calls one of the startChromeCastSession overloads. That method
 * checks the current Cast session and device, then builds a MediaInfo with title, lead, images and
 * the IL host as custom data. It loads that on the remote media client and opens the
 * expanded-controls activity. The IL host and the activity class can be changed through setters,
 * so each cast uses whatever values were last set.
 */
package ch.srg.srgmediaplayer.fragment.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import ch.srg.dataProvider.integrationlayer.IlHost;
import ch.srg.dataProvider.integrationlayer.model.IlUrn;
import ch.srg.dataProvider.integrationlayer.model.ImageUrl;
import ch.srg.dataProvider.integrationlayer.model.SRGDisplayableMedia;
import ch.srg.dataProvider.integrationlayer.retromodel.Chapter;
import ch.srg.dataProvider.integrationlayer.retromodel.Media;
import ch.srg.dataProvider.integrationlayer.retromodel.MediaComposition;
import ch.srg.mediaplayer.service.utils.AppUtils;
import ch.srg.srgmediaplayer.activities.ExpandedControlsActivity;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;

import com.google.android.exoplayer2.C;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SRG - Play on chrome cast
 */

public class SRGChromeCastManager {
    /**
     * Read once in the constructor from the dependencies singleton, so that singleton must already
     * be initialized when this manager is created.
     */
    private final IlServiceMetaDataProvider serviceDataProvider;
    private static final String TAG = "SRGChromeCastManager";
    private IlHost ilHost;
    /**
     * Pixel size derived from 320 dp for the current device; buildMediaInfo asks for half of it
     * for the cast artwork.
     */
    private Integer imageSize;
    /**
     * Activity opened after a successful load request; defaults to ExpandedControlsActivity and
     * can be replaced through the setter.
     */
    private Class<?> expandedControllerActivityClass = ExpandedControlsActivity.class;

    /**
     * Package-private, so instances come from SRGLetterboxDependencies.getChromeCastManager rather
     * than from outside callers.
     */
    SRGChromeCastManager(Context context, IlHost ilHost) {
        this.ilHost = ilHost;
        imageSize = AppUtils.convertDpToPixel(context, 320.0F);
        serviceDataProvider = SRGLetterboxDependencies.getInstance().getServiceDataProvider();
    }

    /**
     * The displayable-media overload of startChromeCastSession calls exactly one of these methods
     * per call, each with the URN it tried to cast.
     */
    public interface StartCastCallback {
        void onCastFailed(String urn);
        void onCastStarted(String urn);
        void onCastNotConnected(String urn);
    }
    /**
     * Optional observer told only about successful casts, and told before the StartCastCallback
     * hears of them.
     */
    public interface Tracker {
        void onCastStarted(String urn);
    }

    private Tracker tracker;

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }

    public void setIlHost(IlHost ilHost) {
        this.ilHost = ilHost;
    }

    public void setExpandedControllerActivityClass(Class<?> expandedControllerActivityClass) {
        this.expandedControllerActivityClass = expandedControllerActivityClass;
    }

    /**
     * Only the URN is set on the new Media before delegating, so the title, lead and image passed
     * to buildMediaInfo are whatever a fresh Media returns.
     */
    public void startChromeCastSession(Context context, String urn, Long resumeTimeMs, StartCastCallback startCastCallback) {
        Media media = new Media();
        media.urn = urn;
        startChromeCastSession(context, media, resumeTimeMs, startCastCallback);
    }

    public void startChromeCastSession(Context context, SRGDisplayableMedia displayableMedia, Long resumeTimeMs, StartCastCallback startCastCallback) {
        String urn = displayableMedia.getUrn();

        // getConnected means a connected session whose device can play this media: an audio URN
        // accepts any device, while other URNs need video output. castConnected alone separates
        // "no session" from "session but unsuitable device".
        boolean getConnected = false;
        boolean castConnected = false;
        try {
            CastContext castContext = CastContext.getSharedInstance(context);
            SessionManager sessionManager = castContext != null ? castContext.getSessionManager() : null;

            castConnected = sessionManager != null && sessionManager.getCurrentCastSession() != null && sessionManager.getCurrentCastSession().isConnected();
            getConnected = castConnected
                    && sessionManager.getCurrentCastSession()
                    .getCastDevice() != null && (
                    IlUrn.isAudio(urn) || sessionManager.getCurrentCastSession()
                            .getCastDevice()
                            .hasCapability(CastDevice.CAPABILITY_VIDEO_OUT));


        } catch (Exception e) {
            // Any exception from the Cast framework leaves getConnected false and forces
            // castConnected false, so the caller receives onCastNotConnected.
            castConnected = false;
        }

        // Decision: a suitable session loads the media and reports started or failed; no connected
        // session reports not connected; a connected device without video output for a non-audio
        // URN reports failed.
        if (getConnected) {
            MediaInfo mediaInfo = buildMediaInfo(urn, displayableMedia.getTitle(), displayableMedia.getLead(), displayableMedia.getImageUrl());
            if (chromeCastPlay(context, mediaInfo, resumeTimeMs, CastContext.getSharedInstance(context))) {
                if (tracker != null) {
                    tracker.onCastStarted(urn);
                }
                startCastCallback.onCastStarted(urn);
            } else {
                startCastCallback.onCastFailed(urn);
            }
        } else if (!castConnected) {
            startCastCallback.onCastNotConnected(urn);
        } else {
            startCastCallback.onCastFailed(urn);
        }

    }

    public static void playOnChromecast(Context context, SRGLetterboxController controller, StartCastCallback startCastCallback) {
        // Resume position stays 0 when the controller has no media position; live streams use the
        // raw position, others are mapped through the player timeline.
        Long resumeTimeMs = 0L;
        if (controller != null) {
            String urn = controller.getUrn();
            Long mediaPosition = controller.getMediaPosition();
            boolean live = controller.isLive();
            if (mediaPosition != null) {
                resumeTimeMs = live ? mediaPosition : controller.getPlayerTimeLine()
                        .getPosition(mediaPosition);
            }

            // A non-null controller with a null URN returns here without calling any callback
            // method.
            if (urn != null) {
                MediaComposition mediaComposition = controller.getMediaComposition();
                Chapter chapter = mediaComposition != null ? mediaComposition.findChapter(urn) : null;

                SRGChromeCastManager srgChromeCastManager = SRGLetterboxDependencies.getInstance()
                        .getChromeCastManager();
                // A chapter found in the media composition supplies title, lead and image for the
                // cast metadata; otherwise only the URN is sent.
                if (chapter != null) {
                    srgChromeCastManager.startChromeCastSession(context, chapter, resumeTimeMs, startCastCallback);
                } else {
                    srgChromeCastManager.startChromeCastSession(context, urn, resumeTimeMs, startCastCallback);
                }
            }

        } else {
            // A null controller is reported as a failure with a null URN.
            startCastCallback.onCastFailed(null);
        }
    }


    /**
     * Start the lecture
     *
     * @param context        of the activity
     * @param mediaInfo      metaData for the cast present to remote provider
     * @param positionToPlay position where to start
     * @return if is cast or not
     */
    private boolean chromeCastPlay(Context context, MediaInfo mediaInfo, Long positionToPlay, CastContext castContext) {
        // The session is read again here; a null session returns false, which the caller reports
        // as onCastFailed.
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        if (session == null) {
            return false;
        }

        RemoteMediaClient remoteMediaClient = session.getRemoteMediaClient();

        MediaLoadOptions.Builder mediaLoadOptionsBuilder = new MediaLoadOptions.Builder();

        // When the position is null or equals C.TIME_UNSET, the load options carry no play
        // position at all.
        if (positionToPlay != null && positionToPlay != C.TIME_UNSET) {
            mediaLoadOptionsBuilder.setPlayPosition(positionToPlay);
        }

        // The load request is sent without waiting for its result, so returning true means the
        // request went out, not that playback began.
        remoteMediaClient.load(mediaInfo, mediaLoadOptionsBuilder.build());

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per activity class;
        // FLAG_IMMUTABLE stops the intent from being changed by the sender.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, expandedControllerActivityClass), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        try {
            // A cancelled intent is only logged; the method still returns true because the media
            // load was already requested.
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            Log.e(TAG, "Can't start " + expandedControllerActivityClass, e);
        }

        return true;
    }

    /**
     * Build the metaData for the chrome cast
     *
     * @return MediaInfo to cast to the provider
     */
    private MediaInfo buildMediaInfo(String urn, String title, String subTitle, ImageUrl imageUrl) {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle);

        if (imageUrl != null) {
            //On chromecast, we reduce a little bit the size to display it
            String imageUrlToDecorate =  serviceDataProvider.decorateForMediaSession(imageUrl, imageSize/2);

            movieMetadata.addImage(new WebImage(Uri.parse(imageUrlToDecorate)));

            //The raw url is added as a second image
            movieMetadata.addImage(new WebImage(Uri.parse(imageUrl.getRawUrl())));
        }

        // The URN becomes the content id, and the IL host value travels under "server"; a
        // JSONException leaves customData empty and the load still proceeds.
        JSONObject customData = new JSONObject();
        try {
            customData.put("server", ilHost.getValue());
        } catch (JSONException ignore) {
        }

        return new MediaInfo.Builder(urn)
                .setMetadata(movieMetadata)
                .setCustomData(customData)
                .build();
    }
}
