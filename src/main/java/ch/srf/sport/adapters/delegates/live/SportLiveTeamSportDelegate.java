/*
 * Renders team-sport live teasers: two competitors with name and logo, a score box and a
 * game-state label whose colors, text and visibility depend on the live state and its state
 * detail. onViewHolderCreated runs once per holder, recording whether the score board is the top
 * one and installing the prefix handler. onBindViewHolder then hands each item to bindViewHolder,
 * which reads both teams, branches on PLANNED, LIVE and FINISHED, and finally sets backgrounds,
 * underline and first-leg markers. The current-column flag picks the layout and, together with
 * scoreOnTop, the rounded backgrounds. The holder owns the live score animator that binding starts
 * or cancels and stopValueAnimator stops along with the prefix handler's.
 */
package ch.srf.sport.adapters.delegates.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.model.live.viewmodels.LiveModel;
import ch.srf.sport.model.live.viewmodels.LiveTeaser;
import ch.srf.sport.model.live.viewmodels.LiveTeaserType;
import ch.srf.sport.model.live.viewmodels.TeamSportCompetitor;
import ch.srf.sport.model.live.viewmodels.TeamSportContest;
import ch.srf.sport.model.live.viewmodels.TeamSportLive;
import ch.srf.sport.util.AnimationUtil;
import ch.srf.sport.util.GameStateHelper;

import java.util.List;

public class SportLiveTeamSportDelegate<Item extends TeamSportLive, VH extends SportLiveTeamSportDelegate.ViewHolder> extends AbstractTeaserAdapterDelegate<Item, VH> {

    /**
     * Resolved once at construction; used only as the score text color while a match is live.
     */
    private final int liveColor = getColor(R.color.white);

    /**
     * Chooses the layout in the public constructor and, when scoreOnTop is false, the rounded
     * backgrounds of the container and score box.
     */
    private final boolean currentColumn;

    public SportLiveTeamSportDelegate(Context context, boolean current) {
        // True selects item_current_live_team_sport, false item_live_team_sport; both are bound
        // through the same nested ViewHolder class, whose class object is handed to the base
        // delegate.
        this(context, current ? R.layout.item_current_live_team_sport : R.layout.item_live_team_sport, ViewHolder.class, current);
    }

    /**
     * Package-visible so code in this package can pass its own layout and holder class while
     * keeping the same binding logic.
     */
    SportLiveTeamSportDelegate(
            Context context,
            int layoutId,
            Class<? extends AbstractAdapterDelegate.ViewHolder> viewHolderClass,
            boolean currentColumn
    ) {
        super(context, layoutId, viewHolderClass);
        this.currentColumn = currentColumn;
    }

    @Override
    protected boolean isSuitable(Teaser item, int position, List<Teaser> items) {
        // Only TeamSportLive items are claimed here, even though bindViewHolder can also read a
        // TeamSportContest.
        return item instanceof TeamSportLive;
    }

    @Override
    protected void onViewHolderCreated(VH viewHolder) {
        super.onViewHolderCreated(viewHolder);
        int topId = R.id.teaser_score_board_top;
        // True only when the holder's parent view has the id teaser_score_board_top; in the
        // current column this switches the rounded backgrounds off for that board.
        viewHolder.scoreOnTop = topId == viewHolder.getParent().getId();
        // The handler receives the same currentColumn flag so the prefix matches the column it
        // sits in.
        viewHolder.setHandler(new LivePhonePrefixHandler(getContext(), viewHolder.itemView, currentColumn));
    }

    @Override
    protected void onBindViewHolder(Item item, VH viewHolder, int position, List<Teaser> items) {
        bindViewHolder(viewHolder, item);
    }

    /**
     * True only for a LiveTeaser whose type is MEGA_EVENT; any other teaser, or a LiveTeaser of
     * another type, gives false.
     */
    boolean isMegaEvent(Teaser item) {
        return item instanceof LiveTeaser && ((LiveTeaser) item).getLiveTeaserType() == LiveTeaserType.MEGA_EVENT;
    }

