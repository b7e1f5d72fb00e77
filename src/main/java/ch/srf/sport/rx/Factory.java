/*
 * Turns lists of live sport elements into flat lists of teasers for display, and merges a live
 * score board with its event edits. In the normal path, elements are grouped by sport headline and
 * tournament label, and each group is framed by a SportTitle, TournamentLabel rows and a SportEnd.
 * In the mega-event path, elements are sorted by start time, grouped by competition phase, and
 * split by day labels. Each element is then dispatched to a per-sport converter that builds the
 * matching LiveModel view model. All methods are static and keep no state between calls.
 */
package ch.srf.sport.rx;

import android.content.Context;
import android.util.Pair;

import ch.srf.sport.R;
import ch.srf.sport.config.util.SwissTxtImageWrapper;
import ch.srf.sport.model.MegaEventPhaseType;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.Competitor;
import ch.srf.sport.model.live.apimodels.ContestInfo;
import ch.srf.sport.model.live.apimodels.EventEdits;
import ch.srf.sport.model.live.apimodels.LiveCenterScoreBoard;
import ch.srf.sport.model.live.apimodels.Phase;
import ch.srf.sport.model.live.apimodels.Results;
import ch.srf.sport.model.live.apimodels.SportLiveElement;
import ch.srf.sport.model.live.apimodels.SportType;
import ch.srf.sport.model.live.viewmodels.Formula1Live;
import ch.srf.sport.model.live.viewmodels.LiveModel;
import ch.srf.sport.model.live.viewmodels.LiveTeaser;
import ch.srf.sport.model.live.viewmodels.OthersLive;
import ch.srf.sport.model.live.viewmodels.SkiAlpineLive;
import ch.srf.sport.model.live.viewmodels.SportEnd;
import ch.srf.sport.model.live.viewmodels.SportTitle;
import ch.srf.sport.model.live.viewmodels.TeamSportCompetitor;
import ch.srf.sport.model.live.viewmodels.TeamSportContest;
import ch.srf.sport.model.live.viewmodels.TeamSportLive;
import ch.srf.sport.model.live.viewmodels.TennisCompetitor;
import ch.srf.sport.model.live.viewmodels.TennisSportLive;
import ch.srf.sport.model.live.viewmodels.TournamentLabel;
import ch.srf.sport.util.Formatter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

import retrofit2.Response;

public final class Factory {
    private Factory() {
    }

    /**
     * Selects the mega-event pipeline or the normal grouped pipeline. For mega events, the
     * localized today/yesterday/tomorrow strings are read once here, when the pipeline is built,
     * and not for each emission.
     */
    public static <T extends SportLiveElement> Observable<List<Teaser>> getLiveContentObservableByKey(Context context, boolean isMegaEvent, Observable<List<T>> liveElementsObservable, SwissTxtImageWrapper imageWrapper) {
        if (isMegaEvent) {
            return getConvertLiveToMegaEventTeaser(liveElementsObservable, context.getResources().getString(R.string.today), context.getResources().getString(R.string.yesterday), context.getResources().getString(R.string.tomorrow), imageWrapper);
        }
        return getConvertLiveToTeaser(liveElementsObservable, imageWrapper, context);
    }

    public static <T extends SportLiveElement> Observable<List<Teaser>> getConvertLiveToTeaser(Observable<List<T>> liveElements, final SwissTxtImageWrapper imageWrapper, final Context context) {
        // Each emitted element list becomes exactly one teaser list, so the output emits as often
        // as the input does.
        return liveElements.map((Function<List<T>, List<Teaser>>) events -> {
            List<Teaser> teasers = new ArrayList<>();

            // Both maps use the same headline and label functions, so every (sport, tournament)
            // pair in the second map has a matching entry in the first, and the lookup in the
            // inner loop finds a list.
            Map<Pair<String, String>, List<SportLiveElement>> elementToSportGroup = mapElementToSportAndTournament(events);
            Map<String, Set<String>> sportToTournamentsMap = mapTournamentsToSport(events);

            // Iteration follows first appearance in the input. For example, elements [A
            // Tennis/"ATP - R1", B Football/"League", C Tennis/"ATP - R1"] give: Tennis title,
            // "ATP - R1" label, A, C, end, Football title, "League" label, B, end.
            for (Map.Entry<String, Set<String>> tournamentsPerSport : sportToTournamentsMap.entrySet()) {
                teasers.add(new SportTitle(tournamentsPerSport.getKey()));
                for (String tournamentName : tournamentsPerSport.getValue()) {
                    teasers.add(new TournamentLabel(tournamentName));

                    for (SportLiveElement element : elementToSportGroup.get(new Pair<>(tournamentsPerSport.getKey(), tournamentName))) {
                        teasers.add(convertElementToTeaser(element, imageWrapper));
                    }
                }
                teasers.add(new SportEnd());
            }
            return teasers;
        });
    }

