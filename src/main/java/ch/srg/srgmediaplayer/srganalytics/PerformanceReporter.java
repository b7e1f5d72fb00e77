/*
 * Builds one performance report per media URN from callbacks for the stages of starting playback:
 * the play request, the IL request, the token request, the player start and the DRM license. Each
 * stage callback opens a result and records a start time, and its success or error callback fills
 * the result and the elapsed milliseconds. A report is removed from the map and sent when playback
 * starts or when a stage ends in a block or an error. The listener gets the finished report first,
 * then it is posted through the report service, and it is stored locally if the network call
 * fails. A result callback that comes without its start callback is only logged.
 */
package ch.srg.srgmediaplayer.srganalytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import ch.srg.mediaplayer.DrmConfig;
import ch.srg.mediaplayer.SRGMediaPlayerController;
import ch.srg.mediaplayer.SRGMediaPlayerException;
import ch.srg.mediaplayer.utils.UiModeUtils;
import ch.srg.srgmediaplayer.fragment.R;
import ch.srg.srgmediaplayer.fragment.SRGLetterboxController;
import ch.srg.srgmediaplayer.fragment.utils.DateFormatter;
import ch.srg.srgmediaplayer.fragment.utils.SRGLetterboxDependencies;
import ch.srg.srgmediaplayer.srganalytics.local.LocalPerformanceReporter;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Entry point for handling performance report.
 */
public class PerformanceReporter {
    public static final String TAG = "PerfReporter";
    /**
     * Reports still in progress, keyed by URN; getReport adds entries, finalize removes them and a
     * rename moves them to another key.
     */
    private HashMap<String, PerformanceReport> reportMap = new HashMap<>();

    /**
     * player, device and browser are computed once in the constructor and copied into each new
     * report; referer stays null.
     */
    private final String player;
    private final String device;
    private final String referer = null;
    private final String browser;

    private DateFormatter dateFormatter;
    private PerformanceReportService performanceReportService;
    private LocalPerformanceReporter localPerformanceReporter;
    private ConnectivityManager connectivityManager;
    private Listener listener;

    public PerformanceReporter(Context context, PerformanceReportService performanceReportService) {
        this.dateFormatter = new DateFormatter(context, DateFormatter.DATE_FORMAT_ISO_8601);
        this.performanceReportService = performanceReportService;
        this.localPerformanceReporter = new LocalPerformanceReporter(context, performanceReportService);
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        this.player = "Letterbox/" + (UiModeUtils.isAndroidTV(context) ? "androidtv" : "android") + "/3.20.5";
        // Gives manufacturer, model and Android release in the form "MANUFACTURER MODEL
        // (RELEASE)".
        this.device = Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")";
        this.browser = context.getApplicationInfo().packageName;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Any callback for an unknown URN starts a fresh report, so a callback that arrives after
     * finalize begins a new report without the earlier stages.
     */
    private PerformanceReport getReport(String urn) {
        PerformanceReport report = reportMap.get(urn);
        if (report == null) {
            report = createNewReport(urn);
        }
        return report;
    }

    private PerformanceReport createNewReport(String urn) {
        PerformanceReport report = new PerformanceReport();
        report.player = player;
        report.device = device;
        report.referer = referer;
        report.browser = browser;
        report.screenType = "local";
        // Network type and client time are captured when the report is created, not when it is
        // sent.
        report.networkType = getNetworkType();
        report.clientTime = dateFormatter.format(now());
        report.environment = SRGLetterboxDependencies.getInstance().getDebugMode() ? "preprod" : "prod";
        report.urn = urn;
        // Stored at once so every later callback for this URN works on the same object.
        reportMap.put(urn, report);
        return report;
    }

    private String getNetworkType() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives "none" and Wi-Fi gives "wifi". Mobile is split by subtype, and
        // any other connection type gives null.
        if (activeNetwork == null) {
            return "none";
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (activeNetwork.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "cellular (2g)";
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return "cellular (3g)";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "cellular (4g)";
            }
            // A mobile subtype not listed above gives plain "cellular".
            return "cellular";
        }
        return null;
    }

    public void onPlay(String urn, SRGLetterboxController.PlaybackSettings playbackSettings) {
        PerformanceReport report = getReport(urn);
        // playTime is the starting point for the overall duration in finalize; a value of 0 means
        // onPlay was never called and leaves that duration unset.
        report.startTimes.playTime = now();
        if (playbackSettings != null) {
            // The screen type is read from the playback settings under a resource id key; a value
            // that is not a String is ignored and "local" is kept.
            Object screenType = playbackSettings.get(R.id.performance_report_screen_type);
            if (screenType instanceof String) {
                report.screenType = (String) screenType;
            }
        }
    }

    public void onIlStart(String urn) {
        PerformanceReport report = getReport(urn);
        report.startTimes.ilTime = now();
        // A fresh IlResult marks the IL stage as started; the result callbacks below only fill it
        // if it exists.
        report.ilResult = new PerformanceReport.IlResult();
    }

