/*
 * Drives a live-sports player screen: it picks a live event, loads its stream into the media
 * player and fills a tabbed pager of web columns for that event. When no event id is passed in, it
 * first asks the now-and-next endpoint for the sport's channels, stores the found id and URN, then
 * loads either the stream directly or the event scoreboard, which decides between the event's live
 * stream and a video asset. Fields such as eventId, sportKey, cId and currentMediaUrn are shared
 * state that inflate, onConfigurationChanged and the async subscribers all write, and initColumns
 * reads them to fill URL placeholders. A fallback overlay replaces the player when a stream has
 * not started yet or loading fails.
 */
package ch.srf.sport.fragments.delegate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import ch.srf.android.basic.Optional;
import ch.srf.android.component.helper.ViewBindingHelper;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.ContextUtil;
import ch.srf.android.media.entity.MediaInfo;
import ch.srf.android.media.facade.MediaPlayerFacade;
import ch.srf.android.media.fragment.MediaPlayerFragment;
import ch.srf.android.media.fragment.delegate.AbstractViewDelegateHeadless;
import ch.srf.android.media.fragment.delegate.ViewDelegate;
import ch.srf.android.media.util.SwissTxtUrn;
import ch.srf.android.media.util.Urn;
import ch.srf.sport.R;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.adapters.AbstractColumnViewPagerAdapter;
import ch.srf.sport.adapters.LiveCenterViewPagerAdapter;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.config.util.ValueInterpolator;
import ch.srf.sport.fragments.webview.WebViewFragmentViewPagerDelegate;
import ch.srf.sport.model.Column;
import ch.srf.sport.model.ColumnType;
import ch.srf.sport.model.IsLetterboxInStandaloneMode;
import ch.srf.sport.model.UrlConfigType;
import ch.srf.sport.model.UrlParameterKey;
import ch.srf.sport.model.live.apimodels.EventEdits;
import ch.srf.sport.model.live.apimodels.LiveCenterScoreBoard;
import ch.srf.sport.model.live.apimodels.LiveStreamEvent;
import ch.srf.sport.model.live.apimodels.SportLiveElement;
import ch.srf.sport.model.live.apimodels.SportType;
import ch.srf.sport.rx.Factory;
import ch.srf.sport.rx.Obtainer;
import ch.srf.sport.theme.Themes;
import ch.srf.sport.util.DeviceHelper;
import ch.srf.sport.util.Formatter;
import ch.srf.sport.web.LiveCenterUriHandler;
import ch.srg.srgmediaplayer.fragment.SRGLetterbox;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import retrofit2.Response;

public class LiveCenterDelegate extends AbstractViewDelegateHeadless {
    public static final String ARG_EVENT_ID = "eventId";
    public static final String ARG_C_ID = "cId";
    public static final String ARG_SPORT_KEY = "sportKey";
    public static final String ARG_COLUMN = "column";

    public static final String OLYMPIA_SPORT_KEY = "olympia";

    // remember sport key
    private String sportKey;
    // if event id is set from the outside no fetching of the current event is needed
    private String eventId;
    private String cId;

    // if set load this column at start up.
    private String column;

    private ImageView bigPlay;
    private TextView fallbackMessage;
    private ViewGroup fallbackContainer;
    /**
     * Scoreboard request currently in flight; prepareStream unsubscribes it before starting a new
     * one, so an earlier event's result stops arriving.
     */
    private Obtainer<LiveCenterScoreBoard> liveEventSubscriber;

    private MediaPlayerFacade<?> mediaPlayerFacade;
    /**
     * Pending auto-start posted to handler; kept so a newer schedule can remove the old one before
     * posting again.
     */
    private Runnable delayedStart;

    /**
     * Taken from the last scoreboard in handleVideoForLiveEvent; its start date drives the "stream
     * starts at" fallback message.
     */
    private EventEdits eventEdits;
    private Urn currentMediaUrn;
    private MediaPlayerFragment mediaPlayerFragment;
    /**
     * Last scoreboard received; onError reads its video asset id to switch to VoD.
     */
    private LiveCenterScoreBoard currentScoreBoard;