    /**
     * Groups elements by their (sport headline, tournament label) pair, which android.util.Pair
     * compares by value. Groups keep first-appearance order, and elements keep input order within
     * each group.
     */
    private static Map<Pair<String, String>, List<SportLiveElement>> mapElementToSportAndTournament(List<? extends SportLiveElement> events) {
        Map<Pair<String, String>, List<SportLiveElement>> elementToSportGroup = new LinkedHashMap<>();
        for (SportLiveElement element : events) {
            String tournamentName = createTournamentLabel(element);
            Pair<String, String> key = new Pair<>(createSportHeadline(element), tournamentName);
            // Creates the bucket the first time a key appears; later elements with an equal key
            // append to the same list.
            if (elementToSportGroup.get(key) == null) {
                elementToSportGroup.put(key, new ArrayList<>());
            }
            elementToSportGroup.get(key).add(element);
        }
        return elementToSportGroup;
    }

    /**
     * Collects, per sport headline, the distinct tournament labels in order of first appearance.
     * This drives the order of titles and labels in getConvertLiveToTeaser.
     */
    private static Map<String, Set<String>> mapTournamentsToSport(List<? extends SportLiveElement> events) {
        Map<String, Set<String>> sportToTournamentsMap = new LinkedHashMap<>();
        for (SportLiveElement liveElement : events) {
            String key = createSportHeadline(liveElement);
            if (sportToTournamentsMap.get(key) == null) {
                // The set keeps each tournament label once per sport even when many elements share
                // it.
                sportToTournamentsMap.put(key, new LinkedHashSet<>());
            }
            String tournamentName = createTournamentLabel(liveElement);
            sportToTournamentsMap.get(key).add(tournamentName);
        }
        return sportToTournamentsMap;
    }