    public void onIlSuccess(String urn, String url, Boolean playableAbroad, Integer httpStatusCode, String cdn) {
        PerformanceReport report = getReport(urn);
        if (report.ilResult != null) {
            // Clearing errorMessage keeps an earlier message on the same result from reaching a
            // successful report.
            report.ilResult.errorMessage = null;
            report.ilResult.url = url;
            report.ilResult.httpStatusCode = httpStatusCode;
            report.ilResult.playableAbroad = playableAbroad;
            report.ilResult.varnish = cdn;
            computeDuration(report.startTimes.ilTime, report.ilResult);
        } else {
            reportFail("Missing onIlStart call", urn);
        }
    }

    public void onIlBlocked(String urn, String url, String defaultMessage, Boolean playableAbroad, String cdn, Integer httpStatusCode) {
        PerformanceReport report = getReport(urn);
        if (report.ilResult != null) {
            report.ilResult.url = url;
            report.ilResult.httpStatusCode = httpStatusCode;
            // The block message is stored both as the block reason and as the error message.
            report.ilResult.blockReason = defaultMessage;
            report.ilResult.playableAbroad = playableAbroad;
            report.ilResult.varnish = cdn;
            report.ilResult.errorMessage = defaultMessage;
            computeDuration(report.startTimes.ilTime, report.ilResult);
            // A block, a missing resource or an IL error ends the report here, so it is sent
            // without token or player stages.
            finalize(urn);
        } else {
            reportFail("Missing onIlStart call", urn);
        }
    }

    public void onIlResourceNotFound(String urn, String url, Boolean playableAbroad, Integer httpStatusCode) {
        PerformanceReport report = getReport(urn);
        if (report.ilResult != null) {
            report.ilResult.url = url;
            report.ilResult.noPlayableResourceFound = true;
            report.ilResult.playableAbroad = playableAbroad;
            report.ilResult.httpStatusCode = httpStatusCode;
            report.ilResult.errorMessage = "No streaming in resource";
            computeDuration(report.startTimes.ilTime, report.ilResult);
            finalize(urn);
        } else {
            reportFail("Missing onIlStart call", urn);
        }
    }

    public void onIlError(String urn, String url, Integer httpStatusCode, String defaultMessage, Boolean playableAbroad, String cdn) {
        PerformanceReport report = getReport(urn);
        // Without a previous onIlStart call the error is ignored silently
        if (report.ilResult != null) {
            report.ilResult.url = url;
            report.ilResult.errorMessage = defaultMessage;
            report.ilResult.httpStatusCode = httpStatusCode;
            report.ilResult.playableAbroad = playableAbroad;
            report.ilResult.varnish = cdn;
            computeDuration(report.startTimes.ilTime, report.ilResult);
            finalize(urn);
        }
    }

    public void onTokenStart(String urn) {
        PerformanceReport report = getReport(urn);
        // Same pattern as the IL stage: the new result object is what the token result callbacks
        // check for.
        report.tokenResult = new PerformanceReport.TokenResult();
        report.startTimes.tokenTime = now();
    }

    public void onTokenSuccess(String urn, String url, Integer httpStatusCode) {
        PerformanceReport report = getReport(urn);
        if (report.tokenResult != null) {
            report.tokenResult.url = url;
            report.tokenResult.httpStatusCode = httpStatusCode;
            report.tokenResult.errorMessage = null;
            // A token success only records the duration; the report stays open for the player
            // stages.
            computeDuration(report.startTimes.tokenTime, report.tokenResult);
        } else {
            reportFail("Missing onTokenStart call", urn);
        }
    }

    public void onTokenError(String urn, String url, String errorMessage, Integer httpStatusCode) {
        PerformanceReport report = getReport(urn);
        if (report.tokenResult != null) {
            report.tokenResult.url = url;
            report.tokenResult.errorMessage = errorMessage;
            report.tokenResult.httpStatusCode = httpStatusCode;
            computeDuration(report.startTimes.tokenTime, report.tokenResult);
            finalize(urn);
        } else {
            reportFail("Missing onTokenStart call", urn);
        }
    }


    public void onPlaybackStarted(String urn) {
        // The normal way a report ends, once playback has really begun.
        finalize(urn);
    }

    public void onPlayerStart(String urn, String url, String drmLicenseUrl) {
        PerformanceReport report = getReport(urn);
        report.startTimes.playerStartTime = now();
        report.playerResult = new PerformanceReport.PlayerResult();
        report.playerResult.url = url;

        // A DRM result is created only when a license URL is given; onDrmLoaded or onDrmError
        // later replace it with a new object.
        if (drmLicenseUrl != null) {
            report.drmResult = new PerformanceReport.DrmResult();
            report.drmResult.url = drmLicenseUrl;
        }
    }

    public void onPlayerSuccess(String urn) {
        PerformanceReport report = getReport(urn);
        if (report.playerResult != null) {
            report.playerResult.errorMessage = null;
            // A player success only records the duration; onPlaybackStarted sends the report.
            computeDuration(report.startTimes.playerStartTime, report.playerResult);
        } else {
            reportFail("Missing onPlayerStart call", urn);
        }
    }

