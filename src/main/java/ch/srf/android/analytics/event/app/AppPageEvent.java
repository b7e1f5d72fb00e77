/*
 * Tracks a generic app page from a Dto that holds a title and a maximum level. The page is
 * labelled as an App-Page whose title, content ID and second category all equal the title.
 */
package ch.srf.android.analytics.event.app;

import ch.srf.android.Srf;
import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;

/**
 * Tracking generic app pages.
 */
public class AppPageEvent<Model extends AppPageEvent.Dto> extends AnalyticsEvent<Model> {
    public AppPageEvent(Model dto) {
        super(dto.title, dto);

        setMaxLevel(dto.maxLevel);
    }

    @Override
    protected void onPrepare(AnalyticsContext context) {
        // Put the page title at the configured maximum level, if present.
        String[] levels = getLevels();
        // With maxLevel 1 and three levels, index 1 becomes the title; a maxLevel at or past the
        // array length leaves the levels unchanged.
        if (levels.length > getMaxLevel()) {
            levels[getMaxLevel()] = getTitle();
        }
        setLevels(levels);
        setLabel("contentType", "App-Page");
        setLabel("title", getTitle());
        setLabel("contentId", getTitle());
        // Keeps the last run of word characters and drops trailing non-word ones: "My App!"
        // becomes "App".
        setLabel("category1", Srf.Configuration.getAppName().replaceAll("^.*?(\\w+)\\W*$", "$1"));
        setLabel("category2", getTitle());
    }

    @SuppressWarnings("unused")
    public static class Dto {
        String title;
        int maxLevel = 0;

        public Dto(String title) {
            this(title, 0);
        }

        public Dto(String title, int maxLevel) {
            this.title = title;
            this.maxLevel = maxLevel;
        }
    }
}
