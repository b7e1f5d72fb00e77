/*
 * Binds a team-sport live teaser into a reused list row: two competitors with logos and names, a
 * state badge and a score box. The delegate accepts any TeamSportLive teaser, and onBindViewHolder
 * hands it to bindViewHolder. bindViewHolder first resets holder views, then styles the badge and
 * score by live state and state detail. It then applies clickable styling and the first-leg and
 * qualification markers. The ViewHolder looks up its views once and keeps the two color animators
 * across binds, so a later bind or stopValueAnimator can cancel what an earlier LIVE bind started.
 */
package ch.srf.sport.adapters.delegates.live;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;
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

/**
 * Item is bounded by TeamSportLive, matching isSuitable, and VH by this ViewHolder, because
 * bindViewHolder reads that holder's fields directly.
 */
public class SportLiveTeamSportTabletDelegate<Item extends TeamSportLive, VH extends SportLiveTeamSportTabletDelegate.ViewHolder> extends AbstractTeaserAdapterDelegate<Item, VH> {

    /**
     * Lets a caller supply its own layout and holder class; holders are still bound through
     * bindViewHolder, so the holder class must extend this ViewHolder and the layout must provide
     * the ids it looks up.
     */
    public SportLiveTeamSportTabletDelegate(Context context, int layoutResId, Class<? extends AbstractAdapterDelegate.ViewHolder> viewHolderClass) {
        super(context, layoutResId, viewHolderClass);
    }

    /**
     * Default setup: the item_live_team_sport layout with this ViewHolder.
     */
    public SportLiveTeamSportTabletDelegate(Context context) {
        super(context, R.layout.item_live_team_sport, SportLiveTeamSportTabletDelegate.ViewHolder.class);
    }

    /**
     * Only the teaser's type decides; position and the neighbouring items are ignored.
     */
    @Override
    protected boolean isSuitable(Teaser teaser, int position, List<Teaser> items) {
        return teaser instanceof TeamSportLive;
    }

    @Override
    protected void onBindViewHolder(Item teaser, VH holder, int position, List<Teaser> items) {
        bindViewHolder(holder, teaser);
    }

    /**
     * True only for a LiveTeaser whose type is MEGA_EVENT; any other teaser, including null, gives
     * false because instanceof fails.
     */
    boolean isMegaEvent(Teaser teaser) {
        return teaser instanceof LiveTeaser && ((LiveTeaser) teaser).getLiveTeaserType() == LiveTeaserType.MEGA_EVENT;
    }

