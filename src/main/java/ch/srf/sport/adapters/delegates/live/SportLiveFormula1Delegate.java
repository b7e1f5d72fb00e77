/*
 * Binds a Formula 1 live teaser into a reused row. The holder's prefix handler, picked for tablet
 * or phone in onViewHolderCreated, fills the shared live prefix. onBindViewHolder then shows the
 * current leader and colors the leader box by live state. An animator returned by AnimationUtil is
 * kept on the holder so the next bind, or stopValueAnimator, can cancel it. Game-state text for
 * delayed, canceled or annulled races is shown only on phones; tablets hide or blank it.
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
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.Leader;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.model.live.viewmodels.Formula1Live;
import ch.srf.sport.util.AnimationUtil;
import ch.srf.sport.util.GameStateHelper;
import ch.srf.sport.util.StringUtil;

import java.util.List;

public class SportLiveFormula1Delegate extends AbstractTeaserAdapterDelegate<Formula1Live, SportLiveFormula1Delegate.ViewHolder> {

    public SportLiveFormula1Delegate(final Context context) {
        super(context, R.layout.item_live_formel_1, ViewHolder.class);
    }

    @Override
    protected void onViewHolderCreated(ViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // isTablet is a delegate field, so every holder this delegate creates gets the same
        // handler type, built over the holder's own itemView.
        viewHolder.setHandler(isTablet ? new LiveTabletPrefixHandler(getContext(), viewHolder.itemView)
            : new LivePhonePrefixHandler(getContext(), viewHolder.itemView));
    }

    @Override
    protected boolean isSuitable(Teaser item, int position, List<Teaser> items) {
        return item instanceof Formula1Live;
    }

    @Override
    protected void onBindViewHolder(Formula1Live teaser, ViewHolder holder, int position, List<Teaser> items) {

        holder.handleLiveModelPrefix(teaser);

        holder.competitionCategory.setText(teaser.getDisplayTitle());

        final LiveState modelState = teaser.getLiveState();
        // Hidden again on every bind because a reused holder may still show the leader of a
        // previous teaser. Only a non-null leader, or the finished-with-detail tablet case below,
        // makes it visible again.
        holder.leaderContainer.setVisibility(View.GONE);

        // Computed once from sport key, live state and state detail. It gates the delayed text in
        // PLANNED and the whole detail branch in FINISHED.
        boolean validStateDetail = GameStateHelper.validStateDetail(teaser.getSportKey(), teaser.getLiveState(),
            teaser.getStateDetail());
        // Hidden by default. Only PLANNED with a valid DELAYED detail, or FINISHED with a valid
        // detail, shows it, and then only on phones.
        holder.gameStateTv.setVisibility(View.GONE);

        final Leader leader = teaser.getLeader();
        if (leader != null) {
            // The name is shortened before display. The flag URL comes from the teaser's image
            // wrapper, keyed by the leader's country.
            holder.leaderName.setText(StringUtil.createShortendName(leader.getName()));
            bindImageView(holder.leaderFlag, teaser.getSwissTxtImageWrapper().getGeoLogoUrl(leader.getCountry()));
            holder.leaderContainer.setVisibility(View.VISIBLE);
            holder.leaderName.setVisibility(View.VISIBLE);
            holder.leaderFlag.setVisibility(View.VISIBLE);
        }

        // Cancels any animator left from the previous bind, so a row that moves out of LIVE stops
        // animating. Only the LIVE case with a leader sets a new one.
        AnimationUtil.cancelAnimation(holder.liveColorAnimator);

        // Switching on a null live state throws NullPointerException. A state with no case here
        // keeps the defaults set above.
        switch (modelState) {
            case PLANNED:
                holder.leaderName.setTextColor(getColor(R.color.srfWarmGrey1100));
                holder.leaderContainer.setBackgroundResource(R.color.srfWarmGrey100);

                if (validStateDetail && teaser.getStateDetail() == StateDetail.DELAYED) {
                    holder.gameStateTv.setVisibility(isTablet ? View.GONE : View.VISIBLE);
                    holder.gameStateTv.setText(getString(R.string.live_game_state_delayed));
                }
                break;
            case LIVE:
                // Without a leader the container stays hidden, so no live colors or animator are
                // applied.
                if (leader != null) {
                    holder.leaderContainer.setBackgroundResource(R.color.s_r_f_sport_red_digital_lightmode);
                    holder.leaderName.setTextColor(getColor(R.color.white));
                    // The previous animator, already cancelled above, is passed in. The returned
                    // one is stored so the next bind or stopValueAnimator can cancel it.
                    holder.liveColorAnimator = AnimationUtil.initAnimation(holder.liveColorAnimator, holder.leaderContainer, getContext());
                }
                break;
            case FINISHED:
                holder.leaderName.setTextColor(getColor(R.color.white));
                holder.leaderContainer.setBackgroundResource(R.color.srfWarmGrey900);

                if (validStateDetail) {
                    // With a valid detail, the state replaces the leader. On tablet the box stays
                    // visible but empty, even without a leader. On phone the box is hidden and
                    // gameStateTv shows the text instead.
                    holder.leaderContainer.setVisibility(isTablet ? View.VISIBLE : View.GONE);
                    holder.leaderName.setVisibility(View.GONE);
                    holder.leaderFlag.setVisibility(View.GONE);
                    holder.gameStateTv.setVisibility(isTablet ? View.GONE : View.VISIBLE);

                    // Details other than CANCELED and ANNULLED set no text here.
                    switch (teaser.getStateDetail()) {
                        case CANCELED:
                            holder.leaderName.setTextColor(getColor(R.color.srfWarmGrey1100));
                            holder.leaderContainer.setBackgroundResource(R.color.srfWarmGrey100);
                            // CANCELED overrides the finished colors with the light planned-style
                            // colors. Tablets get null text because the label is hidden there.
                            holder.gameStateTv.setText(isTablet ? null : getString(R.string.live_game_state_canceled));
                            break;
                        case ANNULLED:
                            holder.gameStateTv.setText(isTablet ? null : getString(R.string.live_game_state_annulled));
                            break;
                    }
                } else {
                    holder.gameStateTv.setVisibility(View.GONE);
                }
                break;
        }

        // underline is null when the inflated layout has no view with that id.
        if (holder.underline != null) {
            holder.underline.setVisibility(teaser.isClickable() ? View.VISIBLE : View.GONE);
        }
    }

    public static class ViewHolder extends LiveViewHolder {

        private final TextView competitionCategory;

        private final ViewGroup leaderContainer;
        private final TextView leaderName;
        private final ImageView leaderFlag;
        private final TextView gameStateTv;
        private final View underline;

        /**
         * Not final: replaced on each LIVE bind that has a leader, and cancelled on the next bind
         * or in stopValueAnimator.
         */
        private ValueAnimator liveColorAnimator;

        public ViewHolder(View itemView) {
            super(itemView);

            competitionCategory = (TextView) itemView.findViewById(R.id.item_live_category);

            leaderContainer = (ViewGroup) itemView.findViewById(R.id.item_live_formel_1_leader_ll);
            leaderName = (TextView) itemView.findViewById(R.id.item_live_formel_1_name_tv);
            leaderFlag = (ImageView) itemView.findViewById(R.id.item_live_formel_1_flag_iv);

            underline = itemView.findViewById(R.id.item_live_underline);
            gameStateTv = (TextView) itemView.findViewById(R.id.item_live_game_state);
        }

        @Override
        public void stopValueAnimator() {
            AnimationUtil.cancelAnimation(liveColorAnimator);
            prefixHandler.stopValueAnimator();
        }

    }
}
