// Stand-in for the maker's older player library (not served), written from its callers: a playback performance report (timings and results of the integration layer, token, DRM and player steps), sent as JSON.
package ch.srg.srgmediaplayer.srganalytics;

public class PerformanceReport {
    public static class BaseResult {
        public int duration;
        public String url;
        public Integer httpStatusCode;
        public String errorMessage;
    }

    public static class IlResult extends BaseResult {
        public Boolean playableAbroad;
        public String varnish;
        public String blockReason;
        public Boolean noPlayableResourceFound;
    }

    public static class TokenResult extends BaseResult {
    }

    public static class DrmResult extends BaseResult {
        public boolean offline;
    }

    public static class PlayerResult extends BaseResult {
    }

    public static class StartTimes {
        public long playTime;
        public long ilTime;
        public long tokenTime;
        public long playerStartTime;
    }

    public String player;
    public String device;
    public String browser;
    public String referer;
    public String screenType;
    public String networkType;
    public String clientTime;
    public String environment;
    public String urn;
    public int duration;
    public IlResult ilResult;
    public TokenResult tokenResult;
    public DrmResult drmResult;
    public PlayerResult playerResult;
    public transient StartTimes startTimes = new StartTimes();
}
