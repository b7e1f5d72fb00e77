/*
 * Binds a ski alpine live teaser into a list row: category, title, the leader's shortened name and
 * country flag, and a look that depends on the live state. onViewHolderCreated gives each holder a
 * tablet or phone prefix handler once, and onBindViewHolder then resets the recycled views, fills
 * the leader chip and restyles it for planned, live or finished races. The holder stores the
 * running colour animator, so a later bind or stopValueAnimator can cancel it before the row shows
 * another item. Whether the model is clickable decides the underline and the container background.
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
import ch.srf.sport.model.live.viewmodels.SkiAlpineLive;
import ch.srf.sport.util.AnimationUtil;
import ch.srf.sport.util.GameStateHelper;
import ch.srf.sport.util.StringUtil;

import java.util.List;

public class SportLiveSkiAlpinDelegate extends AbstractTeaserAdapterDelegate<SkiAlpineLive, SportLiveSkiAlpinDelegate.ViewHolder> {

    public SportLiveSkiAlpinDelegate(Context context) {
        super(context, R.layout.item_live_ski_alpin, ViewHolder.class);
    }

    @Override
    protected void onViewHolderCreated(ViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        // The handler type is fixed per holder from isTablet; every bind then goes through it via
        // handleLiveModelPrefix.
        viewHolder.setHandler(isTablet ? new LiveTabletPrefixHandler(getContext(), viewHolder.itemView) : new LivePhonePrefixHandler(getContext(), viewHolder.itemView));
    }

    @Override
    protected boolean isSuitable(Teaser teaser, int position, List<Teaser> items) {
        // Any SkiAlpineLive model matches, whatever its position or neighbouring items.
        return teaser instanceof SkiAlpineLive;
    }

    @Override
    protected void onBindViewHolder(SkiAlpineLive model, ViewHolder vh, int position, List<Teaser> items) {
        vh.handleLiveModelPrefix(model);
        if (vh.competitionCategory != null) vh.competitionCategory.setText(model.getCategory());
        if (vh.competitionDisplayTitle != null) vh.competitionDisplayTitle.setText(model.getDisplayTitle());
        final LiveState liveState = model.getLiveState();
        // The chip and the state text are hidden on every bind because holders are recycled. They
        // become visible again only when a leader exists or a valid state detail applies.
        vh.competitor.setVisibility(View.GONE);
        // isValid tells whether the state detail may be shown for this sport and live state, as
        // decided by GameStateHelper.
        boolean isValid = GameStateHelper.validStateDetail(model.getSportKey(), model.getLiveState(), model.getStateDetail());
        vh.gameStateTv.setVisibility(View.GONE);
        final Leader leader = model.getLeader();
        if (leader != null) {
            final String leaderName = leader.getName();
            vh.competitorName.setText(StringUtil.createShortendName(leaderName));
            // The flag image URL is derived from the leader's country.
            bindImageView(vh.competitorFlag, model.getSwissTxtImageWrapper().getGeoLogoUrl(leader.getCountry()));
            vh.competitor.setVisibility(View.VISIBLE);
            vh.competitorName.setVisibility(View.VISIBLE);
            vh.competitorFlag.setVisibility(View.VISIBLE);
        }
        // Any animator left over from an earlier bind is cancelled before restyling. Without this,
        // a recycled row would keep pulsing after its item stopped being live.
        AnimationUtil.cancelAnimation(vh.liveColorAnimation);
        switch (liveState) {
            case PLANNED:
                if (leader != null) {
                    vh.competitor.setBackgroundResource(R.color.srfWarmGrey100);
                    vh.competitorName.setTextColor(getColor(R.color.srfWarmGrey1100));
                }

                // The delay text appears only on phones; on tablets it stays hidden even when the
                // race is delayed.
                if (isValid && model.getStateDetail() == StateDetail.DELAYED) {
                    vh.gameStateTv.setVisibility(isTablet ? View.GONE : View.VISIBLE);
                    vh.gameStateTv.setText(getString(R.string.live_game_state_delayed));
                }
                break;
            case LIVE:
                if (leader != null) {
                    vh.competitor.setBackgroundResource(R.color.s_r_f_sport_red_digital_lightmode);
                    vh.competitorName.setTextColor(getColor(R.color.white));
                    // initAnimation receives the previous animator and the chip. The animator it
                    // returns is stored so the next bind or stopValueAnimator can cancel it.
                    vh.liveColorAnimation = AnimationUtil.initAnimation(vh.liveColorAnimation, vh.competitor, getContext());
                }
                break;
            case FINISHED:
                if (leader != null) {
                    vh.competitor.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                    vh.competitorName.setTextColor(getColor(R.color.white));
                }
                // A valid detail on a finished race replaces the leader with a state: the chip
                // stays as an empty block on tablets and is hidden on phones, while the text
                // appears only on phones. Example: a canceled race shows the canceled text and no
                // chip on a phone, and a grey chip with no text on a tablet.
                if (isValid) {
                    vh.competitor.setVisibility(isTablet ? View.VISIBLE : View.GONE);
                    vh.competitor.setBackgroundColor(getColor(R.color.cararra));
                    vh.competitorName.setVisibility(View.GONE);
                    vh.competitorFlag.setVisibility(View.GONE);
                    vh.gameStateTv.setVisibility(isTablet ? View.GONE : View.VISIBLE);
                    switch (model.getStateDetail()) {
                        case CANCELED:
                            vh.competitor.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                            vh.competitorName.setTextColor(getColor(R.color.srfWarmGrey1100));
                            vh.gameStateTv.setText(isTablet? null : getString(R.string.live_game_state_canceled));
                            break;
                        case ANNULLED:
                            vh.gameStateTv.setText(isTablet? null : getString(R.string.live_game_state_annulled));
                            break;
                    }

                    // This break leaves the outer switch, so the line that hides the state text
                    // below is skipped.
                    break;
                }

                // A finished race without a valid detail keeps the leader chip styled above and
                // shows no state text.
                vh.gameStateTv.setVisibility(View.GONE);
                break;
        }
        // Clickable rows get a visible underline and a selector background. Other rows keep the
        // underline's space through INVISIBLE and get a flat colour; the views are null-checked
        // because the inflated layout may not contain them.
        if (model.isClickable()) {
            if (vh.underline != null) vh.underline.setVisibility(View.VISIBLE);
            if (vh.competitionContainer != null) vh.competitionContainer.setBackground(getDrawable(R.drawable.selector_live_teaser));
        } else {
            if (vh.underline != null) vh.underline.setVisibility(View.INVISIBLE);
            if (vh.competitionContainer != null) vh.competitionContainer.setBackgroundColor(getColor(R.color.light_cararra));
        }

    }

    public static class ViewHolder extends LiveViewHolder {

        private final View competitionContainer;
        private final TextView competitionCategory;
        private final TextView competitionDisplayTitle;
        private final ViewGroup competitor;
        private final TextView competitorName;
        private final ImageView competitorFlag;
        private final View underline;
        private final TextView gameStateTv;

        /**
         * Animator driving the live chip colour, or null; it is replaced each time a live item
         * with a leader is bound.
         */
        private ValueAnimator liveColorAnimation;

        public ViewHolder(View itemView) {
            super(itemView);
            competitionContainer = itemView.findViewById(R.id.competition_container);
            competitionCategory = (TextView) itemView.findViewById(R.id.item_live_category);
            competitionDisplayTitle = (TextView) itemView.findViewById(R.id.item_live_display_title);
            competitor = (ViewGroup) itemView.findViewById(R.id.item_live_ski_alpin_competitor);
            // The name and flag are looked up inside the competitor group, so that group must be
            // present in the layout.
            competitorName = (TextView) competitor.findViewById(R.id.item_live_ski_alpin_name_tv);
            competitorFlag = (ImageView) competitor.findViewById(R.id.item_live_ski_alpin_flag_iv);
            underline = itemView.findViewById(R.id.item_live_underline);
            gameStateTv = (TextView) itemView.findViewById(R.id.item_live_game_state);
        }

        @Override
        public void stopValueAnimator() {
            AnimationUtil.cancelAnimation(liveColorAnimation);
            prefixHandler.stopValueAnimator();
        }
    }
}