    private AbstractColumnViewPagerAdapter viewPagerAdapter;

    private ViewPager columnsViewPager;
    private final Handler handler = new Handler();

    // view linked to column view pager
    private TabLayout liveDetailTabLayout;

    /**
     * Set on the first setHasMedia call; together with hasMedia() it gates user rotation.
     */
    private boolean videoViewAdjusted;

    // if true the player already switched from the live stream to vod
    private boolean forcedVoD;
    /**
     * Columns shown in the pager; replaced in initColumns and read by getInitialColumnPosition and
     * setupViewPager.
     */
    private List<Column> columns = new ArrayList<>();
    /**
     * Passed to the facade as the play-current-chapter-only flag and to each column's URI handler;
     * stays false unless the config provides a value.
     */
    private Boolean isResultCenterStandaloneMode = false;

    public LiveCenterDelegate() {
        super(false);
    }

    @Override
    protected void onBind(MediaInfo mediaInfo, ViewBindingHelper helper) {
        if (mediaInfo != null) {
            if (mediaInfo.getUrn() != null) {
                currentMediaUrn = Urn.parse(mediaInfo.getUrn());
            } else {
                currentMediaUrn = new Urn(mediaInfo.getMediaIdentifier(), mediaInfo.getMediaType());
            }
        } else {
            currentMediaUrn = null;
        }
    }

    @Override
    protected void onUnbind(ViewBindingHelper helper) {
        currentMediaUrn = null;
    }

    @Override
    public void onConfigurationChanged(MediaPlayerFragment fragment, Intent intent) {
        super.onConfigurationChanged(fragment, intent);

        // without an intent the data loaded in inflate() is kept as is
        if (intent == null) {
            setPlayingModeAndSegments();
            adjustViewPagerDimensions();
            return;
        }

        String eventId = intent.getStringExtra(ARG_EVENT_ID);
        String sportKey = intent.getStringExtra(ARG_SPORT_KEY);
        String cId = intent.getStringExtra(ARG_C_ID);
        String urn = intent.getStringExtra("ch.srf.android.media.URN");

        // same view data as before: only adjust layout for rotation
        if (Objects.equals(eventId, this.eventId)
                && Objects.equals(sportKey, this.sportKey)
                && Objects.equals(cId, this.cId)) {
            setPlayingModeAndSegments();
            adjustViewPagerDimensions();
            return;
        }

        Activity activity = fragment.getActivity();
        if (activity != null) {
            // Keeps the activity intent in step with the new event so later reads of it see the
            // current ids.
            activity.setIntent(intent);
        }

        this.cId = cId;

        // No event id: the now-and-next lookup finds one, and its subscriber sets sportKey and the
        // columns afterwards, so this.sportKey is not updated here.
        if (eventId == null) {
            this.eventId = eventId;
            // load the current event of the sport's channels
            ConfigManager config = SrfSportApplication.getSportApi().getConfigManager();
            Obtainer<Pair<Optional<String>, Optional<String>>> obtainer = getEventIdSubscriber(sportKey);

            obtainer.subscribe(loadNowAndNextEvent(config.getSportTemplateChannels(sportKey)));
        } else {
            this.eventId = eventId;

            // a different event is in the intent, load it
            setSportKey(sportKey, true);

            // A URN in the intent is played directly; without it the scoreboard is fetched to pick
            // the stream.
            if (urn != null) {
                currentMediaUrn = Urn.parse(urn);
                loadStream(currentMediaUrn, false);
            } else {
                prepareStream();
            }
        }

        // this must be done in every case
        setPlayingModeAndSegments();
        adjustViewPagerDimensions();
    }

