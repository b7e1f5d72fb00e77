/*
 * Builds the teaser adapter for the live column by registering one delegate per kind of live
 * teaser, then handing over the items. On tablet-sized screens the team-sport and
 * team-sport-contest delegates are swapped for tablet variants; the remaining delegates are
 * registered the same way on every device. When a row is recycled, holders from the team sport,
 * tablet team sport, tennis, ski alpine, Formula 1 and others delegates have their value animator
 * stopped.
 */
package ch.srf.sport.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ch.srf.sport.adapters.delegates.live.SportLiveEndDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveFormula1Delegate;
import ch.srf.sport.adapters.delegates.live.SportLiveLabelDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveOthersDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveSkiAlpinDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveTeamSportContestDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveTeamSportContestTabletDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveTeamSportDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveTeamSportTabletDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveTennisDelegate;
import ch.srf.sport.adapters.delegates.live.SportLiveTitleDelegate;
import ch.srf.sport.model.ColumnType;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.util.DeviceHelper;

import java.util.List;

public class LiveSportAdapter extends TeaserDelegationAdapter {

    public LiveSportAdapter(Context context, List<Teaser> items) {
        super();
        final boolean isTablet = DeviceHelper.isTabletSize(context);
        // Always false here, so every delegate that takes this flag receives false.
        final boolean isHorizontal = false;
        delegatesManager.addDelegate(new SportLiveTitleDelegate(context, isHorizontal));
        delegatesManager.addDelegate(new SportLiveEndDelegate(context, isHorizontal));
        delegatesManager.addDelegate(new SportLiveLabelDelegate(context, isHorizontal));
        // Only the two team-sport delegates depend on screen size.
        if (isTablet) {
            delegatesManager.addDelegate(new SportLiveTeamSportContestTabletDelegate(context));
            delegatesManager.addDelegate(new SportLiveTeamSportTabletDelegate(context));
        } else {
            delegatesManager.addDelegate(new SportLiveTeamSportContestDelegate(context, isHorizontal));
            delegatesManager.addDelegate(new SportLiveTeamSportDelegate(context, isHorizontal));
        }
        delegatesManager.addDelegate(new SportLiveTennisDelegate(context, isHorizontal, false));
        delegatesManager.addDelegate(new SportLiveSkiAlpinDelegate(context));
        delegatesManager.addDelegate(new SportLiveFormula1Delegate(context));
        delegatesManager.addDelegate(new SportLiveOthersDelegate(context));
        // Items are handed over only after every delegate has been registered.
        setItems(items);
    }

    @Override
    public ColumnType getColumnType() {
        // Marks this adapter as the live column.
        return ColumnType.LIVE;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof SportLiveTeamSportDelegate.ViewHolder) {
            SportLiveTeamSportDelegate.ViewHolder viewHolder = (SportLiveTeamSportDelegate.ViewHolder) holder;
            viewHolder.stopValueAnimator();
        } else if (holder instanceof SportLiveTeamSportTabletDelegate.ViewHolder) {
            SportLiveTeamSportTabletDelegate.ViewHolder viewHolder = (SportLiveTeamSportTabletDelegate.ViewHolder) holder;
            viewHolder.stopValueAnimator();
        } else if (holder instanceof SportLiveTennisDelegate.ViewHolder) {
            SportLiveTennisDelegate.ViewHolder viewHolder = (SportLiveTennisDelegate.ViewHolder) holder;
            viewHolder.stopValueAnimator();
        } else if (holder instanceof SportLiveSkiAlpinDelegate.ViewHolder) {
            SportLiveSkiAlpinDelegate.ViewHolder viewHolder = (SportLiveSkiAlpinDelegate.ViewHolder) holder;
            viewHolder.stopValueAnimator();
        } else if (holder instanceof SportLiveFormula1Delegate.ViewHolder) {
            SportLiveFormula1Delegate.ViewHolder viewHolder = (SportLiveFormula1Delegate.ViewHolder) holder;
            viewHolder.stopValueAnimator();
        } else if (holder instanceof SportLiveOthersDelegate.ViewHolder) {
            SportLiveOthersDelegate.ViewHolder viewHolder = (SportLiveOthersDelegate.ViewHolder) holder;
            viewHolder.stopValueAnimator();
        }
    }
}