    /**
     * Precondition: liveTeaser must be a TeamSportContest or a TeamSportLive, since the else
     * branch casts without a check. Views are restyled on every bind because holders are reused
     * for other teasers.
     */
    @SuppressLint("SetTextI18n")
    void bindViewHolder(SportLiveTeamSportTabletDelegate.ViewHolder holder, LiveModel liveTeaser) {
        TeamSportCompetitor competitor1;
        TeamSportCompetitor competitor2;
        String firstLeg;

        // A contest carries no first-leg result, so firstLeg stays null and the first-leg and
        // qualification helpers at the end receive null.
        if (liveTeaser instanceof TeamSportContest) {
            TeamSportContest m = (TeamSportContest) liveTeaser;
            competitor2 = m.getTeamSportCompetitor2();
            competitor1 = m.getTeamSportCompetitor1();
            firstLeg = null;
        } else {
            TeamSportLive m = (TeamSportLive) liveTeaser;
            competitor2 = m.getTeamSportCompetitor2();
            competitor1 = m.getTeamSportCompetitor1();
            firstLeg = m.getFirstLeg();
        }

        setCompetitorNameAndLogo(competitor1.getLogoUrl(), competitor1.getName(), holder.competitor1Iv, holder.competitor1Tv);
        setCompetitorNameAndLogo(competitor2.getLogoUrl(), competitor2.getName(), holder.competitor2Iv, holder.competitor2Tv);

        // Starts from the non-clickable look; the isClickable block after the state switch sets
        // the final values.
        if (holder.underline != null) {
            holder.underline.setVisibility(View.INVISIBLE);
        }

        holder.competitor1Container.setBackgroundColor(getColor(R.color.light_cararra));
        holder.competitor2Container.setBackgroundColor(getColor(R.color.light_cararra));

        // Computed once; in each state branch it chooses between a state-detail label and the
        // regular label. Detail labels are used only when GameStateHelper accepts the combination
        // of sport, state and detail.
        boolean hasValidStateDetail = GameStateHelper.validStateDetail(liveTeaser.getSportKey(), liveTeaser.getLiveState(), liveTeaser.getStateDetail());

        // Clears leftovers from a previous bind. Only the LIVE branch without a valid detail adds
        // the stream icon, and only a finished overtime or penalty result makes gameStateTv
        // visible again.
        holder.stateTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.gameStateTv.setVisibility(View.GONE);

        switch (liveTeaser.getLiveState()) {
            case PLANNED:
                holder.stateFl.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                holder.stateTv.setTextColor(getColor(R.color.srfWarmGrey1100));
                holder.resultTv.setText(R.string.empty_result);
                holder.resultTv.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                holder.resultTv.setTextColor(getColor(R.color.srfWarmGrey1100));
                // With a valid detail, only DELAYED writes a label in this branch.
                if (hasValidStateDetail) {
                    if (liveTeaser.getStateDetail() == StateDetail.DELAYED) {
                        holder.stateTv.setText(getString(R.string.live_game_state_delayed));
                    }
                } else {
                    // A start at 18:30 shows "18:30" (24-hour pattern); without a start time the
                    // label is emptied so an older time isn't left on the reused row.
                    if (liveTeaser.getStartTime().isPresent()) {
                        holder.stateTv.setText(liveTeaser.getStartTime().get().toString("HH:mm"));
                    } else {
                        holder.stateTv.setText("");
                    }
                    // Stops animators a previous LIVE bind may have left running on this holder.
                    AnimationUtil.cancelAnimation(holder.liveColorAnimationPrefix);
                    AnimationUtil.cancelAnimation(holder.liveColorAnimation);
                }
                break;
            case LIVE:
                // Goals 2 and 1 give "2", then the divider string, then "1".
                String resultLive = String.valueOf(competitor1.getGoals()) + getString(R.string.divider) +
                        String.valueOf(competitor2.getGoals());
                holder.resultTv.setText(resultLive);
                holder.stateFl.setBackgroundColor(getColor(R.color.s_r_f_sport_red_tint_digital_darkmode));
                holder.stateTv.setTextColor(getColor(R.color.white));
                holder.resultTv.setBackgroundColor(getColor(R.color.s_r_f_sport_red_tint_digital_darkmode));
                holder.resultTv.setTextColor(getColor(R.color.white));
                if (hasValidStateDetail) {
                    if (liveTeaser.getStateDetail() == StateDetail.INTERRUPTED) {
                        holder.stateTv.setText(getString(R.string.live_game_state_interrupted));
                    }
                } else {
                    holder.stateTv.setText(R.string.live);
                    // initAnimation receives the holder's current animator, and its result is
                    // stored back, so the same reference can be cancelled on a later bind or in
                    // stopValueAnimator.
                    holder.liveColorAnimationPrefix = AnimationUtil.initAnimation(holder.liveColorAnimationPrefix, holder.stateFl, getContext());
                    // The stream icon appears only when a stream is available; null clears the
                    // start drawable.
                    Drawable unwrappedDrawable = liveTeaser.isStreamAvailable() ? getDrawable(R.drawable.ic_videostream_outline_12_white) : null;
                    holder.stateTv.setCompoundDrawablesWithIntrinsicBounds(unwrappedDrawable, null, null, null);
                    // Same pattern for the result box, so badge and score each keep their own
                    // animator.
                    holder.liveColorAnimation = AnimationUtil.initAnimation(holder.liveColorAnimation, holder.resultTv, getContext());
                }
                break;
            case FINISHED:
                holder.stateFl.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                holder.stateTv.setTextColor(getColor(R.color.white));
                holder.resultTv.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                holder.resultTv.setTextColor(getColor(R.color.white));
                if (hasValidStateDetail) {
                    // A finished game with a valid detail shows the placeholder instead of a
                    // score, and both live animations are stopped.
                    holder.resultTv.setText(getString(R.string.empty_result));
                    AnimationUtil.cancelAnimation(holder.liveColorAnimationPrefix);
                    AnimationUtil.cancelAnimation(holder.liveColorAnimation);
                    switch (liveTeaser.getStateDetail()) {
                        // A canceled game switches to the light grey palette of a planned game,
                        // overriding the dark colors set at the top of this branch.
                        case CANCELED:
                            holder.resultTv.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                            holder.resultTv.setTextColor(getColor(R.color.srfWarmGrey1100));
                            holder.stateFl.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                            holder.stateTv.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                            holder.stateTv.setTextColor(getColor(R.color.srfWarmGrey1100));

                            holder.stateTv.setText(getString(R.string.live_game_state_canceled));
                            break;
                        case ANNULLED:
                            holder.stateTv.setText(getString(R.string.live_game_state_annulled));
                            break;
                        case FORFAIT:
                            holder.stateTv.setText(getString(R.string.live_game_state_forfait));
                            break;
                        case ABORTED:
                            holder.stateTv.setText(getString(R.string.live_game_state_aborted));
                            break;
                        default:
                            break;
                    }
                } else {
                    // Without a valid detail the game is treated as a regular finish: the "post"
                    // label plus the final score, built the same way as the live score.
                    holder.stateTv.setText(R.string.post);
                    AnimationUtil.cancelAnimation(holder.liveColorAnimationPrefix);

                    String resultFinished = String.valueOf(competitor1.getGoals()) + getString(R.string.divider) +
                            String.valueOf(competitor2.getGoals());
                    holder.resultTv.setText(resultFinished);

                    AnimationUtil.cancelAnimation(holder.liveColorAnimation);

                    // Overtime and penalty shoot-out add a suffix label in gameStateTv; any other
                    // detail leaves it hidden from the reset at the top.
                    switch (liveTeaser.getStateDetail()) {
                        case OVERTIME:
                            holder.gameStateTv.setText(getString(R.string.live_game_state_nV));
                            holder.gameStateTv.setVisibility(View.VISIBLE);
                            break;
                        case PENALTY_SHOOTING:
                            holder.gameStateTv.setText(getString(R.string.live_game_state_nP));
                            holder.gameStateTv.setVisibility(View.VISIBLE);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }

        // Applied after the state switch and touching only the containers, underline and touch
        // overlay, so it never overrides badge or score colors.
        if (liveTeaser.isClickable()) {
            holder.competitor1Container.setBackgroundColor(getColor(R.color.cararra));
            holder.competitor2Container.setBackgroundColor(getColor(R.color.cararra));

            if (holder.underline != null) {
                holder.underline.setVisibility(View.VISIBLE);
            }
            if (holder.touchState != null) {
                holder.touchState.setVisibility(View.VISIBLE);
            }
        } else {
            holder.competitor1Container.setBackgroundColor(getColor(R.color.light_cararra));
            holder.competitor2Container.setBackgroundColor(getColor(R.color.light_cararra));

            if (holder.underline != null) {
                holder.underline.setVisibility(View.INVISIBLE);
            }
            if (holder.touchState != null) {
                holder.touchState.setVisibility(View.INVISIBLE);
            }
        }

        // Views missing from the inflated layout are null and skipped, so layouts without
        // first-leg or qualification views still bind.
        if (holder.firstLegView != null && holder.firstLegScore != null) {
            LiveStateCompat.setFirstLegResult(holder.firstLegView, holder.firstLegScore, firstLeg);
        }
        // The qualification markers depend on firstLeg, each competitor's role and the live state,
        // all passed to LiveStateCompat.
        if (holder.competitor1Qualified != null && holder.competitor2Qualified != null) {
            LiveStateCompat.setQualifiedMarkers(holder.competitor1Qualified, holder.competitor2Qualified, firstLeg,
                    competitor1.getRole(), competitor2.getRole(), liveTeaser.getLiveState());
        }
    }

    /**
     * The logo goes through the inherited bindImageView and the name is set as plain text.
     */
    private void setCompetitorNameAndLogo(String logoUrl, String name, ImageView iv, TextView tv) {
        bindImageView(iv, logoUrl);
        tv.setText(name);
    }

    /**
     * Looks up the row's views once per inflated item. findViewById gives null for ids absent from
     * the layout, which is why underline, touchState and the first-leg and qualification views are
     * null-checked in bindViewHolder while the others are assumed present.
     */
    public static class ViewHolder extends AbstractAdapterDelegate.ViewHolder {

        private final TextView stateTv;
        private final ViewGroup stateFl;

        private final ImageView competitor1Iv;
        private final ImageView competitor2Iv;

        private final TextView competitor1Tv;
        private final TextView competitor2Tv;

        private final TextView resultTv;
        private final TextView gameStateTv;

        private final View competitor1Container;
        private final View competitor2Container;

        private final View underline;
        private final View touchState;

        private final View firstLegView;

        private final TextView firstLegScore;

        private final View competitor1Qualified;

        private final View competitor2Qualified;

        /**
         * Animators for the result box and the state badge. They stay null until a LIVE bind
         * without a valid detail starts them and are kept across rebinds of this holder.
         */
        private ValueAnimator liveColorAnimation;
        private ValueAnimator liveColorAnimationPrefix;

        public ViewHolder(View itemView) {
            super(itemView);
            stateFl = itemView.findViewById(R.id.item_live_state_fl);
            stateTv = itemView.findViewById(R.id.item_live_pre_tv);
            competitor1Iv = itemView.findViewById(R.id.item_live_competitor1_iv);
            competitor2Iv = itemView.findViewById(R.id.item_live_competitor2_iv);
            competitor1Tv = itemView.findViewById(R.id.item_live_competitor1_tv);
            competitor2Tv = itemView.findViewById(R.id.item_live_competitor2_tv);
            resultTv = itemView.findViewById(R.id.item_live_result_tv);
            competitor1Container = itemView.findViewById(R.id.item_live_competitor1_container);
            competitor2Container = itemView.findViewById(R.id.item_live_competitor2_container);
            gameStateTv = itemView.findViewById(R.id.item_live_result_detail_tv);
            underline = itemView.findViewById(R.id.item_live_underline);
            touchState = itemView.findViewById(R.id.touch_state);
            firstLegView = itemView.findViewById(R.id.item_live_first_leg);
            firstLegScore = itemView.findViewById(R.id.item_live_first_leg_score);
            competitor1Qualified = itemView.findViewById(R.id.item_live_competitor1_qualified);
            competitor2Qualified = itemView.findViewById(R.id.item_live_competitor2_qualified);
        }

        /**
         * Cancels both color animations outside a bind, with the same calls the non-live branches
         * use.
         */
        public void stopValueAnimator() {
            AnimationUtil.cancelAnimation(liveColorAnimationPrefix);
            AnimationUtil.cancelAnimation(liveColorAnimation);
        }
    }
}