    /**
     * Unlike the normal path, this emits one teaser list per phase group, so one input list can
     * produce several emissions. Each group is framed by its own SportTitle and SportEnd and
     * contains day labels taken from the element times.
     */
    public static <T extends SportLiveElement> Observable<List<Teaser>> getConvertLiveToMegaEventTeaser(Observable<List<T>> liveElementsObservable, final String today, final String yesterday, final String tomorrow, final SwissTxtImageWrapper imageWrapper) {
        return liveElementsObservable.map((Function<List<T>, List<T>>) liveElements -> {
            // Sorts the emitted list in place by full start time. This makes groupBy emit groups
            // in the order of their earliest element, and keeps elements in time order inside each
            // group.
            Collections.sort(liveElements, (o1, o2) -> o1.getDateTimeInfo().getFullDateTime().compareTo(o2.getDateTimeInfo().getFullDateTime()));
            return liveElements;
        }).concatMap(Observable::fromIterable).filter(scoreCenterElement -> scoreCenterElement.getSport().getType() != SportType.UNKNOWN).
                groupBy(scoreCenterElement -> {
                    // The group key is the second phase's key. When the first phase is a group
                    // phase, it is instead the first phase's name plus ", " plus the third phase's
                    // name, so at least two phases, or three for group phases, must be present.
                    String tournamentName = scoreCenterElement.getContestInfo().getPhases().get(1).getKey();
                    if (MegaEventPhaseType.getEnumFromPhaseType(scoreCenterElement.getContestInfo().getPhases().get(0).getType()) == MegaEventPhaseType.GROUP_PHASE) {
                        tournamentName = scoreCenterElement.getContestInfo().getPhases().get(0).getName() + ", " + scoreCenterElement.getContestInfo().getPhases().get(2).getName();
                    }
                    return tournamentName;
                }).concatMap((Function<GroupedObservable<String, T>, ObservableSource<List<T>>>) group -> group.toList().toObservable()).
                map(liveElements -> {
                    List<Teaser> teasers = new ArrayList<>();

                    // The first element is the earliest in the group because of the sort above, so
                    // it sets both the title and the first day label.
                    SportLiveElement sLElement = liveElements.get(0);
                    // The title uses the second phase's name, while the group key used its key. In
                    // the group-phase case, both use the same composed name.
                    String name = sLElement.getContestInfo().getPhases().get(1).getName();
                    if (MegaEventPhaseType.getEnumFromPhaseType(sLElement.getContestInfo().getPhases().get(0).getType()) == MegaEventPhaseType.GROUP_PHASE) {
                        name = sLElement.getContestInfo().getPhases().get(0).getName() + ", " + sLElement.getContestInfo().getPhases().get(2).getName();
                    }
                    teasers.add(new SportTitle(name));
                    String tournamentLabelText = createMegaEventTournamentLabel(sLElement, today, yesterday, tomorrow);
                    TournamentLabel tournamentLabel = new TournamentLabel(tournamentLabelText);
                    // The anchor date is the element's start time converted to java.util.Date.
                    tournamentLabel.setAnchorDate(sLElement.getDateTimeInfo().getFullDateTime().toDate());
                    teasers.add(tournamentLabel);

                    // Passing the first label as the previous text stops the first element from
                    // getting the same label a second time.
                    String previousTournamentLabelText = tournamentLabelText;
                    convertElementsToMegaEventTeaser(liveElements, teasers, previousTournamentLabelText, imageWrapper, today, yesterday, tomorrow);
                    teasers.add(new SportEnd());

                    return teasers;
                });
    }


    /**
     * Builds the tournament line from the contest season and sport type. For example, for season
     * "Swiss Open" with first phase "Final", a tennis element yields "Swiss Open - Final", and
     * with no phases it yields just "Swiss Open".
     */
    public static String createTournamentLabel(SportLiveElement element) {
        ContestInfo contestInfo = element.getContestInfo();
        String tournamentLabel = null;

        switch (element.getSport().getType()) {
            case TENNIS:
                // falls through
            case FORMULA_1:
                // falls through
            case VOLLEYBALL:
                // falls through
            case UNKNOWN:
                tournamentLabel = element.getContestInfo().getPhases().size() > 0 ? contestInfo.getContestSeason().getName() + " - " + element.getContestInfo().getPhases().get(0).getName()
                        : contestInfo.getContestSeason().getName();
                break;
            case SKI:
                // falls through
            case BIATHLON:
                // falls through
            case CROSS_COUNTRY:
                // Winter sports use the location in place of a phase, for example "World Cup -
                // Adelboden".
                tournamentLabel = contestInfo.getContestSeason().getName() + " - " + element.getLocation();
                break;
            case OTHERS:
                // For OTHERS, the second phase's name is returned directly, skipping the
                // season-name fallback below. With fewer than two phases, the label falls back to
                // the season name.
                if (contestInfo.getPhases().size() > 1) {
                    return contestInfo.getPhases().get(1).getName();
                }
                break;
        }

        // Sport types not listed in the switch, and OTHERS with too few phases, end here with the
        // bare season name.
        if (tournamentLabel == null) {
            tournamentLabel = contestInfo.getContestSeason().getName();
        }

        return tournamentLabel;
    }

    /**
     * Builds a tennis view model. Both competitor logos come from the country through
     * getGeoLogoUrl, and the set results are passed on unchanged.
     */
    public static LiveModel convertToTennisLive(SportLiveElement element, SwissTxtImageWrapper imageWrapper) {
        Competitor competitor1 = element.getCompetitor1();
        Competitor competitor2 = element.getCompetitor2();

        String competitor1Logo = imageWrapper.getGeoLogoUrl(competitor1.getCountry());
        String competitor2Logo = imageWrapper.getGeoLogoUrl(competitor2.getCountry());

        TennisCompetitor tennisCompetitor1 = new TennisCompetitor(competitor1Logo, competitor1.getName(), competitor1.getResults().getSets(), competitor1.getRole());
        TennisCompetitor tennisCompetitor2 = new TennisCompetitor(competitor2Logo, competitor2.getName(), competitor2.getResults().getSets(), competitor2.getRole());
        String videoAssetId = element.getVideoAssetId();
        String contestSeasonName = getContestSeasonName(element);

        return new TennisSportLive(element.getLiveState(), element.getDateTimeInfo().getFullDateTime(), tennisCompetitor1, tennisCompetitor2, element.getStateDetail(),
                videoAssetId, element.getElementId(), createTournamentLabel(element), element.getSport().getKey(), element.getDisplayTitle(), contestSeasonName,
                element.isClickable(), element.isStreamAvailable());
    }

