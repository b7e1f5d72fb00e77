/*
 * Updates scoreboard elements from a list of event edits, changing the elements inside the
 * response given at construction and returning that same response. Elements of any sport other
 * than tennis become clickable unconditionally, while tennis elements become clickable only when
 * an edit with a matching id exists. A matching edit that reports a live stream also marks its
 * element as stream-available.
 */
package ch.srf.sport.rx.function;

import ch.srf.sport.model.live.apimodels.EventEdits;
import ch.srf.sport.model.live.apimodels.SportLiveElement;
import ch.srf.sport.model.live.apimodels.SportType;
import ch.srf.sport.theme.Themes;

import io.reactivex.functions.Function;

import java.util.List;

import retrofit2.Response;

/**
 * Checks the livestream-icon-state of the scoreboard item.
 */
public class CheckScoreboardByEventEditsLiveState implements Function<Response<List<EventEdits>>, Response<List<SportLiveElement>>> {
    private final Response<List<SportLiveElement>> listResult;

    public CheckScoreboardByEventEditsLiveState(Response<List<SportLiveElement>> listResult) {
        this.listResult = listResult;
    }

    @Override
    public Response<List<SportLiveElement>> apply(Response<List<EventEdits>> eventStreamResponse) {
        // If either response or its body is null, the held response is returned with no element
        // changed.
        if (eventStreamResponse == null || eventStreamResponse.body() == null) {
            return listResult;
        }

        if (listResult == null || listResult.body() == null) {
            return listResult;
        }

        for (SportLiveElement sportLiveElement : listResult.body()) {
            String key = Themes.getSportKeyMapper().mapSportKey(sportLiveElement.getSport().getKey(), null);
            // Tennis elements are skipped here, so they stay as they were unless the edit loop
            // below finds a match.
            if (!SportType.TENNIS.getSportKey().equals(key)) {
                sportLiveElement.setClickable(true);
            }

            for (EventEdits eventEdits: eventStreamResponse.body()) {
                // An element matches when the edit's event item id equals its element id. The
                // first match ends the inner loop, so a later edit with the same id is ignored.
                if (eventEdits.getEventItemId() == sportLiveElement.getElementId()) {
                    sportLiveElement.setClickable(true);
                    boolean hasLiveStream = eventEdits.hasLiveStream();
                    // The stream flag is only ever set to true here and never cleared, so an
                    // element already marked keeps its mark.
                    if (hasLiveStream) {
                        sportLiveElement.setStreamAvailable(true);
                    }
                    break;
                }
            }
        }

        return listResult;
    }
}
