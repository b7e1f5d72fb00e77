/*
 * Keeps only teasers that are LiveTeaser instances with a type in the supported set, in their
 * original order, and returns them in a new list.
 */
package ch.srf.sport.rx.function;

import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.viewmodels.LiveTeaser;
import ch.srf.sport.model.live.viewmodels.LiveTeaserType;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Remove not supported teasers
 */
public class RemoveNotSupportedLiveTeaser implements Function<List<Teaser>, List<Teaser>> {

    /**
     * Any LiveTeaserType not listed here is dropped by apply.
     */
    private static final EnumSet<LiveTeaserType> SUPPORTED_LIVE_TYPES = EnumSet.of(LiveTeaserType.SPORT_START, LiveTeaserType.SPORT_END,
            LiveTeaserType.TOURNAMENT_LABEL, LiveTeaserType.TEAM_SPORT, LiveTeaserType.TENNIS,
            LiveTeaserType.SKI_ALPIN, LiveTeaserType.OTHERS, LiveTeaserType.MEGA_EVENT, LiveTeaserType.FORMULA_1);


    @Override
    public List<Teaser> apply(List<Teaser> teasers) {
        List<Teaser> result = new ArrayList<>();
        for (Teaser teaser: teasers) {
            // Teasers that are not LiveTeaser instances are dropped as well, not passed through.
            if (teaser instanceof LiveTeaser) {
                if (SUPPORTED_LIVE_TYPES.contains(((LiveTeaser) teaser).getLiveTeaserType())) {
                    result.add(teaser);
                }
            }
        }
        return result;
    }
}