    void bindViewHolder(final ViewHolder viewHolder, final LiveModel model) {

        final TeamSportCompetitor team1;
        final TeamSportCompetitor team2;
        final String firstLeg;

        // Extract team and more infos
        if (model instanceof TeamSportContest) {
            // A contest carries no first-leg result, so firstLeg stays null and the first-leg and
            // qualified helpers at the end receive null. A model that is neither a contest nor a
            // TeamSportLive makes the cast in the else branch throw ClassCastException.
            TeamSportContest contest = (TeamSportContest) model;
            team1 = contest.getTeamSportCompetitor1();
            team2 = contest.getTeamSportCompetitor2();
            firstLeg = null;
        } else {
            TeamSportLive live = (TeamSportLive) model;
            team1 = live.getTeamSportCompetitor1();
            team2 = live.getTeamSportCompetitor2();
            firstLeg = live.getFirstLeg();
        }

        // The prefix is handled before any state-specific styling, so the switch below does not
        // depend on it.
        viewHolder.handleLiveModelPrefix(model);

        if (currentColumn) {
            viewHolder.competitorContainer.setBackgroundColor(getColor(android.R.color.transparent));
        }

        final ImageView competitor1Iv = viewHolder.competitor1Iv;
        final ImageView competitor2Iv = viewHolder.competitor2Iv;

        setCompetitorNameAndLogo(team1.getName(), team1.getLogoUrl(), viewHolder.competitor1Tv, competitor1Iv);
        setCompetitorNameAndLogo(team2.getName(), team2.getLogoUrl(), viewHolder.competitor2Tv, competitor2Iv);

        // Holders are recycled, so the label starts hidden and its width limits are cleared:
        // setWidth in an earlier bind (DELAYED, ABORTED, CANCELED, ANNULLED) fixes both minimum
        // and maximum width, and setting 0 and Integer.MAX_VALUE undoes that.
        viewHolder.gameStateTv.setVisibility(View.GONE);
        // Meaning flips per state: while LIVE a valid detail suppresses the animated score, while
        // FINISHED an invalid detail limits the label to overtime and penalty shooting.
        boolean validStateDetail = GameStateHelper.validStateDetail(model.getSportKey(), model.getLiveState(), model.getStateDetail());

        viewHolder.gameStateTv.setMinWidth(0);
        viewHolder.gameStateTv.setMaxWidth(Integer.MAX_VALUE);

        switch (model.getLiveState()) {
            case PLANNED:
                // coloring

                viewHolder.resultsLl.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                viewHolder.gameStateTv.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                viewHolder.gameStateTv.setTextColor(getColor(R.color.srfWarmGrey1100));

                // A planned match has no score, so any running live animation from a recycled bind
                // is stopped and the score box hidden.
                AnimationUtil.cancelAnimation(viewHolder.liveColorAnimation);
                viewHolder.resultsLl.setVisibility(View.GONE);

                // The label appears only for a valid DELAYED detail, with the same fixed width as
                // the canceled label.
                if (validStateDetail && model.getStateDetail() == StateDetail.DELAYED) {

                    viewHolder.gameStateTv.setVisibility(View.VISIBLE);
                    int width = getResources().getDimensionPixelOffset(R.dimen.live_canceled_label_width);

                    viewHolder.gameStateTv.setWidth(width);

                    viewHolder.gameStateTv.setText(getString(R.string.live_game_state_delayed));
                }

                break;
            // end planned
            case LIVE:
                // coloring
                viewHolder.resultsLl.setBackgroundColor(getColor(R.color.s_r_f_sport_red_digital_lightmode));
                viewHolder.gameStateTv.setBackgroundColor(getColor(R.color.s_r_f_sport_red_digital_lightmode));
                viewHolder.gameStateTv.setTextColor(getColor(R.color.white));

                // With a valid detail the animated score is skipped by the break below; only
                // INTERRUPTED shows a static score through showFinalResults, other valid details
                // leave the score box as it was.
                if (validStateDetail) {

                    if (model.getStateDetail() == StateDetail.INTERRUPTED) {
                        //view score info
                        showFinalResults(viewHolder, team1, team2);
                    }
                    break;
                }

                viewHolder.resultsLl.setVisibility(View.VISIBLE);
                // initAnimation receives the previous animator and its result is stored so that
                // showFinalResults, the PLANNED branch or stopValueAnimator can cancel it later.
                viewHolder.liveColorAnimation =

                        AnimationUtil.initAnimation(
                                viewHolder.liveColorAnimation,
                                viewHolder.resultsLl,
                                getContext()
                        );

                TextView competitor1ResultTv = viewHolder.competitor1ResultTv;
                // Goals are shown as plain integers, so 2 goals becomes "2".
                competitor1ResultTv.setText(String.valueOf(team1.getGoals()));
                competitor1ResultTv.setTextColor(liveColor);

                TextView competitor2ResultTv = viewHolder.competitor2ResultTv;
                competitor2ResultTv.setText(String.valueOf(team2.getGoals()));
                competitor2ResultTv.setTextColor(liveColor);
                break;
            // end live
            case FINISHED:
                // Scores and winner highlighting are set before the finished coloring below, which
                // then sets the score box background.
                showFinalResults(viewHolder, team1, team2);

                //view game state
                viewHolder.gameStateTv.setVisibility(View.VISIBLE);

                //coloring
                viewHolder.resultsLl.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                viewHolder.gameStateTv.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                viewHolder.gameStateTv.setTextColor(getColor(R.color.white));

                // An invalid detail shows only OVERTIME or PENALTY_SHOOTING as a label; any other
                // detail hides the label while the final score stays visible.
                if (!validStateDetail) {
                    // shows just overtime and penalty shooting
                    switch (model.getStateDetail()) {
                        case OVERTIME:
                            //view game state- Overtime
                            viewHolder.gameStateTv.setText(getString(R.string.live_game_state_nV));
                            break;
                        case PENALTY_SHOOTING:
                            //view game state-Penalty Shooting
                            viewHolder.gameStateTv.setText(getString(R.string.live_game_state_nP));
                            break;
                        default:
                            viewHolder.gameStateTv.setVisibility(View.GONE);
                            break;
                    }
                    break;
                }

                // A valid detail: ABORTED, CANCELED and ANNULLED show a fixed-width label and hide
                // the score, FORFAIT hides the label but keeps the score; any other detail leaves
                // the label visible without setting new text.
                switch (model.getStateDetail()) {
                    case ABORTED:
                        viewHolder.gameStateTv.setText(getString(R.string.live_game_state_aborted));

                        int widthAbort = getResources().getDimensionPixelOffset(R.dimen.live_canceled_label_width);

                        viewHolder.gameStateTv.setWidth(widthAbort);
                        // hide score info
                        viewHolder.resultsLl.setVisibility(View.GONE);
                        break;

                    // Canceled matches reuse the grey colors of the planned state instead of the
                    // finished dark grey.
                    case CANCELED:
                        //coloring
                        viewHolder.resultsLl.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                        viewHolder.gameStateTv.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                        viewHolder.gameStateTv.setTextColor(getColor(R.color.srfWarmGrey1100));

                        viewHolder.gameStateTv.setText(getString(R.string.live_game_state_canceled));
                        int width = getResources().getDimensionPixelOffset(R.dimen.live_canceled_label_width);
                        viewHolder.gameStateTv.setWidth(width);

                        // hide score info
                        viewHolder.resultsLl.setVisibility(View.GONE);
                        break;
                    case ANNULLED:
                        viewHolder.gameStateTv.setText(getString(R.string.live_game_state_annulled));

                        int widthAnnul = getResources().getDimensionPixelOffset(R.dimen.live_canceled_label_width);

                        viewHolder.gameStateTv.setWidth(widthAnnul);

                        // hide score info
                        viewHolder.resultsLl.setVisibility(View.GONE);
                        break;
                    case FORFAIT:
                        // hide state but show result
                        viewHolder.gameStateTv.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // Four outcomes: in the current column without a top score board, clickable items get the
        // rounded selector and others the rounded cararra drawable; elsewhere clickable items get
        // the square selector and others a plain light cararra color.
        if (currentColumn && !viewHolder.scoreOnTop) {
            if (model.isClickable()) {
                viewHolder.competitorContainer.setBackground(getDrawable(R.drawable.selector_live_teaser_rounded_corner));
            } else {
                viewHolder.competitorContainer.setBackground(getDrawable(R.drawable.bg_live_teaser_cararra_light_rounded));
            }
        } else {
            if (model.isClickable()) {
                viewHolder.competitorContainer.setBackground(getDrawable(R.drawable.selector_live_teaser));
            } else {
                viewHolder.competitorContainer.setBackgroundColor(getColor(R.color.light_cararra));
            }
        }

        // Underline element, only shown for clickable items
        if (model.isClickable()) {
            // Not every layout has an underline, hence the null checks; INVISIBLE rather than GONE
            // keeps its space so rows keep the same height.
            if (viewHolder.underline != null) {
                viewHolder.underline.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewHolder.underline != null) {
                viewHolder.underline.setVisibility(View.INVISIBLE);
            }
        }

        // First-leg and qualified views exist only in some layouts, so each pair is used only when
        // both of its views were found.
        if (viewHolder.firstLegView != null && viewHolder.firstLegScore != null) {
            LiveStateCompat.setFirstLegResult(viewHolder.firstLegView, viewHolder.firstLegScore, firstLeg);
        }
        if (viewHolder.competitor1Qualified != null && viewHolder.competitor2Qualified != null) {
            // The qualified markers are decided from the first-leg result, both team roles and the
            // live state.
            LiveStateCompat.setQualifiedMarkers(viewHolder.competitor1Qualified, viewHolder.competitor2Qualified, firstLeg, team1.getRole(), team2.getRole(), model.getLiveState());
        }
    }

    /**
     * The logo is bound through the base delegate; setSelected(true) is what a TextView needs for
     * marquee scrolling when its layout enables it.
     */
    private void setCompetitorNameAndLogo(String teamName, String logoUrl, TextView teamTextView, ImageView logoImageView) {
        bindImageView(logoImageView, logoUrl);
        teamTextView.setText(teamName);
        teamTextView.setSelected(true);
    }

    /**
     * Shows a static final score: it stops the live animation, makes the box visible and picks the
     * rounded orange drawable in the current column without a top board, else the red color.
     */
    private void showFinalResults(ViewHolder viewHolder, TeamSportCompetitor team1, TeamSportCompetitor team2) {
        AnimationUtil.cancelAnimation(viewHolder.liveColorAnimation);

        viewHolder.resultsLl.setVisibility(View.VISIBLE);

        if (currentColumn && !viewHolder.scoreOnTop) {
            viewHolder.resultsLl.setBackgroundResource(R.drawable.bg_result_box_orange_rounded);
        } else {
            viewHolder.resultsLl.setBackgroundColor(getColor(R.color.s_r_f_sport_red_digital_lightmode));
        }

        viewHolder.competitor1ResultTv.setText(String.valueOf(team1.getGoals()));
        viewHolder.competitor2ResultTv.setText(String.valueOf(team2.getGoals()));

        TextView team1Tv = viewHolder.competitor1Tv;
        TextView team1ResultTv = viewHolder.competitor1ResultTv;

        int goalsTeam1 = team1.getGoals();
        int goalsTeam2 = team2.getGoals();

        // The highlight helper is called once per side with the goals swapped, so each team is
        // compared with its opponent: at 3:1 team 1 gets (3, 1) and team 2 gets (1, 3).
        LiveStateCompat.setCompetitorHighlight(team1Tv, team1ResultTv, goalsTeam1 , goalsTeam2, LiveState.FINISHED);

        TextView team2Tv = viewHolder.competitor2Tv;
        TextView team2ResultTv = viewHolder.competitor2ResultTv;

        goalsTeam1 = team2.getGoals();
        goalsTeam2 = team1.getGoals();

        LiveStateCompat.setCompetitorHighlight(team2Tv, team2ResultTv, goalsTeam1 , goalsTeam2, LiveState.FINISHED);
    }

    /**
     * Looks up all child views once; underline, first-leg and qualified views may be null when the
     * inflated layout lacks them.
     */
    public static class ViewHolder extends LiveViewHolder {

        private final View competitorContainer;

        private final ImageView competitor1Iv;
        private final ImageView competitor2Iv;

        private final TextView competitor1Tv;
        private final TextView competitor2Tv;

        private final ViewGroup resultsLl;
        private final TextView competitor1ResultTv;
        private final TextView competitor2ResultTv;

        private final TextView gameStateTv;

        /**
         * Replaced on every live bind by the result of initAnimation, so it is the only handle for
         * cancelling the current animation.
         */
        private ValueAnimator liveColorAnimation;

        /**
         * Set once in onViewHolderCreated and read on every bind to choose between rounded and
         * square backgrounds.
         */
        boolean scoreOnTop;

        private final View underline;
        private final View firstLegView;
        private final TextView firstLegScore;
        private final View competitor1Qualified;
        private final View competitor2Qualified;


        public ViewHolder(View itemView) {
            super(itemView);
            competitorContainer = itemView.findViewById(R.id.item_live_competitor_container);
            competitor1Iv = (ImageView) itemView.findViewById(R.id.item_live_competitor1_iv);
            competitor2Iv = (ImageView) itemView.findViewById(R.id.item_live_competitor2_iv);
            competitor1Tv = (TextView) itemView.findViewById(R.id.item_live_competitor1_tv);
            competitor2Tv = (TextView) itemView.findViewById(R.id.item_live_competitor2_tv);
            resultsLl = (ViewGroup) itemView.findViewById(R.id.live_teaser_leader);
            competitor1ResultTv = (TextView) itemView.findViewById(R.id.item_live_competitor1_result_tv);
            competitor2ResultTv = (TextView) itemView.findViewById(R.id.item_live_competitor2_result_tv);
            gameStateTv = (TextView) itemView.findViewById(R.id.item_live_game_state);
            underline = itemView.findViewById(R.id.item_live_underline);

            firstLegView = itemView.findViewById(R.id.item_live_first_leg);
            firstLegScore = (TextView) itemView.findViewById(R.id.item_live_first_leg_score);
            competitor1Qualified = itemView.findViewById(R.id.item_live_competitor1_qualified);
            competitor2Qualified = itemView.findViewById(R.id.item_live_competitor2_qualified);
        }

        /**
         * Cancels both this holder's score animator and the prefix handler's animator, so nothing
         * keeps animating once the caller stops the holder.
         */
        @Override
        public void stopValueAnimator() {
            AnimationUtil.cancelAnimation(liveColorAnimation);
            prefixHandler.stopValueAnimator();
        }

    }

}
