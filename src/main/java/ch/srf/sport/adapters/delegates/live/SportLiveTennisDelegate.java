/*
 * Renders a tennis live-score row: both competitors' names and logos, up to five set-score boxes,
 * and an optional state label, all chosen from the item's live state and state detail. The adapter
 * routes TennisSportLive items here through isSuitable. The ViewHolder constructor gathers the
 * five set boxes in order, onViewHolderCreated attaches a prefix handler picked by device and
 * column, and onBindViewHolder then fills the views on every bind. Set boxes are filled from the
 * first competitor's set list, and any boxes left over up to five are drawn empty. The holder
 * keeps its ValueAnimator between binds, and fillTennisSets cancels it before recolouring so a
 * recycled row does not keep pulsing.
 */
package ch.srf.sport.adapters.delegates.live;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.TennisSet;
import ch.srf.sport.model.live.apimodels.LiveState;
import ch.srf.sport.model.live.apimodels.StateDetail;
import ch.srf.sport.model.live.viewmodels.TennisCompetitor;
import ch.srf.sport.model.live.viewmodels.TennisSportLive;
import ch.srf.sport.util.AnimationUtil;
import ch.srf.sport.util.GameStateHelper;
import ch.srf.sport.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SportLiveTennisDelegate extends AbstractTeaserAdapterDelegate<TennisSportLive, SportLiveTennisDelegate.ViewHolder> {

    /**
     * Selects the current-column layout (outside widgets), a transparent competitor background,
     * shortened names on tablets, and rounded styling for the fifth set box.
     */
    private final boolean currentColumn;
    /**
     * Field initializers run after the superclass constructor returns, so getColor can already use
     * the context passed to it; these three colours are resolved once per delegate and reused for
     * the empty set boxes.
     */
    private final int colorCararra = getColor(R.color.cararra);
    private final int colorCararraLight = getColor(R.color.light_cararra);
    private final int colorWhite = getColor(R.color.white);

    public SportLiveTennisDelegate(Context context, boolean currentColumn, boolean isWidget) {
        // Only a non-widget current-column delegate gets item_current_live_tennis; every other
        // combination uses item_live_tennis.
        super(context, currentColumn && !isWidget ? R.layout.item_current_live_tennis : R.layout.item_live_tennis, ViewHolder.class, isWidget);
        this.currentColumn = currentColumn;
    }

    @Override
    protected boolean isSuitable(Teaser teaser, int position, List<Teaser> items) {
        return teaser instanceof TennisSportLive;
    }

    @Override
    protected void onViewHolderCreated(ViewHolder viewHolder) {

        super.onViewHolderCreated(viewHolder);

        // True when the holder's parent view has the id teaser_score_board_top; the phone prefix
        // handler uses it, and it turns off the rounded current-column backgrounds in binding.
        viewHolder.scoreOnTop = R.id.teaser_score_board_top == viewHolder.getParent().getId();

        LiveViewPrefixHandler prefixHandler;

        // Tablets outside the current column get the tablet handler; phones and the tablet current
        // column use the phone handler, which also receives scoreOnTop.
        if( isTablet && !currentColumn ) {
            prefixHandler = new LiveTabletPrefixHandler(getContext(), viewHolder.itemView);
        } else {
            prefixHandler = new LivePhonePrefixHandler(getContext(), viewHolder.itemView, viewHolder.scoreOnTop);
        }

        viewHolder.setHandler(prefixHandler);
    }

    @Override
    protected void onBindViewHolder(TennisSportLive item, ViewHolder viewHolder, int position, List<Teaser> items) {

        // The prefix handler attached in onViewHolderCreated fills the prefix area before the rest
        // of the row is bound.
        viewHolder.handleLiveModelPrefix(item);

        if (currentColumn) {
            viewHolder.competitorContainer.setBackgroundColor(getColor(android.R.color.transparent));
        }

        setCompetitorNameAndImage(item.getTennisCompetitor1(), viewHolder.competitor1Iv, viewHolder.competitor1Tv);
        setCompetitorNameAndImage(item.getTennisCompetitor2(), viewHolder.competitor2Iv, viewHolder.competitor2Tv);

        if (isWidget) {
            viewHolder.liveItemBackground.setBackgroundColor(getColor(R.color.white));
        }

        LiveState liveState = item.getLiveState();
        // The item's state detail is consulted only when this check passes; otherwise a finished
        // match is drawn as if it had no detail.
        boolean validStateDetail = GameStateHelper.validStateDetail(item.getSportKey(), item.getLiveState(), item.getStateDetail());

        // Holders are recycled, so the label starts hidden on each bind and is shown again only on
        // the phone paths for canceled, annulled and delayed.
        viewHolder.gameStateTv.setVisibility(View.GONE);

        switch (liveState) {
            case FINISHED:

                // With no usable detail, a finished match simply shows its set scores.
                if (!validStateDetail) {
                    fillTennisSets(item, viewHolder, liveState, item.getStateDetail());
                }

                if (validStateDetail) {

                    viewHolder.gameStateTv.setBackgroundColor(getColor(R.color.dark_cararra));

                    // A forfeit still shows the scored sets, while canceled and annulled hide
                    // every set box and, on phones only, show a text label instead.
                    switch (item.getStateDetail()) {

                        case FORFAIT:
                            fillTennisSets(item, viewHolder, liveState, item.getStateDetail());
                            break;
                        case CANCELED:
                            if (!isTablet) {
                                viewHolder.gameStateTv.setVisibility(View.VISIBLE);
                                viewHolder.gameStateTv.setText(getString(R.string.live_game_state_canceled));
                            }
                            hideTennisSets(viewHolder);
                            break;
                        case ANNULLED:

                            if (!isTablet) {
                                viewHolder.gameStateTv.setVisibility(View.VISIBLE);
                                viewHolder.gameStateTv.setText(getString(R.string.live_game_state_annulled));
                            }
                            hideTennisSets(viewHolder);
                            break;
                    }
                }

                // Tablets show no game-state label, so the canceled text goes into the prefix text
                // view instead.
                if (isTablet && validStateDetail && StateDetail.CANCELED == item.getStateDetail()) {
                    viewHolder.stateTv.setText(getString(R.string.live_game_state_canceled));
                }

                break;
            case LIVE:
                fillTennisSets(item, viewHolder, liveState, item.getStateDetail());
                break;
            case PLANNED:
                hideTennisSets(viewHolder);

                // The delayed label appears only on phones, and only when the detail is valid and
                // equals DELAYED.
                if (validStateDetail && !isTablet && StateDetail.DELAYED == item.getStateDetail()) {

                    viewHolder.gameStateTv.setVisibility(View.VISIBLE);
                    viewHolder.gameStateTv.setText(getString(R.string.live_game_state_delayed));
                    viewHolder.gameStateTv.setBackgroundColor(getColor(R.color.dark_cararra));
                }

                break;
        }

        // Rounded drawables are used only in the non-widget current column with the score board
        // not on top; every other case gets the square selector or a flat light cararra colour,
        // depending on clickability.
        if (!isWidget && currentColumn && !viewHolder.scoreOnTop) {
            if (item.isClickable()) {
                viewHolder.competitorContainer.setBackground(getDrawable(R.drawable.selector_live_teaser_rounded_corner));
            } else {
                viewHolder.competitorContainer.setBackground(getDrawable(R.drawable.bg_live_teaser_cararra_light_rounded));
            }
        } else {
            if (item.isClickable()) {
                viewHolder.competitorContainer.setBackground(getDrawable(R.drawable.selector_live_teaser));
            } else {
                viewHolder.competitorContainer.setBackgroundColor(getColor(R.color.light_cararra));
            }
        }

        // The underline view may be missing from a layout, so it is null-checked; INVISIBLE keeps
        // its space so the row height does not change between clickable and non-clickable items.
        if (item.isClickable()) {
            if (viewHolder.underline != null)
                viewHolder.underline.setVisibility(View.VISIBLE);
        } else {
            if (viewHolder.underline != null)
                viewHolder.underline.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * The full name is used only on tablets outside the current column, and the shortened name
     * everywhere else. A non-empty role is appended through a format string using its shortened
     * form.
     */
    private void setCompetitorNameAndImage(TennisCompetitor competitor, ImageView competitorImage, TextView competitorName) {
        bindImageView(competitorImage, competitor.getLogoUrl());
        String name = isTablet && !currentColumn ? competitor.getName() : competitor.getShortendName();
        competitorName.setText(!TextUtils.isEmpty(competitor.getRole()) ? getString(R.string.tennis_competitor_name_with_role, name, StringUtil.createShortenedRoleName(competitor.getRole())) : name);
    }

    /**
     * Each set box is the parent of its first-competitor TextView, so hiding that parent hides
     * both scores of the set.
     */
    private void hideTennisSets(ViewHolder viewHolder) {

        for (Pair<TextView, TextView> tennisSet : viewHolder.tennisSetList) {
            TextView set1 = tennisSet.first;
            View container = (View) set1.getParent();

            container.setVisibility(View.GONE);
        }
    }

    /**
     * Boxes are filled from the sets of the first competitor. The second competitor's set at the
     * same index is used if present; otherwise an empty TennisSet stands in and counts as 0 games
     * for highlighting.
     */
    private void fillTennisSets(TennisSportLive teaser, ViewHolder viewHolder, LiveState liveState, StateDetail stateDetail) {
        List<TennisSet> tennisSetsCompetitor1 = teaser.getTennisCompetitor1().getTennisSets();
        List<TennisSet> tennisSetsCompetitor2 = teaser.getTennisCompetitor2().getTennisSets();

        // If either list is null, no box is filled and all five are drawn empty. Example:
        // competitor 1 with 3 sets and competitor 2 with 2 fills boxes 1 to 3 (box 3 gets an empty
        // TennisSet for competitor 2) and leaves boxes 4 and 5 empty.
        int tennisSetsCount = (tennisSetsCompetitor1 != null && tennisSetsCompetitor2 != null ) ? tennisSetsCompetitor1.size() : 0;

        // A pulse started by an earlier bind of this holder must stop before the boxes are
        // recoloured.
        AnimationUtil.cancelAnimation(viewHolder.liveColorAnimation);

        int i = 0;

        for (; i < tennisSetsCount; i++) {

            Pair<TextView, TextView> viewSet = viewHolder.tennisSetList.get(i);

            TennisSet modelSet = tennisSetsCompetitor1.get(i);

            setSetResultText(viewSet.first, modelSet);

            TennisSet modelCompetitor2Set = null;

            if (tennisSetsCompetitor2.size() > i) {
                modelCompetitor2Set = tennisSetsCompetitor2.get(i);
                setSetResultText(viewSet.second, modelCompetitor2Set);
            } else {
                setSetResultText(viewSet.second, new TennisSet());
            }

            View container = (View) viewSet.first.getParent();

            container.setVisibility(View.VISIBLE);

            if (liveState == LiveState.FINISHED) {

                // Index 4 is the fifth box, which gets the rounded orange drawable at the end of
                // the current-column layout.
                if (!isWidget && currentColumn && !viewHolder.scoreOnTop && i == 4) {
                    container.setBackgroundResource(R.drawable.bg_result_box_orange_rounded);
                } else {
                    container.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                }

            } else if (liveState == LiveState.LIVE) {

                // While the match is live, only the last reported set pulses, with white text. If
                // play is interrupted, that set turns red instead, and earlier sets use the dark
                // grey.
                if (i == tennisSetsCount - 1 && !StateDetail.INTERRUPTED.equals(stateDetail)) {

                    viewHolder.liveColorAnimation = AnimationUtil.initAnimation(viewHolder.liveColorAnimation, container, getContext());

                    viewSet.first.setTextColor(colorWhite);
                    viewSet.second.setTextColor(colorWhite);

                } else if (i == tennisSetsCount - 1 && StateDetail.INTERRUPTED.equals(stateDetail)) {

                    container.setBackgroundColor(getColor(R.color.s_r_f_sport_red_digital_lightmode));

                } else {
                    container.setBackgroundColor(getColor(R.color.srfWarmGrey900));
                }
            }

            // Each competitor's name and score are highlighted by comparing its games in this set
            // against the opponent's; the argument order is swapped for competitor 2.
            LiveStateCompat.setCompetitorHighlight(viewHolder.competitor1Tv, viewSet.first, modelSet.getGames(), modelCompetitor2Set != null ? modelCompetitor2Set.getGames() : 0, liveState);
            LiveStateCompat.setCompetitorHighlight(viewHolder.competitor2Tv, viewSet.second, modelCompetitor2Set != null ? modelCompetitor2Set.getGames() : 0, modelSet.getGames(), liveState);
        }

        // Remaining set boxes up to five are shown empty
        while (i < 5) {

            Pair<TextView, TextView> viewSet = viewHolder.tennisSetList.get(i);
            View container = (View) viewSet.first.getParent();

            container.setVisibility(View.VISIBLE);

            // Only the fifth box in the non-widget current column, with the score not on top,
            // takes a rounded drawable; all other empty boxes get a flat colour.
            if (isWidget || !currentColumn || viewHolder.scoreOnTop || i < 4) {

                if (teaser.isClickable()) {
                    container.setBackgroundColor(colorCararra);
                } else {
                    container.setBackgroundColor(colorCararraLight);
                }

            } else {

                if (teaser.isClickable()) {
                    container.setBackgroundResource(R.drawable.bg_result_box_cararra_rounded);
                } else {
                    container.setBackgroundResource(R.drawable.bg_result_box_cararra_light_rounded);
                }
            }
            // The text is cleared because a recycled holder may still show scores from another
            // match.
            viewSet.first.setText("");
            viewSet.second.setText("");

            i++;
        }
    }

    /**
     * A positive tiebreak is appended to the games as a superscript drawn at 70% size. Example: 7
     * games with tiebreak 5 gives "75", with the span over index 1 to 2, so "5" is raised. A
     * tiebreak of 0 or less shows just the games.
     */
    private void setSetResultText(TextView view, TennisSet tennisSet) {

        if (tennisSet.getTiebreak() > 0) {

            SpannableStringBuilder span = new SpannableStringBuilder(String.valueOf(tennisSet.getGames()) + tennisSet.getTiebreak());

            // The bounds come from the decimal string lengths, so multi-digit values work. For
            // example, 6 games with tiebreak 10 gives "610" with the span from 1 to 3.
            int start = String.valueOf(tennisSet.getGames()).length();
            int end = start + String.valueOf(tennisSet.getTiebreak()).length();

            span.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new RelativeSizeSpan(0.7f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setGravity(Gravity.CENTER);
            view.setText(span);
        } else {
            view.setText(String.valueOf(tennisSet.getGames()));
            view.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Looks up every child view once when the holder is created; the underline may be null when
     * the layout has no such view.
     */
    public static class ViewHolder extends LiveViewHolder {

        private final TextView competitor1Tv;
        private final TextView competitor2Tv;
        private final TextView stateTv;
        private final TextView gameStateTv;
        private final ImageView competitor1Iv;
        private final ImageView competitor2Iv;
        private final View competitorContainer;
        private final View liveItemBackground;
        private final View underline;

        /**
         * Holds the animator returned by AnimationUtil.initAnimation so that the next fill can
         * cancel it.
         */
        private ValueAnimator liveColorAnimation;

        /**
         * Set once in onViewHolderCreated from the parent view's id, and read on every bind.
         */
        boolean scoreOnTop;

        /**
         * Entries 0 to 4 are the boxes for sets 1 to 5. Each pair is the (competitor 1, competitor
         * 2) score views, and both views share the set box as their parent.
         */
        private final List<Pair<TextView, TextView>> tennisSetList = new ArrayList<>();

        public ViewHolder(View itemView) {
            super(itemView);

            liveItemBackground = itemView.findViewById(R.id.item_live_container);
            competitorContainer = itemView.findViewById(R.id.item_live_competitor_container);
            competitor1Iv = (ImageView) itemView.findViewById(R.id.item_live_competitor1_iv);
            competitor2Iv = (ImageView) itemView.findViewById(R.id.item_live_competitor2_iv);
            competitor1Tv = (TextView) itemView.findViewById(R.id.item_live_competitor1_tv);
            competitor2Tv = (TextView) itemView.findViewById(R.id.item_live_competitor2_tv);
            stateTv = (TextView) itemView.findViewById(R.id.item_live_pre_tv);
            gameStateTv = (TextView) itemView.findViewById(R.id.item_live_game_state);
            underline = itemView.findViewById(R.id.item_live_underline);

            ViewGroup tennisSet;

            // Every set box reuses the same child ids, so each lookup is scoped to its own box
            // ViewGroup.
            tennisSet = (ViewGroup) itemView.findViewById(R.id.item_live_tennis_set_1);
            TextView set1Competitor1 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor1);
            TextView set1Competitor2 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor2);
            tennisSetList.add(new Pair<>(set1Competitor1, set1Competitor2));

            tennisSet = (ViewGroup) itemView.findViewById(R.id.item_live_tennis_set_2);
            TextView set2Competitor1 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor1);
            TextView set2Competitor2 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor2);
            tennisSetList.add(new Pair<>(set2Competitor1, set2Competitor2));

            tennisSet = (ViewGroup) itemView.findViewById(R.id.item_live_tennis_set_3);
            TextView set3Competitor1 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor1);
            TextView set3Competitor2 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor2);
            tennisSetList.add(new Pair<>(set3Competitor1, set3Competitor2));

            tennisSet = (ViewGroup) itemView.findViewById(R.id.item_live_tennis_set_4);
            TextView set4Competitor1 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor1);
            TextView set4Competitor2 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor2);
            tennisSetList.add(new Pair<>(set4Competitor1, set4Competitor2));

            tennisSet = (ViewGroup) itemView.findViewById(R.id.item_live_tennis_set_5);
            TextView set5Competitor1 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor1);
            TextView set5Competitor2 = (TextView) tennisSet.findViewById(R.id.item_live_tennis_set_competitor2);
            tennisSetList.add(new Pair<>(set5Competitor1, set5Competitor2));

        }
    }
}