    public static LiveModel convertToTeamSportLive(SportLiveElement element, SwissTxtImageWrapper imageWrapper) {
        Competitor competitor1 = element.getCompetitor1();
        Competitor competitor2 = element.getCompetitor2();

        // National teams get a country logo and clubs get a logo looked up by competitor id.
        String competitor1LogoUrl = competitor1.isNationalTeam() ? imageWrapper.getGeoLogoUrl(competitor1.getCountry()) : imageWrapper.getClubLogoUrl(competitor1.getId());
        String competitor2LogoUrl = competitor2.isNationalTeam() ? imageWrapper.getGeoLogoUrl(competitor2.getCountry()) : imageWrapper.getClubLogoUrl(competitor2.getId());

        TeamSportCompetitor teamSportCompetitor1 = getTeamSportCompetitor(competitor1, competitor1LogoUrl);
        TeamSportCompetitor teamSportCompetitor2 = getTeamSportCompetitor(competitor2, competitor2LogoUrl);

        String videoAssetId = element.getVideoAssetId();
        String contestSeasonName = getContestSeasonName(element);
        String seasonAndKey = getKeyAndSeason(element);

        return new TeamSportLive(element.getLiveState(), element.getDateTimeInfo().getFullDateTime(), teamSportCompetitor1,
                teamSportCompetitor2, element.getStateDetail(), videoAssetId, element.getElementId(), createTournamentLabel(element), element.getSport().getKey(), element.getDisplayTitle(),
                contestSeasonName, element.isClickable(), element.isStreamAvailable(), seasonAndKey, element.getFirstLeg());
    }

    /**
     * The shown score is the penalty count when it is above zero, otherwise goals. For example,
     * goals 1 and penalty 4 give 4, while goals 2 and penalty 0 give 2.
     */
    protected static TeamSportCompetitor getTeamSportCompetitor(Competitor competitor, String logoUrl) {
        Results results = competitor.getResults();
        int goals = results.getPenalty() > 0 ? results.getPenalty() : results.getGoals();
        return new TeamSportCompetitor(logoUrl, competitor.getName(), goals, competitor.getRole());
    }

    /**
     * The ski model receives no tournament label. Instead it gets the full contest info,
     * competitors, leader and image wrapper to build its own display.
     */
    public static LiveModel convertToSkiLive(SportLiveElement element, SwissTxtImageWrapper imageWrapper) {
        String videoAssetId = element.getVideoAssetId();
        String contestSeasonName = getContestSeasonName(element);
        return new SkiAlpineLive(element.getLiveState(), element.getDateTimeInfo().getFullDateTime(), element.getStateDetail(),
                videoAssetId, element.getElementId(), element.getDisplayTitle(), element.getContestInfo(),
                element.getCompetitors(), element.getLeader(), imageWrapper, element.getSport().getKey(), element.getLocation(), element.getCategory(),
                contestSeasonName, element.isClickable(), element.isStreamAvailable());
    }

    /**
     * Formula 1 gets the full competitor list, the leader and the element type in addition to the
     * common fields.
     */
    public static LiveModel convertToFormula1Live(SportLiveElement element, SwissTxtImageWrapper imageWrapper) {
        String videoAssetId = element.getVideoAssetId();
        String contestSeasonName = getContestSeasonName(element);
        return new Formula1Live(element.getLiveState(), element.getDateTimeInfo().getFullDateTime(), element.getStateDetail(),
                videoAssetId, element.getElementId(), createTournamentLabel(element), element.getSport().getKey(), element.getDisplayTitle(), contestSeasonName,
                element.isClickable(), element.isStreamAvailable(), element.getCompetitors(), element.getLeader(), imageWrapper, element.getElementType());
    }

