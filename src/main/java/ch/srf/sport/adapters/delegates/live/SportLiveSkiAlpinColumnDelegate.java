/*
 * Shows the top ski-alpine competitors as a column of three inflated rows, each with rank, short
 * name, time and country flag. onInflate builds the rows, and the holder's constructor collects
 * their views into parallel lists indexed by row. onBindViewHolder hides all rows, then shows and
 * fills one per competitor, only in LIVE or in FINISHED without a state detail. In LIVE, each
 * shown time view gets an animator kept in a holder list that stopValueAnimator cancels; PLANNED
 * and FINISHED without a detail stop them. bigTeaser picks the row layout and whether small-row
 * backgrounds are applied.
 */
package ch.srf.sport.adapters.delegates.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.config.util.SwissTxtImageWrapper;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.Competitor;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.Results;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.model.live.viewmodels.SkiAlpineLive;
import ch.srf.sport.util.AnimationUtil;
import ch.srf.sport.util.Formatter;
import ch.srf.sport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SportLiveSkiAlpinColumnDelegate extends AbstractTeaserAdapterDelegate<SkiAlpineLive, SportLiveSkiAlpinColumnDelegate.LiveSkiAlpinViewHolder> {

    /**
     * Set only in the constructor. Read by onInflate for the row layout and by
     * fillCompetitorValues for the small-row backgrounds.
     */
    private boolean bigTeaser;

    /**
     * The layout is the empty column that onInflate fills with the rows; bigTeaser picks the big
     * row layout.
     */
    public SportLiveSkiAlpinColumnDelegate(Context context, boolean bigTeaser) {
        super(context, R.layout.item_current_live_ski_alpin, LiveSkiAlpinViewHolder.class);
        this.bigTeaser = bigTeaser;
    }

    @Override
    protected View onInflate(ViewGroup parent) {

        final ViewGroup view = (ViewGroup) super.onInflate(parent);

        final int rankingItemLayoutId = bigTeaser ? R.layout.item_current_live_ski_alpin_competitor_big
            : R.layout.item_current_live_ski_alpin_competitor;

        int spaceBetweenItems = getResources().getDimensionPixelOffset(R.dimen.live_ski_padding);

        // Exactly three rows are built, so at most three competitors are ever shown. The holder
        // later finds these rows as the container's children.
        for (int i = 0; i < 3; i++) {

            View rankingView = inflate(rankingItemLayoutId, view);
            view.addView(rankingView);

            // Every row after the first gets a top margin of live_ski_padding. The params object
            // belongs to the added child, so changing its field takes effect at the first layout.
            if (i > 0) {
                ViewGroup.LayoutParams layoutParams = rankingView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams MLP = (ViewGroup.MarginLayoutParams) rankingView.getLayoutParams();
                    MLP.topMargin = spaceBetweenItems;
                }
            }
        }
        return view;
    }

    @Override
    protected boolean isSuitable(Teaser item, int position, List<Teaser> items) {
        return item instanceof SkiAlpineLive;
    }

    @Override
    protected void onBindViewHolder(SkiAlpineLive teaser, LiveSkiAlpinViewHolder holder, int position, List<Teaser> items) {

        final List<Competitor> competitors = teaser.getCompetitors();
        final LiveState modelState = teaser.getLiveState();

        // All rows start hidden on each bind. Rows without a competitor stay hidden, and so does
        // every row in PLANNED or in FINISHED with a detail.
        for (int i = 0; i < holder.mCompetitorViews.size(); i++) {
            holder.mCompetitorViews.get(i).setVisibility(View.GONE);
        }

        switch (modelState) {
            case PLANNED:
                // Rows stay hidden in PLANNED. Animators left from a LIVE bind are stopped only
                // when there is no state detail.
                boolean validStateDetail = teaser.getStateDetail() != StateDetail.NONE;
                if (!validStateDetail) {
                    holder.stopValueAnimator();
                }
                break;
            case LIVE:
                if (competitors == null || competitors.isEmpty()) {
                    holder.stopValueAnimator();
                } else {

                    // Example: two competitors and three rows show rows 0 and 1, and row 2 stays
                    // hidden with no new animator.
                    for (int i = 0; i < holder.mCompetitorViews.size(); i++) {

                        if (i < competitors.size()) {
                            holder.mCompetitorViews.get(i).setVisibility(View.VISIBLE);

                            ValueAnimator liveTimeAnimator = null;

                            // The list is created lazily on the first LIVE bind. An animator
                            // already at index i from an earlier bind is handed to initAnimation,
                            // and the returned one is appended to the list that stopValueAnimator
                            // walks.
                            if (holder.mLiveColorAnimator == null) {
                                holder.mLiveColorAnimator = new ArrayList<>();
                            } else if (i < holder.mLiveColorAnimator.size()) {
                                liveTimeAnimator = holder.mLiveColorAnimator.get(i);
                            }

                            TextView competitorTimeTv = holder.mCompetitorTimes.get(i);
                            liveTimeAnimator = AnimationUtil.initAnimation(liveTimeAnimator, competitorTimeTv, getContext());
                            holder.mLiveColorAnimator.add(liveTimeAnimator);

                            competitorTimeTv.setTextColor(getColor(R.color.white));
                        }
                    }

                    // Fills only rows whose index is below the competitor count, the same rows
                    // made visible above.
                    fillCompetitorValues(holder, competitors, teaser.getSwissTxtImageWrapper());
                }
                break;
            case FINISHED:
                // Any detail other than NONE leaves every row hidden and the animators untouched.
                boolean hasStateDetail = teaser.getStateDetail() != StateDetail.NONE;
                if (hasStateDetail) {
                    // e.g. game canceled or annulled
                    break;
                }
                holder.stopValueAnimator();

                if (competitors != null && !competitors.isEmpty()) {
                    for (int i = 0; i < holder.mCompetitorViews.size(); i++) {
                        if (i < competitors.size()) {
                            holder.mCompetitorViews.get(i).setVisibility(View.VISIBLE);
                            // Finished rows get a fixed red time background instead of a live
                            // animator.
                            holder.mCompetitorTimes.get(i).setBackgroundColor(getColor(R.color.s_r_f_sport_red_digital_lightmode));
                        }
                    }
                    fillCompetitorValues(holder, competitors, teaser.getSwissTxtImageWrapper());
                }
                break;
        }
    }

    /**
     * Fills row i from competitor i for each row index below the competitor count, so competitors
     * beyond the three rows are ignored. images builds each flag URL from the competitor's
     * country.
     */
    private void fillCompetitorValues(LiveSkiAlpinViewHolder holder, List<Competitor> competitors, SwissTxtImageWrapper images) {

        for (int i = 0; i < holder.mCompetitorViews.size(); i++) {

            if (i < competitors.size()) {

                Competitor competitor = competitors.get(i);

                Results results = competitor.getResults();

                long competitorTime = 0;
                boolean hasPositionResult = false;

                // A positive rank counts as a ranked result: the rank is shown and a time is
                // formatted. Otherwise the position is shown and the time becomes a dash.
                if (results != null && results.getRank() > 0) {
                    hasPositionResult = true;
                }

                String competitionRank;

                if (results != null) {
                    if (hasPositionResult) {
                        competitionRank = String.valueOf(results.getRank());
                    } else {
                        competitionRank = String.valueOf(results.getPosition());
                    }
                } else {
                    // Example: a competitor without results gets rank text built from 0. Because
                    // hasPositionResult stays false, its time shows a dash.
                    competitionRank = String.valueOf(0);
                }

                String competitorRank = getString(R.string.live_ranking_position, competitionRank);
                holder.mCompetitorRanks.get(i).setText(competitorRank);

                String competitorName = competitor.getName();
                String shortName = StringUtil.createShortendName(competitorName);
                holder.mCompetitorNames.get(i).setText(shortName);

                if (results != null) {
                    competitorTime = results.getDelay();
                }

                String rankingTpa;

                // Row 0 formats its delay as a finish time and later rows as a difference. For
                // example, a ranked competitor in row 1 has its delay passed to
                // getFormattedSkiFinishTimeDifference.
                if (hasPositionResult) {
                    switch (i) {
                        case 0:
                            rankingTpa = Formatter.getFormattedSkiFinishTime(getContext(), competitorTime);
                            break;
                        default:
                            rankingTpa = Formatter.getFormattedSkiFinishTimeDifference(getContext(), competitorTime);
                            break;
                    }
                } else {
                    rankingTpa = getString(R.string.live_time_dash);
                }
                holder.mCompetitorTimes.get(i).setText(rankingTpa);

                ImageView competitionLive = holder.mCompetitorFlags.get(i);

                bindImageView(competitionLive, images.getGeoLogoUrl(competitor.getCountry()));

                // Small rows clear the name and flag backgrounds (resource 0 removes them) and
                // tint the whole row. Big rows keep their layout backgrounds.
                if (!bigTeaser) {
                    holder.mCompetitorNames.get(i).setBackgroundResource(0);
                    holder.mCompetitorFlags.get(i).setBackgroundResource(0);
                    holder.mCompetitorViews.get(i).setBackgroundResource(R.color.light_cararra_50);
                }
            }
        }
    }

    public static class LiveSkiAlpinViewHolder extends LiveViewHolder {

        /**
         * Parallel lists: index i in each list refers to the same row, in child order.
         */
        private final List<View> mCompetitorViews = new ArrayList<>();
        private final List<TextView> mCompetitorRanks = new ArrayList<>();
        private final List<TextView> mCompetitorNames = new ArrayList<>();
        private final List<TextView> mCompetitorTimes = new ArrayList<>();
        private final List<ImageView> mCompetitorFlags = new ArrayList<>();

        /**
         * Null until the first LIVE bind with competitors. It then grows by one animator per shown
         * row on each LIVE bind.
         */
        private List<ValueAnimator> mLiveColorAnimator;

        public LiveSkiAlpinViewHolder(View itemView) {
            super(itemView);

            // Each direct child of the column is taken as one competitor row, in the order
            // onInflate added them. Its four views are looked up by id inside that row.
            if (itemView instanceof ViewGroup) {
                final ViewGroup container = (ViewGroup) itemView;
                for (int i = 0; i < container.getChildCount(); i++) {
                    View competitorView = container.getChildAt(i);

                    mCompetitorViews.add(competitorView);
                    mCompetitorRanks.add((TextView) competitorView.findViewById(R.id.item_live_competitor_rank_tv));
                    mCompetitorNames.add((TextView) competitorView.findViewById(R.id.item_live_competitor_name_tv));
                    mCompetitorTimes.add((TextView) competitorView.findViewById(R.id.item_live_competitor_time_tv));
                    mCompetitorFlags.add((ImageView) competitorView.findViewById(R.id.item_live_competitor_flag_iv));
                }
            }
        }

        @Override
        public void stopValueAnimator() {
            if (mLiveColorAnimator != null) {
                for (ValueAnimator valueAnimator : mLiveColorAnimator) {
                    AnimationUtil.cancelAnimation(valueAnimator);
                }
            }
        }

    }
}
