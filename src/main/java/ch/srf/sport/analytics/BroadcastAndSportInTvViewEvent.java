/*
 * Builds a page-view analytics event for a TV broadcast landing page, titled by its menu item and
 * optionally refined by a column. The constructor sets the title, maximum level and page-view
 * flag. onPrepare derives a kebab-case content id from the menu and column titles, then adds
 * category labels depending on how many levels the base class reports. When the second level reads
 * Gestern, Heute or Morgen, the matching Zurich date is added as a raw selected_date label.
 */
package ch.srf.sport.analytics;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.sport.util.Formatter;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BroadcastAndSportInTvViewEvent extends AnalyticsEvent<BroadcastAndSportInTvViewEvent.Dto> {

    public BroadcastAndSportInTvViewEvent(Dto dto) {
        super(dto.menuItemTitle, dto);
        setMaxLevel(dto.maxLevel);
        setIsPageView(true);
    }

    @Override
    protected void onPrepare(AnalyticsContext analyticsContext) {

        String teaserTitle = getModel().menuItemTitle;
        String columnTitle = getModel().columnTitle;

        // A null column adds nothing; e.g. menu "TV Guide" with column "Heute" gives "TV Guide
        // Heute" and contentId "tv-guide-heute".
        String fullTitle = teaserTitle + (columnTitle !=null ? " " + columnTitle : "");
        String contentId = toLowerKebabCase(fullTitle);
        setLabel("contentType", "Landingpage");
        setLabel("contentId", contentId);
        setLabel("title", contentId);

        String[] levels = getLevels();

        if (levels.length > 0) {
            setLabel("titlePretty", getTitle());
            setLabel("category1", "Sport");
            setLabel("category2", getTitle());
        }

        // With two or more levels, titlePretty is set again to the full title, so this later value
        // replaces the one above.
        if (levels.length > 1) {
            setLabel("titlePretty", fullTitle);
            setLabel("category3", getModel().columnTitle);

            String value = getSelectedDateValue(levels[1]);
            if (value != null) {
                addRawLabel("selected_date", value);
            }
        }

    }

    /**
     * Only spaces become hyphens and other punctuation is kept; toLowerCase uses the default
     * locale.
     */
    private String toLowerKebabCase(String title) {
        return title.replace(" ","-").toLowerCase();
    }

    private String getSelectedDateValue(String level) {
        // Days are counted in the Europe/Zurich zone, so the date changes at Zurich midnight
        // whatever the device zone; matching ignores case and any other level returns null, adding
        // no label.
        DateTime now = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getTimeZone("Europe/Zurich")));
        if ("Gestern".equalsIgnoreCase(level)) {
            return now.minusDays(1).toString(Formatter.DATE_DAY_MONTH_YEARSHORT_FORMATTER);
        } else if ("Heute".equalsIgnoreCase(level)) {
            return now.toString(Formatter.DATE_DAY_MONTH_YEARSHORT_FORMATTER);
        } else if ("Morgen".equalsIgnoreCase(level)) {
            return now.plusDays(1).toString(Formatter.DATE_DAY_MONTH_YEARSHORT_FORMATTER);
        } else {
            return null;
        }
    }

    /**
     * Immutable values read by the event; columnTitle may be null, which the title building above
     * allows for.
     */
    public static final class Dto {
        private final String menuItemTitle;
        private final String columnTitle;
        private final int maxLevel;

        public Dto(String menuItemTitle, String columnTitle, int maxLevel) {
            this.menuItemTitle = menuItemTitle;
            this.columnTitle = columnTitle;
            this.maxLevel = maxLevel;
        }
    }
}