    @Override
    public void onError(MediaInfo mediaInfo, ViewDelegate.Error error) {
        super.onError(mediaInfo, error);

        // on error try to load vod of scheduled event
        if ((1 == error.getType())
                && (!forcedVoD)
                && ("ENDDATE".equals(error.getReason()))) {
            SportLiveElement event = currentScoreBoard;

            // Nothing to switch to when there is no scoreboard or asset, or when the failing media
            // already is that asset, which would just fail again.
            if ((event == null)
                    || (event.getVideoAssetId() == null)
                    || (event.getVideoAssetId().equals(mediaInfo.getMediaIdentifier()))) {
                return;
            }

            // switch to vod stream
            handleVideoForLiveEvent(currentScoreBoard, true);

            // prevent endless loop
            forcedVoD = true;
        }
    }

    @Override
    public View onCreateView(MediaPlayerFragment fragment) {
        // Stored before super.onCreateView, which the other callbacks rely on through
        // mediaPlayerFragment.
        mediaPlayerFragment = fragment;

        View view = super.onCreateView(mediaPlayerFragment);

        // make this delegate reachable through the view
        view.setTag(R.id.lc_view_delegate, this);
        return view;
    }

    @Override
    public void onMediaPlayerFacadeCreated(MediaPlayerFacade mediaPlayerFacade) {
        // Stored and bound before super is called so loadStream can use the facade right away.
        this.mediaPlayerFacade = mediaPlayerFacade;
        this.mediaPlayerFacade.bind(24, fallbackContainer);

        super.onMediaPlayerFacadeCreated(mediaPlayerFacade);

        // A URN from the launch arguments is only loaded here, since inflate runs without a facade
        // and leaves the load to this point.
        if (currentMediaUrn != null) {
            loadStream(currentMediaUrn, false);
            setHasMedia(mediaPlayerFragment, true);
        }
    }

    @Override
    protected View inflate(Context context, final LayoutInflater inflater, Bundle arguments) {
        eventId = arguments.getString(ARG_EVENT_ID);
        cId = arguments.getString(ARG_C_ID);
        column = arguments.getString(ARG_COLUMN);

        View view = super.inflate(context, inflater, arguments);
        String urn = arguments.getString("ch.srf.android.media.URN");

        if (urn != null) {
            currentMediaUrn = Urn.parse(urn);
        }

        // inflate fall back media player view
        fallbackContainer = (ViewGroup) view.findViewById(R.id.media_player_fallback);
        // The fallback layout fills the player area and starts hidden; showFallbackOnError and
        // showFallbackBeforeStream make it visible.
        View fallback = inflater.inflate(R.layout._livecenter_fallback, fallbackContainer, false);
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fallbackContainer.addView(fallback, lp);
        fallbackContainer.setVisibility(View.GONE);

        // fallback message
        fallbackMessage = (TextView) fallback.findViewById(R.id.player_fallback_message);

        // play button big
        bigPlay = (ImageView) fallback.findViewById(R.id.player_fallback_play);
        // The big play button force-plays whatever URN is current at click time, not the one at
        // inflate time.
        bigPlay.setOnClickListener(view1 -> loadStream(currentMediaUrn, true));

        String sportKey = arguments.getString(ARG_SPORT_KEY);
        if (getToolbar() != null) {
            getToolbar().setBackgroundResource(Themes.getAppBarBackground());
        }

        view.findViewById(R.id.media_player_detail_container).setBackgroundResource(R.color.white);

        ConfigManager config = SrfSportApplication.getSportApi().getConfigManager();

        if (eventId == null) {
            Obtainer<Pair<Optional<String>, Optional<String>>> obtainer = getEventIdSubscriber(sportKey);

            // set request for a given event
            obtainer.subscribe(loadNowAndNextEvent(config.getSportTemplateChannels(sportKey)));
        } else {
            setSportKey(sportKey, false);

            // A valid URN is loaded later in onMediaPlayerFacadeCreated, so the scoreboard is only
            // needed when none is available.
            if (currentMediaUrn == null || !currentMediaUrn.isValid()) {
                prepareStream();
            }
        }

        // The standalone flag is taken from the config's result-center entry only when that entry
        // is present.
        if (config.isLetterboxInStandaloneModeOpt().isPresent()) {
            this.isResultCenterStandaloneMode = config.isLetterboxInStandaloneModeOpt().get().getUcResultCenter();
        }
        return view;
    }

