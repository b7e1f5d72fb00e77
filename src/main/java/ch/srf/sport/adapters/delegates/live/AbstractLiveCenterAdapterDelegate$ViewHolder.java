/*
 * Holds the views of one live-center teaser row and an optional nested view holder, all looked up
 * or attached once and then read by callers. The constructor resolves every view from itemView.
 * Callers read the top and bottom score-board containers and attach the nested holder with
 * setChildVieHolder. stopValueAnimator cancels this holder's own animator and then forwards the
 * stop to the nested holder when it is one of five known delegate holder types. Any other type, or
 * no nested holder at all, gets only the first cancel.
 */
package ch.srf.sport.adapters.delegates.live;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.util.AnimationUtil;
import ch.srf.sport.views.AspectRatioImageView;

public class AbstractLiveCenterAdapterDelegate$ViewHolder extends AbstractAdapterDelegate.ViewHolder {

    private final TextView eventText;
    private final AspectRatioImageView image;
    private TextView title;
    private TextView preLabel;
    private TextView liveLabel;
    private ValueAnimator valueAnimator;
    private FrameLayout scoreBoardContainerTop;
    private FrameLayout scoreBoardContainerBottom;
    /**
     * Null until setChildVieHolder runs; while null, stopValueAnimator stops only this holder's
     * own animator.
     */
    private RecyclerView.ViewHolder childVieHolder;

    /**
     * findViewById returns null for any id the inflated layout lacks, so a field here can be null
     * for a layout without, for example, a score-board container.
     */
    public AbstractLiveCenterAdapterDelegate$ViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.teaser_title);
        eventText = itemView.findViewById(R.id.event_text);
        image = itemView.findViewById(R.id.teaser_image);
        preLabel = itemView.findViewById(R.id.item_pre_prefix_tv);
        liveLabel = itemView.findViewById(R.id.item_live_live_tv);
        scoreBoardContainerTop = itemView.findViewById(R.id.teaser_score_board_top);
        scoreBoardContainerBottom = itemView.findViewById(R.id.teaser_score_board_bottom);
    }

    public FrameLayout getScoreBoardContainerTop(){
        return scoreBoardContainerTop;
    }

    public RecyclerView.ViewHolder getChildVieHolder() {
        return childVieHolder;
    }

    public void setChildVieHolder(RecyclerView.ViewHolder childVieHolder) {
        this.childVieHolder = childVieHolder;
    }

    public FrameLayout getScoreBoardContainerBottom() {
        return scoreBoardContainerBottom;
    }

    /**
     * The instanceof chain is tried in order and only the first matching type is stopped. A nested
     * holder of a type not listed here keeps its animation running.
     */
    public void stopValueAnimator() {
        // This cancel runs before the null check, so this holder's animator is stopped even when
        // no nested holder is attached.
        AnimationUtil.cancelAnimation(valueAnimator);
        if(childVieHolder == null){
            return;
        }
        if(childVieHolder instanceof SportLiveTeamSportDelegate.ViewHolder){
            SportLiveTeamSportDelegate.ViewHolder viewHolder = (SportLiveTeamSportDelegate.ViewHolder) childVieHolder;
            viewHolder.stopValueAnimator();
        }
        else if(childVieHolder instanceof SportLiveTeamSportTabletDelegate.ViewHolder){
            SportLiveTeamSportTabletDelegate.ViewHolder viewHolder = (SportLiveTeamSportTabletDelegate.ViewHolder) childVieHolder;
            viewHolder.stopValueAnimator();
        }
        else if(childVieHolder instanceof SportLiveTennisDelegate.ViewHolder){
            SportLiveTennisDelegate.ViewHolder viewHolder = (SportLiveTennisDelegate.ViewHolder) childVieHolder;
            viewHolder.stopValueAnimator();
        }
        else if(childVieHolder instanceof SportLiveSkiAlpinColumnDelegate.LiveSkiAlpinViewHolder){
            SportLiveSkiAlpinColumnDelegate.LiveSkiAlpinViewHolder viewHolder = (SportLiveSkiAlpinColumnDelegate.LiveSkiAlpinViewHolder) childVieHolder;
            viewHolder.stopValueAnimator();
        }
        else if(childVieHolder instanceof SportLiveOthersDelegate.ViewHolder){
            SportLiveOthersDelegate.ViewHolder viewHolder = (SportLiveOthersDelegate.ViewHolder) childVieHolder;
            viewHolder.stopValueAnimator();
        }
    }
}