    public void onPlayerError(String urn, SRGMediaPlayerException e) {
        PerformanceReport report = getReport(urn);
        if (report.playerResult != null) {
            report.playerResult.errorMessage = e.getMessage();
            computeDuration(report.startTimes.playerStartTime, report.playerResult);
            finalize(urn);
        } else {
            reportFail("Missing onPlayerStart call", urn);
        }
    }

    /**
     * An out-of-order callback is only logged as a warning; the report stays in the map unchanged.
     */
    private void reportFail(String message, String urn) {
        Log.w(TAG, urn + " : " + message);
    }

    public void onDrmLoaded(String urn, int durationLatency, String url, boolean isOfflineRequest) {
        PerformanceReport report = getReport(urn);
        report.drmResult = new PerformanceReport.DrmResult();
        report.drmResult.url = url;
        report.drmResult.duration = durationLatency;
        // A request that is not offline stores null, not false, in offline.
        report.drmResult.offline = isOfflineRequest ? true : null;
    }

    /**
     * A DRM error records its details but does not end the report; a later ending callback sends
     * it.
     */
    public void onDrmError(String urn, Integer httpStatusCode, Throwable e, int requestDuration, String licenseServerUrl) {
        PerformanceReport report = getReport(urn);
        report.drmResult = new PerformanceReport.DrmResult();
        report.drmResult.url = licenseServerUrl;
        report.drmResult.errorMessage = e.getMessage();
        report.drmResult.httpStatusCode = httpStatusCode;
        report.drmResult.duration = requestDuration;
    }

    /**
     * Moves an open report to the new key so later callbacks that use the new identifier continue
     * it; a report already under the new key is overwritten. Equal identifiers or a missing old
     * report change nothing.
     */
    public void onMediaIdentifierRenamed(String oldIdentifier, String newIdentifier) {
        if (!TextUtils.equals(oldIdentifier, newIdentifier)) {
            PerformanceReport oldReport = reportMap.get(oldIdentifier);
            if (oldReport != null) {
                reportMap.put(newIdentifier, oldReport);
                reportMap.remove(oldIdentifier);
            }
        }
    }

    public void onPlayerReady(SRGMediaPlayerController mediaPlayerController, String uidUrn) {
        // Only a report already started for this uid is completed; if none exists,
        // no new report is created and sent.
        if (reportMap.containsKey(uidUrn)) {
            DrmConfig drmConfig = mediaPlayerController != null ? mediaPlayerController.getDrmConfig() : null;
            if (drmConfig != null) {
                // The DRM result is filled before the success calls, so the report sent by
                // onPlaybackStarted includes it.
                onDrmLoaded(uidUrn, mediaPlayerController.getDrmRequestDuration(), drmConfig.getLicenceUrl(), mediaPlayerController.isDrmRequestOffline());
            }

            // The order matters: onPlayerSuccess records the player duration first, then
            // onPlaybackStarted sends the report.
            onPlayerSuccess(uidUrn);
            onPlaybackStarted(uidUrn);
        }
    }

    private void finalize(String urn) {
        // Removing the report first makes a second finalize for the same URN return early, so each
        // report is sent at most once.
        PerformanceReport report = reportMap.remove(urn);
        if (report == null) {
            return;
        }
        // The overall duration runs from the play request to now; for example, play at 1000 ms and
        // finalize at 3500 ms gives 2500.
        if (report.startTimes.playTime != 0) {
            report.duration = computeDuration(report.startTimes.playTime);
        }

        if (listener != null) {
            // The listener is called synchronously before sending and sees the report exactly as
            // it is sent.
            listener.onPerformanceReportFinalized(report);
        }
        Call<Void> call = performanceReportService.sendPerformance(report);
        // enqueue sends in the background; Retrofit calls onResponse for any HTTP response, so
        // only a failure to complete the call stores the report.
        call.enqueue(new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                //Keep report after network error
                localPerformanceReporter.store(report);
                // The failed report is stored locally, and watching network connectivity is
                // started if needed.
                SRGLetterboxDependencies.startListenNetworkConnectivityIfNecessary();
            }
        });
    }

    /**
     * Gives callers access to the local store that keeps reports whose sending failed.
     */
    public LocalPerformanceReporter getLocalPerformanceReporter() {
        return localPerformanceReporter;
    }

    // Helpers

    private static long now() {
        return System.currentTimeMillis();
    }

    private static void computeDuration(long startTime, PerformanceReport.BaseResult baseResult) {
        // Writes the milliseconds since the stage's start time into the result.
        baseResult.duration = computeDuration(startTime);
    }

    private static int computeDuration(long startTime) {
        // Wall-clock milliseconds since startTime, cast to int.
        return (int) (now() - startTime);
    }

    /**
     * Called once for each finalized report, before it is sent over the network.
     */
    public interface Listener {
        void onPerformanceReportFinalized(PerformanceReport performanceReport);
    }
}