    @Override
    protected View inflateDetailsHeader(ViewGroup parent, Context context, LayoutInflater inflater, Bundle column) {
        View view = inflater.inflate(R.layout._livecenter_tablayout, parent, false);
        liveDetailTabLayout = (TabLayout) view.findViewById(R.id.column_tabs);
        // Links the tabs to the pager created in inflateDetails; initColumns links them again
        // after filling the adapter.
        liveDetailTabLayout.setupWithViewPager(columnsViewPager);
        return view;
    }

    @Override
    protected View inflateDetails(ViewGroup container, Context context, LayoutInflater inflater, Bundle column) {
        View view = inflater.inflate(R.layout._livecenter_viewpager, container, false);
        columnsViewPager = ((ViewPager) view.findViewById(R.id.live_detail_view_pager));
        // Requires columnsViewPager to be set on the line above, as adjustViewPagerDimensions
        // dereferences it.
        adjustViewPagerDimensions();
        return view;
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void setHasMedia(MediaPlayerFragment mediaPlayerFragment, boolean hasMedia) {
        // Marks the view as adjusted, and on phones unlocks free rotation only while media is
        // shown, locking portrait otherwise; tablets and obsolete activities keep their
        // orientation.
        super.setHasMedia(mediaPlayerFragment, hasMedia);

        videoViewAdjusted = true;

        // on tablets rotation is allowed in general
        if (ContextUtil.isObsolete(this.mediaPlayerFragment.getActivity())
                || DeviceHelper.isTabletSize(mediaPlayerFragment.getActivity())) {
            // noop
        } else {
            if (hasMedia) {
                this.mediaPlayerFragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            } else {
                this.mediaPlayerFragment.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    protected void adjustViewToScreenOrientation(MediaPlayerFragment mediaPlayerFragment, boolean landscape) {
        // Tablets always get the portrait layout, whatever their actual orientation.
        if (DeviceHelper.isTabletSize(mediaPlayerFragment.getContext())) {
            super.adjustViewToScreenOrientation(mediaPlayerFragment, false);
        } else {
            super.adjustViewToScreenOrientation(mediaPlayerFragment, landscape);
        }

        if ((mediaPlayerFragment.getMediaPlayerFacade() != null)
                && (mediaPlayerFragment.getMediaPlayerFacade().getComponent() != null)) {
            // Sets the integration mode on every call, once both facade and component exist.
            mediaPlayerFragment.getMediaPlayerFacade().getComponent().setIntegrationMode(SRGLetterbox.IntegrationMode.ORIENTATION);
        }
    }

    @Override
    public boolean isAllowUserOrientation() {
        // rotation allowed as soon media available and video size adjusted
        return videoViewAdjusted && hasMedia();
    }

    /**
     * Load the IDs of the now and next live streams.
     *
     * @return The pair containing the event item id and the urn of the current stream.
     */
    public Observable<Pair<Optional<String>, Optional<String>>> loadNowAndNextEvent(String channel) {
        final ConfigManager config = SrfSportApplication.getSportApi().getConfigManager();
        String url = config.getUrlConfigWithParameter(UrlConfigType.SWISS_TXT_EVENTS_NOW_AND_NEXT_URL,
                new Pair<>(UrlParameterKey.CHANNELS_KEY.getStringValue(), channel));

        Observable<Response<List<LiveStreamEvent>>> future = SrfSportApplication.getSportApi().getSwissTxtRestApi().getLiveStreamEvents(url);
        Observable<Pair<Optional<String>, Optional<String>>> map = future.map(
                response -> {
                    if (!response.isSuccessful()) {
                        return new Pair<>(Optional.Companion.empty(),
                                Optional.Companion.empty());
                    }

                    List<LiveStreamEvent> streams = response.body();
                    if (streams == null || streams.isEmpty()) {
                        return new Pair<>(Optional.Companion.empty(),
                                Optional.Companion.empty());
                    }

                    LiveStreamEvent live = streams.get(0);
                    if (live.isBreakEvent()) {
                        return new Pair<>(Optional.Companion.empty(),
                                Optional.Companion.empty());
                    }
                    return new Pair<>(Optional.Companion.of(live.getEventItemId()),
                            Optional.Companion.ofNullable(live.getUrn()));
                });
        return map;
    }

    private void setSportKey(String sportKey, boolean forceInit) {
        // A null on either side counts as a change, so the first call (this.sportKey still null)
        // always builds the columns, e.g. null to "ski" or "ski" to null.
        boolean sportKeyChanged = sportKey == null || this.sportKey == null || !this.sportKey.equals(sportKey);
        this.sportKey = sportKey;

        if (forceInit || sportKeyChanged) {
            initColumns();
        }
    }

    /**
     * Needs columnsViewPager already inflated; does nothing until its layout params exist.
     */
    private void adjustViewPagerDimensions() {
        if (columnsViewPager.getLayoutParams() == null) {
            return;
        }

        // limit the view pager to the screen width
        columnsViewPager.getLayoutParams().width = AppUtil.getScreenWidth();
    }

    /**
     * Fetches the scoreboard for eventId by combining the event item and events data requests;
     * does nothing without a fragment context or an event id.
     */
    private void prepareStream() {
        Context context = mediaPlayerFragment != null ? mediaPlayerFragment.getContext() : null;
        if (context == null) {
            LogHelper.log(this, LogHelper.WARN, "context required to load data");
            return;
        }

        if (eventId == null) {
            LogHelper.log(this, LogHelper.WARN, ARG_EVENT_ID + " required to load data");
            return;
        }

        ConfigManager config = SrfSportApplication.getSportApi().getConfigManager();
        String url = config.getUrlConfigWithParameter(UrlConfigType.SWISS_TXT_EVENT_ITEM_URL,
                new Pair<>(UrlParameterKey.EVENT_ID.getStringValue(), eventId));
        String urlData = config.getUrlConfigWithParameter(UrlConfigType.SWISS_TXT_EVENTS_URL,
                new Pair<>(UrlParameterKey.EVENT_IDS.getStringValue(), eventId));

        Observable<LiveCenterScoreBoard> liveEvent = Factory.getLiveScorerBoard(
                SrfSportApplication.getSportApi().getSwissTxtRestApi().getEventItem(url),
                SrfSportApplication.getSportApi().getSwissTxtRestApi().getEventsData(urlData)
        );

        if (this.liveEventSubscriber != null) {
            this.liveEventSubscriber.unsubscribe();
        }

        liveEventSubscriber = getLiveEventSubscriber();
        liveEventSubscriber.subscribe(liveEvent);
    }

    private void loadStream(Urn urn, boolean forcePlay) {
        // Without a facade or with an invalid URN, the fallback overlay shows the scheduled start
        // and schedules a retry instead of playing.
        if (mediaPlayerFacade != null && urn.isValid()) {
            mediaPlayerFacade.setMediaUrn(urn);
            // The standalone flag is set first; setPlayingModeAndSegments then overrides it by URN
            // type, re-preparing if the value changes.
            mediaPlayerFacade.setPlayCurrentChapterOnly(isResultCenterStandaloneMode);
            setPlayingModeAndSegments();
            if (forcePlay) {
                mediaPlayerFacade.play();
            } else {
                mediaPlayerFacade.prepare();
            }
        } else {
            showFallbackBeforeStream(eventEdits);
        }
    }

    /**
     * SwissTxtUrn streams play in full with segments only in landscape; any other URN plays the
     * current chapter only with segments off. Example: a SwissTxtUrn in portrait gives
     * chapter-only false and segments false. Changing the chapter-only flag pauses, sets it and
     * prepares again so the new mode takes effect.
     */
    private void setPlayingModeAndSegments() {
        if (mediaPlayerFragment.getContext() == null)
            return;

        final boolean landscapeMode = AppUtil.isOrientationLandscape(mediaPlayerFragment.getContext());

        if (mediaPlayerFacade != null && mediaPlayerFacade.getMediaUrn() != null) {
            final boolean shouldPlayCurrentChapterOnly = !(mediaPlayerFacade.getMediaUrn() instanceof SwissTxtUrn);
            final boolean segmentsEnabled = !shouldPlayCurrentChapterOnly && landscapeMode;
            if (mediaPlayerFacade.isPlayCurrentChapterOnly() != shouldPlayCurrentChapterOnly) {
                mediaPlayerFacade.pause();
                mediaPlayerFacade.setPlayCurrentChapterOnly(shouldPlayCurrentChapterOnly);
                mediaPlayerFacade.prepare();
            }
            mediaPlayerFragment.getMediaPlayerFacade().getComponent().setSegmentsEnabled(segmentsEnabled);
        } else {
            // With no URN loaded, segments simply follow the orientation.
            mediaPlayerFragment.getMediaPlayerFacade().getComponent().setSegmentsEnabled(landscapeMode);
        }

    }

    /**
     * Resolves the string only while the activity is alive; otherwise the error is dropped.
     */
    private void showFallbackOnError(int message) {
        if (ContextUtil.isObsolete(mediaPlayerFragment.getActivity())) {
            // noop
        } else {
            showFallbackOnError(ContextUtil.getResourceHelper(mediaPlayerFragment.getActivity()).getString(message));
        }
    }

    /**
     * Shows the error text without the clock icon or play button; passing 0 to
     * setCompoundDrawablesWithIntrinsicBounds removes the drawables.
     */
    private void showFallbackOnError(String message) {
        fallbackContainer.setVisibility(View.VISIBLE);
        fallbackMessage.setText(message);
        bigPlay.setVisibility(View.GONE);
        fallbackMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Picks the stream for a scoreboard: event edits with any HLS, HDN1 or HDS stream give a
     * SwissTxtUrn from the event item id, unless ignoreEvenEdits; otherwise a video asset id gives
     * a "video" URN; otherwise the player is hidden. A null scoreboard only stops playback and
     * leaves the stored scoreboard as it was.
     */
    private void handleVideoForLiveEvent(LiveCenterScoreBoard scoreBoard, boolean ignoreEvenEdits) {
        if (scoreBoard == null) {
            if (mediaPlayerFacade != null) {
                mediaPlayerFacade.stop();
            }
            return;
        }

        currentScoreBoard = scoreBoard;
        eventEdits = scoreBoard.getEventEdits();

        boolean showPlayer = true;

        if (!ignoreEvenEdits
                && eventEdits != null
                && (eventEdits.getHlsStream() != null
                || eventEdits.getHdn1Stream() != null
                || eventEdits.getHdsStream() != null)) {
            loadStream(new SwissTxtUrn(eventEdits.getEventItemId()), false);
        } else if (currentScoreBoard.getVideoAssetId() != null) {
            loadStream(new Urn(scoreBoard.getVideoAssetId(), "video"), false);
        } else {
            showPlayer = false;
        }

        setHasMedia(mediaPlayerFragment, showPlayer);
    }

    /**
     * Rebuilds the columns for sportKey; does nothing until both the pager and the tab layout are
     * inflated, so early calls from inflate may have no effect.
     */
    private void initColumns() {
        if (columnsViewPager == null || liveDetailTabLayout == null) {
            return;
        }

        ConfigManager config = SrfSportApplication.getSportApi().getConfigManager();
        // load columns
        columns = config.getSportTemplateColumns(sportKey);
        // A sport without its own template falls back to the generic sport's columns.
        if (columns.isEmpty()) {
            // Load generic template as fallback
            columns = config.getSportTemplateColumns(SportType.GENERIC.getSportKey());
        }

        // A single column needs no tabs, so the tab bar is hidden.
        liveDetailTabLayout.setVisibility(columns.size() == 1 ? View.GONE : View.VISIBLE);

        // replace tokens in detail url
        for (int position = 0; position < columns.size(); position++) {
            Column column = columns.get(position);

            if (eventId == null) {
                checkUrlWithNullEventId(column);
            }

            // Fills placeholders in each detail URL; null ids become empty strings, and the ticker
            // token becomes "ticker/<id>", e.g. eventId "abc" gives "ticker/abc".
            column.setDetailUrl(ValueInterpolator.of(column.getDetailUrl()).interpolate(
                    new Pair<>(UrlParameterKey.TICKER_EVENT_ID.getStringValue(), toTickerPath(eventId)),
                    new Pair<>(UrlParameterKey.EVENT_ID.getStringValue(), eventId != null ? eventId : ""),
                    new Pair<>(UrlParameterKey.C_ID.getStringValue(), cId != null ? cId : ""),
                    new Pair<>(UrlParameterKey.URN.getStringValue(), currentMediaUrn != null ? currentMediaUrn : "")
            ));
        }

        ViewPager viewPager = setupViewPager();
        liveDetailTabLayout.setupWithViewPager(viewPager);

        // recalculate in case the viewpager etc. is not yet created
        viewPager.setCurrentItem(getInitialColumnPosition());
    }

    /**
     * An explicitly requested column key wins over the first default-flagged column; with no match
     * and no default it returns -1. Example: keys [a, b*, c] with b default and requested "c"
     * gives 2; with no request it stops at b and gives 1.
     */
    private int getInitialColumnPosition() {
        Integer selectedDefault = null;
        Integer selectedColumn = null;

        if (!columns.isEmpty()) {
            // select initial column
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);

                // first catch explicitly provided column to load
                if (this.column != null && this.column.equals(column.getKey())) {
                    selectedColumn = i;
                    break;
                } else if (column.isSelectedDefault()) {
                    selectedDefault = i;

                    // without a provided column the first default wins,
                    // otherwise keep looking for the provided one
                    if (this.column == null) {
                        break;
                    }
                }
            }
        }

        if (selectedColumn != null) {
            return selectedColumn;
        } else if (selectedDefault != null) {
            return selectedDefault;
        } else {
            // no column selected
            return -1;
        }
    }

    /**
     * Replaces any previous adapter, unbinding it first, and always returns the same
     * columnsViewPager; an empty column list leaves the current adapter in place.
     */
    private ViewPager setupViewPager() {
        if (columns == null) {
            return columnsViewPager;
        }

        if (!columns.isEmpty()) {
            if (viewPagerAdapter != null) {
                viewPagerAdapter.unbindViewPager();
            }

            viewPagerAdapter = new LiveCenterViewPagerAdapter(mediaPlayerFragment)
                    .bindViewPager(columnsViewPager, getInitialColumnPosition())
                    .withCreator((c, p, column) -> {
                        // Only WEB columns get a page, a web view with a LiveCenterUriHandler that
                        // shares this delegate's facade, fragment, standalone flag and sport key;
                        // other types yield null.
                        if (column.getType() == ColumnType.WEB) {
                            return WebViewFragmentViewPagerDelegate.newInstance(
                                    c,
                                    column.getDetailUrl(),
                                    null,
                                    new LiveCenterUriHandler(
                                            mediaPlayerFacade,
                                            this,
                                            mediaPlayerFragment,
                                            isResultCenterStandaloneMode,
                                            sportKey));
                        }
                        return null;

                    })
                    .withColumns(columns);
        }

        return columnsViewPager;
    }

    /**
     * The scoreboard handler picks the stream. The middle handler falls back to treating eventId
     * as a UUID for a SwissTxtUrn; when it is not in UUID form, UUID.fromString throws
     * IllegalArgumentException and the fatal error overlay is shown.
     */
    private Obtainer<LiveCenterScoreBoard> getLiveEventSubscriber() {
        return Obtainer.newInstance(null, e -> {
            try {
                currentMediaUrn = new SwissTxtUrn(UUID.fromString(eventId));
                setHasMedia(mediaPlayerFragment, true);

                loadStream(currentMediaUrn, false);
            } catch (IllegalArgumentException e1) {
                mediaPlayerFacade.stop();
                showFallbackOnError(R.string.error_video_fatal);
            }

        }, scoreBoard -> handleVideoForLiveEvent(scoreBoard, false));
    }

    private Obtainer<Pair<Optional<String>, Optional<String>>> getEventIdSubscriber(final String sportKey) {
        // A found event id is stored before loading, so prepareStream and the column URLs can use
        // it; a URN from the lookup skips the scoreboard request.
        Obtainer<Pair<Optional<String>, Optional<String>>> obtainer = Obtainer.newInstance(idPair -> {
            // an event id was found, load its stream
            if (idPair.first.isPresent()) {
                String id = idPair.first.get();
                LiveCenterDelegate.this.eventId = id;
                setHasMedia(mediaPlayerFragment, true);

                if (idPair.second.isPresent()) {
                    String urnString = idPair.second.get();
                    currentMediaUrn = Urn.parse(urnString);
                    loadStream(currentMediaUrn, false);
                } else {
                    prepareStream();
                }
            } else {
                // no event to show
                setHasMedia(mediaPlayerFragment, false);
            }

            // Runs after eventId is stored so initColumns fills the placeholders with the found
            // id; with no event, the columns are built with empty ids.
            setSportKey(sportKey, false);
        }, e -> {
            mediaPlayerFacade.stop();
            showFallbackOnError(R.string.error_video_fatal);
        }, null);

        return obtainer;
    }

    /**
     * Milliseconds from now until start; positive while start is in the future, negative once it
     * has passed.
     */
    private long getTimeDelta(DateTime start) {
        BaseDateTime now = new DateTime(Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich")).getTimeInMillis());
        return start.getMillis() - now.getMillis();
    }

    /**
     * Shows a clock message with the start time as hour and minute and hides the play button, then
     * reloads the scoreboard once the start is reached. Example: start 20:00 and now 19:45 gives a
     * delay of 900000 ms, so prepareStream runs about 15 minutes later.
     */
    private void showFallbackBeforeStream(EventEdits edits) {
        if (ContextUtil.isObsolete(mediaPlayerFragment.getActivity())) {
            return;
        }

        // setup fallback
        String message = ContextUtil.getResourceHelper(mediaPlayerFragment.getActivity()).getString(
                R.string.video_player_stream_start,
                Formatter.HOUR_MINUTE_FORMATTER.print(edits.getStartDate()));

        fallbackContainer.setVisibility(View.VISIBLE);
        fallbackMessage.setText(message);
        fallbackMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_clock, 0, 0);
        bigPlay.setVisibility(View.GONE);

        // auto start player after ~ start time
        long delayed = getTimeDelta(edits.getStartDate());

        // Only one auto-start is pending at a time; a start time already reached reloads at once.
        if (delayed > 0) {
            if (delayedStart != null) {
                handler.removeCallbacks(delayedStart);
            }

            delayedStart = this::prepareStream;
            handler.postDelayed(delayedStart, delayed);
        } else {
            prepareStream();
        }
    }

    private String toTickerPath(String eventId) {
        return (eventId != null) ? ("ticker/" + eventId) : "";
    }

    // if eventId is null the {$eventId} placeholder is only allowed at the end of the url
    private void checkUrlWithNullEventId(Column column) {
        // Matches the placeholder form "{$...}" used in the detail URLs; a placeholder at the end
        // is allowed because an empty id just drops off the end of the URL.
        String token = "{$" + UrlParameterKey.EVENT_ID + "}";
        String detailUrl = column.getDetailUrl();

        // {$eventId} not at end -> analyze position:
        if (detailUrl.contains(token) && !detailUrl.endsWith(token)) {
            LogHelper.log(this,
                    LogHelper.ERROR,
                    "url template for column " + column.getKey() + " invalid: " +
                            "must not contain event id placeholder in the middle with eventId null");
        }
    }
}
