/*
 * Fills in image URLs on a push config in place: each contest gets a contest icon URL built from
 * its key, and each competitor gets a club logo URL built from its key read as a number.
 */
package ch.srf.sport.rx.function;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.sport.config.util.SwissTxtImageWrapper;
import ch.srf.sport.model.push.PushCompetitor;
import ch.srf.sport.model.push.PushConfig;
import ch.srf.sport.model.push.PushContest;

import io.reactivex.functions.Function;

public class MapPushPairImage implements Function<PushConfig, PushConfig> {

    private SwissTxtImageWrapper swissTxtImageWrapper;

    public MapPushPairImage(SwissTxtImageWrapper swissTxtImageWrapper) {
        this.swissTxtImageWrapper = swissTxtImageWrapper;
    }

    @Override
    public PushConfig apply(PushConfig pushConfig) {
        for (PushContest pushContest: pushConfig.getContests()) {
            pushContest.setImage(swissTxtImageWrapper.getContestIconUrl(pushContest.getKey()));

            for (PushCompetitor pushCompetitor: pushContest.getCompetitors()) {
                try {
                    // A competitor key that does not parse as a long, for example "abc", throws
                    // NumberFormatException. That case is logged as a warning, leaves this
                    // competitor's image unchanged, and the loop goes on.
                    pushCompetitor.setImage(swissTxtImageWrapper.getClubLogoUrl(Long.valueOf(pushCompetitor.getKey())));
                } catch (NumberFormatException e) {
                    LogHelper.log(this, LogHelper.WARN, "get club image for key: " + pushCompetitor.getKey(), e);
                }
            }
        }
        return pushConfig;
    }
}
