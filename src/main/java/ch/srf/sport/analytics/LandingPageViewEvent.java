/*
 * Builds a page-view analytics event for a landing page, titled by the column label or, when that
 * is null, by the menu item label. onPrepare reads the levels held by the base class and maps the
 * title and third level through SportTypeLabel to fill the category labels. News and Heute Live
 * use the sport label's content category for category2 and category3. Resultate uses its own name
 * for category2 and the sport key for category3, and Videos sets only category2. Extra raw labels
 * from the Dto are added depending on the analytics target.
 */
package ch.srf.sport.analytics;

import ch.srf.android.analytics.AnalyticsContext;
import ch.srf.android.analytics.AnalyticsEvent;
import ch.srf.sport.Constants;
import ch.srf.sport.model.live.apimodels.SportType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LandingPageViewEvent extends AnalyticsEvent<LandingPageViewEvent.Dto> {

    public LandingPageViewEvent(Dto dto) {
        super(dto.columnLabel != null ? dto.columnLabel :  dto.menuItemLabel , dto);
        setMaxLevel(dto.maxLevel);
        setIsPageView(true);
    }

    @Override
    protected void onPrepare(AnalyticsContext analyticsContext) {

        String[] levels = getLevels();
        // Missing levels become null instead of throwing, and that null is passed on to the label
        // helpers.
        String level1 = levels.length > 0 ? levels[0] : null;
        String level3 = levels.length > 2 ? levels[2] : null;

        String titlePretty = getTitle();

        setLabel("contentType", "Landingpage");
        // The title is used both as contentId and as the base for titlePretty.
        setLabel("contentId", titlePretty);
        setLabel("titlePretty", getContentTitlePretty(titlePretty));

        setLabel("contentFilter", level3);
        setLabel("category1", getLabelCategory1Value(level1));
        setLabel("category2", getContentCategory2Value(titlePretty, level3));
        setLabel("category3", getContentCategory3Value(titlePretty, level3));

        // Raw parameters apply only when the Dto carries them: tagCommander gets the webtrekk map,
        // comscore gets the comscore map, and any other target gets none.
        if (getModel().analyticsParams != null) {
            switch (getTarget()) {
                case "tagCommander":
                    addRawLabels(getModel().analyticsParams.webtrekk);
                    break;
                case "comscore":
                    addRawLabels(getModel().analyticsParams.comscore);
                    break;
                default:
                    break;
            }
        }
    }

    private String getContentTitlePretty(String titlePretty) {
        // Any casing of Heute Live is normalised to this exact spelling, and other titles pass
        // through unchanged.
        if ("Heute Live".equalsIgnoreCase(titlePretty)) {
            return "Heute Live";
        } else {
            return titlePretty;
        }
    }

    private String getLabelCategory1Value(String level1) {
        // Only a first level of Home, in any case, yields Sport; anything else, including null,
        // gives null.
        return "Home".equalsIgnoreCase(level1) ? "Sport" : null;
    }

    /**
     * Comparisons ignore case; e.g. title "news" with a level3 that SportTypeLabel recognises
     * yields that label's content category, while an unrecognised level3 gives null.
     */
    private String getContentCategory2Value(String titlePretty, String level3) {
        if ("News".equalsIgnoreCase(titlePretty)) {
            return matchContentFilterToContentCategory2(level3);
        } else if ("Heute Live".equalsIgnoreCase(titlePretty)) {
            return matchContentFilterToContentCategory2(level3);
        } else if ("Resultate".equalsIgnoreCase(titlePretty)) {
            return "Resultate";
        } else if ("Videos".equalsIgnoreCase(titlePretty)) {
            return "Videos";
        }

        return null;
    }

    private String matchContentFilterToContentCategory2(String level3) {
        // A null result from fromString is tolerated and turns into a null category.
        final Constants.Analytics.SportTypeLabel sportTypeLabel = Constants.Analytics.SportTypeLabel.fromString(level3);
        return sportTypeLabel != null ? sportTypeLabel.toContentCategory() : null;
    }

    private String getContentCategory3Value(String titlePretty, String level3) {
        if ("News".equalsIgnoreCase(titlePretty)
                || "Heute Live".equalsIgnoreCase(titlePretty)) {
            return matchContentFilterForNewsAndTodayLiveToContentCategory3(level3);
        } else if ("Resultate".equalsIgnoreCase(titlePretty)) {
            return matchContentFilterForResultsToContentCategory3(level3);
        }

        return null;
    }

    private String matchContentFilterForNewsAndTodayLiveToContentCategory3(String level3) {
        final Constants.Analytics.SportTypeLabel sportTypeLabel = Constants.Analytics.SportTypeLabel.fromString(level3);
        return sportTypeLabel != null ? sportTypeLabel.toContentCategory() : null;
    }

    /**
     * Results pages use the sport's key instead of the content category; the result is null when
     * level3 maps to no label or the label to no sport type.
     */
    private String matchContentFilterForResultsToContentCategory3(String level3) {
        String contentCategory3 = null;

        final Constants.Analytics.SportTypeLabel sportTypeLabel = Constants.Analytics.SportTypeLabel.fromString(level3);
        final SportType sportType = sportTypeLabel != null ? sportTypeLabel.toSportType() : null;

        if (sportType != null) {
            contentCategory3 = sportType.getSportKey();
        }
        return contentCategory3;
    }

    /**
     * Only the four-argument constructor attaches analytics parameters; the three-argument form
     * leaves them null, so onPrepare adds no raw labels.
     */
    public static class Dto {

        private final String menuItemLabel;
        private final String columnLabel;
        private final int maxLevel;
        private AnalyticsParams analyticsParams;

        public Dto(String menuItemLabel, String columnLabel, int maxLevel) {
            this(menuItemLabel, columnLabel, maxLevel, null);
        }

        public Dto(String menuItemLabel, String columnLabel, int maxLevel, AnalyticsParams analyticsParams) {
            this.menuItemLabel = menuItemLabel;
            this.columnLabel = columnLabel;
            this.maxLevel = maxLevel;
            this.analyticsParams = analyticsParams;
        }
    }

    /**
     * Copies the given maps into its own HashMaps, so later changes to the caller's maps do not
     * reach it and a null argument leaves an empty map.
     */
    public static class AnalyticsParams implements Serializable {

        Map<String, String> webtrekk = new HashMap<>();
        Map<String, String> comscore = new HashMap<>();

        public AnalyticsParams(Map<String, String> webtrekk, Map<String, String> comscore) {
            if (webtrekk != null) {
                this.webtrekk.putAll(webtrekk);
            }
            if (comscore != null) {
                this.comscore.putAll(comscore);
            }
        }
    }
}