    /**
     * Generic model used as the fallback. It needs no image wrapper because it carries no logos.
     */
    public static LiveModel convertToOthersLive(SportLiveElement element) {
        String videoAssetId = element.getVideoAssetId();
        String contestSeasonName = getContestSeasonName(element);
        return new OthersLive(element.getLiveState(), element.getDateTimeInfo().getFullDateTime(), element.getStateDetail(), videoAssetId,
                element.getElementId(), element.getDisplayTitle(), element.getContestInfo(), element.getSport().getKey(), contestSeasonName,
                element.isClickable(), element.isStreamAvailable());
    }

    /**
     * Mega-event contests always use country logos, even for non-national teams. The tournament
     * label here is the day label, not the season-based one.
     */
    private static LiveTeaser convertToMegaEventLive(SportLiveElement element, SwissTxtImageWrapper imageWrapper, String today, String yesterday, String tomorrow) {
        Competitor competitor1 = element.getCompetitor1();
        Competitor competitor2 = element.getCompetitor2();

        String competitor1LogoUrl = imageWrapper.getGeoLogoUrl(competitor1.getCountry());
        String competitor2LogoUrl = imageWrapper.getGeoLogoUrl(competitor2.getCountry());

        TeamSportCompetitor teamSportCompetitor1 = getTeamSportCompetitor(competitor1, competitor1LogoUrl);
        TeamSportCompetitor teamSportCompetitor2 = getTeamSportCompetitor(competitor2, competitor2LogoUrl);

        String videoAssetId = element.getVideoAssetId();
        String tournamentLabelText = createMegaEventTournamentLabel(element, today, yesterday, tomorrow);
        // A short group name is set only when the first phase is a group phase and the second
        // phase has a short name; otherwise it is null.
        String shortGroupName = MegaEventPhaseType.getEnumFromPhaseType(element.getContestInfo().getPhases().get(0).getType()) == MegaEventPhaseType.GROUP_PHASE && element.getContestInfo().getPhases().get(1).getShortName() != null ?
                element.getContestInfo().getPhases().get(1).getShortName() : null;

        String contestSeasonName = getContestSeasonName(element);
        String seasonAndKey = getKeyAndSeason(element);

        // The full start time is passed twice, as the live time and as the contest date.
        TeamSportContest liveTeaser = new TeamSportContest(element.getLiveState(), element.getDateTimeInfo().getFullDateTime(), teamSportCompetitor1,
                teamSportCompetitor2, shortGroupName, element.getStateDetail(), videoAssetId, element.getElementId(), tournamentLabelText, element.getSport().getKey(),
                element.getCity(), element.getDateTimeInfo().getFullDateTime(), element.getDisplayTitle(), contestSeasonName, element.isClickable(), element.isStreamAvailable(), seasonAndKey);
        // Keeps a reference to the source element on the teaser, the same as the normal path does.
        liveTeaser.setSportLiveElement(element);

        return liveTeaser;
    }

    /**
     * Returns null when contest info or season is missing, while getContestSeasonName returns an
     * empty string in the same case.
     */
    private static String getKeyAndSeason(SportLiveElement element) {
        return element.getContestInfo() != null && element.getContestInfo().getContestSeason() != null ?
                element.getContestInfo().getContestSeason().getSeasonAndKey() : null;
    }

    private static String getContestSeasonName(SportLiveElement element) {
        return element.getContestInfo() != null && element.getContestInfo().getContestSeason() != null ?
                element.getContestInfo().getContestSeason().getName() : "";
    }

