/*
 * Binds a live teaser of type OthersLive. The holder's prefix handler, chosen for tablet or phone,
 * fills the shared live prefix. Then the title is set, along with a clickable or flat background,
 * and a game-state badge whose colors follow the live state. The badge is hidden on every bind and
 * shown only for a valid delayed, canceled or annulled detail. Tablets show it with empty text, so
 * only its colored background remains. This holder owns no animator besides the prefix handler's.
 */
package ch.srf.sport.adapters.delegates.live;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.model.live.viewmodels.OthersLive;
import ch.srf.sport.util.GameStateHelper;

import java.util.List;

public class SportLiveOthersDelegate extends AbstractTeaserAdapterDelegate<OthersLive, SportLiveOthersDelegate.ViewHolder> {


    public SportLiveOthersDelegate(final Context context) {
        super(context, R.layout.item_live_others, ViewHolder.class);
    }

    @Override
    protected void onViewHolderCreated(ViewHolder viewHolder) {
        super.onViewHolderCreated(viewHolder);
        viewHolder.setHandler(isTablet ? new LiveTabletPrefixHandler(getContext(), viewHolder.itemView)
            : new LivePhonePrefixHandler(getContext(), viewHolder.itemView));
    }

    @Override
    protected boolean isSuitable(Teaser item, int position, List<Teaser> items) {
        return item instanceof OthersLive;
    }

    @Override
    protected void onBindViewHolder(OthersLive teaser, ViewHolder holder, int position, List<Teaser> items) {

        holder.handleLiveModelPrefix(teaser);

        holder.mDisplayTitleTv.setText(teaser.getDisplayTitle());

        // Clickable teasers get the selector drawable for press feedback and a visible underline.
        // Others get a flat color and an INVISIBLE underline, which keeps its layout space, so
        // both kinds of row lay out the same.
        if (teaser.isClickable()) {
            holder.mCompetitorContainer.setBackground(getDrawable(R.drawable.selector_live_teaser));
            // mUnderline is null when the layout has no view with that id, so both branches check
            // it.
            if (holder.mUnderline != null) {
                holder.mUnderline.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mCompetitorContainer.setBackgroundColor(getColor(R.color.light_cararra));
            if (holder.mUnderline != null) {
                holder.mUnderline.setVisibility(View.INVISIBLE);
            }
        }

        // Reset on every bind, since a reused holder may still show the badge of a previous
        // teaser.
        holder.mGameStateTv.setVisibility(View.GONE);

        boolean validStateDetail = GameStateHelper.validStateDetail(teaser.getSportKey(), teaser.getLiveState(),
            teaser.getStateDetail());

        // Switching on a null live state throws NullPointerException. In LIVE the badge gets live
        // colors but stays hidden.
        switch (teaser.getLiveState()) {
            case PLANNED:
                holder.mGameStateTv.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                holder.mGameStateTv.setTextColor(getColor(R.color.srfWarmGrey1100));
                if (validStateDetail && teaser.getStateDetail() == StateDetail.DELAYED) {
                    holder.mGameStateTv.setVisibility(View.VISIBLE);
                    // On tablet the badge is visible but empty, showing only its background color.
                    holder.mGameStateTv.setText(isTablet ? "" : getString(R.string.live_game_state_delayed));
                }
                break;
            case LIVE:
                holder.mGameStateTv.setBackgroundColor(getColor(R.color.s_r_f_sport_red_tint_digital_darkmode));
                holder.mGameStateTv.setTextColor(getColor(R.color.white));
                break;
            case FINISHED:
                holder.mGameStateTv.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                holder.mGameStateTv.setTextColor(getColor(R.color.white));

                if (validStateDetail) {
                    // CANCELED swaps to the light planned colors, and ANNULLED keeps the dark
                    // finished colors. Any other detail leaves the badge hidden.
                    switch (teaser.getStateDetail()) {
                        case CANCELED:
                            holder.mGameStateTv.setBackgroundColor(getColor(R.color.srfWarmGrey100));
                            holder.mGameStateTv.setTextColor(getColor(R.color.srfWarmGrey1100));
                            holder.mGameStateTv.setVisibility(View.VISIBLE);
                            holder.mGameStateTv.setText(isTablet ? "" : getString(R.string.live_game_state_canceled));
                            break;
                        case ANNULLED:
                            holder.mGameStateTv.setVisibility(View.VISIBLE);
                            holder.mGameStateTv.setText(isTablet ? "" : getString(R.string.live_game_state_annulled));
                            break;
                    }
                }
                break;
        }
    }

    public static class ViewHolder extends LiveViewHolder {

        private final TextView mDisplayTitleTv;

        private final View mCompetitorContainer;
        private final View mUnderline;
        private final TextView mGameStateTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mDisplayTitleTv = (TextView) itemView.findViewById(R.id.item_live_others_display_title_tv);

            mCompetitorContainer = itemView.findViewById(R.id.item_live_competitor_container);
            mUnderline = itemView.findViewById(R.id.item_live_underline);
            mGameStateTv = (TextView) itemView.findViewById(R.id.item_live_game_state);
        }

        @Override
        public void stopValueAnimator() {
            prefixHandler.stopValueAnimator();
        }

    }
}