    /**
     * Appends each element, inserting a new TournamentLabel whenever its day label differs from
     * the previous element's. The previous-label parameter is a local copy, so the caller's value
     * is unchanged.
     */
    private static void convertElementsToMegaEventTeaser(List<? extends SportLiveElement> liveElements, List<Teaser> teasers, String previousTournamentLabelText, SwissTxtImageWrapper imageWrapper, String today, String yesterday, String tomorrow) {
        for (SportLiveElement liveElement : liveElements) {
            String currentTournamentLabelText = createMegaEventTournamentLabel(liveElement, today, yesterday, tomorrow);
            // Because elements are time-sorted, equal day labels are adjacent. For example, labels
            // Today, Today, Tomorrow give: el1, el2, a "Tomorrow" label, then el3.
            if (!currentTournamentLabelText.equals(previousTournamentLabelText)) {
                TournamentLabel tournamentLabel = new TournamentLabel(currentTournamentLabelText);
                tournamentLabel.setAnchorDate(liveElement.getDateTimeInfo().getFullDateTime().toDate());
                teasers.add(tournamentLabel);
            }
            teasers.add(convertToMegaEventLive(liveElement, imageWrapper, today, yesterday, tomorrow));
            previousTournamentLabelText = currentTournamentLabelText;
        }
    }

    private static String createMegaEventTournamentLabel(SportLiveElement element, String today, String yesterday, String tomorrow) {
        // The label is computed against the current time at each call, so the same element can get
        // a different label on a later emission.
        return Formatter.getMegaEventTimeLabel(element.getDateTimeInfo().getFullDateTime(), new DateTime(), today, yesterday, tomorrow);
    }

    /**
     * For OTHERS, the first phase's name serves as the sport headline when a phase exists;
     * otherwise the sport's name is used, or null when the element has no sport.
     */
    private static String createSportHeadline(SportLiveElement element) {
        Phase phase = null;
        if (element.getContestInfo().getPhases().size() > 0) {
            phase = element.getContestInfo().getPhases().get(0);
        }
        if (element.getSport() != null && SportType.OTHERS.equals(element.getSport().getType()) && phase != null) {
            return phase.getName();
        } else {
            return element.getSport() != null ? element.getSport().getName() : null;
        }
    }

    /**
     * Chooses a converter by element type and then by sport type ordinal. Because dispatch goes by
     * position, inserting or reordering SportType constants changes which converter runs.
     */
    private static Teaser convertElementToTeaser(SportLiveElement element, SwissTxtImageWrapper imageWrapper) {
        LiveModel teaser;
        if (element.getElementType().equals("Unknown")) { // fallback if the element type is unknown
            teaser = convertToOthersLive(element);
        } else {
            // cases are SportType ordinals
            switch (element.getSport().getType().ordinal()) {
                case 1:
                    teaser = convertToTennisLive(element, imageWrapper);
                    break;
                case 9:
                    teaser = convertToFormula1Live(element, imageWrapper);
                    break;
                case 3:
                    teaser = convertToSkiLive(element, imageWrapper);
                    break;
                case 0:
                    // falls through
                case 2:
                    // falls through
                case 12:
                    teaser = convertToTeamSportLive(element, imageWrapper);
                    break;
                default:
                    teaser = convertToOthersLive(element);
                    break;
            }
        }
        // Every teaser keeps a back-reference to the element it was built from.
        teaser.setSportLiveElement(element);
        return teaser;
    }

    /**
     * Zip pairs the nth score board response with the nth event-edits response and emits one
     * merged board per pair.
     */
    public static Observable<LiveCenterScoreBoard> getLiveScorerBoard(Observable<Response<LiveCenterScoreBoard>> liveCenterObservable, Observable<Response<List<EventEdits>>> eventEditsObservable) {
        return Observable.zip(liveCenterObservable, eventEditsObservable, (liveCenterResponse, eventEditsResponse) -> {
            // Both responses must be successful. Otherwise the thrown exception, which includes
            // both HTTP codes, reaches subscribers as onError.
            if (liveCenterResponse.isSuccessful() && eventEditsResponse.isSuccessful()) {
                LiveCenterScoreBoard liveCenterScoreBoard = liveCenterResponse.body();
                List<EventEdits> eventEditsList = eventEditsResponse.body();
                // Only the first EventEdits entry is used; a null or empty list leaves the board's
                // edits set to null.
                liveCenterScoreBoard.setEventEdits(eventEditsList != null && !eventEditsList.isEmpty() ? eventEditsList.get(0) : null);
                return liveCenterScoreBoard;
            } else {
                throw new IllegalStateException("Illegal response code: " + liveCenterResponse.code() + " & " + eventEditsResponse.code());
            }
        });
    }
}
