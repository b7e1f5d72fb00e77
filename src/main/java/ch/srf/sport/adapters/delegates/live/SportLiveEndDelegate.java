/*
 * Adapter delegate for LiveTeaser items of type SPORT_END. It inflates the widget layout or the
 * app layout depending on isWidget. Binding does nothing, so the row shows only what its layout
 * contains.
 */
package ch.srf.sport.adapters.delegates.live;

import android.content.Context;
import android.view.View;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.viewmodels.LiveTeaser;
import ch.srf.sport.model.live.viewmodels.LiveTeaserType;

import java.util.List;

public class SportLiveEndDelegate extends AbstractTeaserAdapterDelegate<LiveTeaser, SportLiveEndDelegate.ViewHolder> {

	public SportLiveEndDelegate(Context context, boolean isWidget) {
		// The layout is fixed for each delegate instance here, at construction.
		super(context, isWidget ? R.layout.item_live_widget_end : R.layout.item_live_sport_end, ViewHolder.class, isWidget);
	}

	@Override
	protected boolean isSuitable(Teaser item, int pos, List<Teaser> itemsList) {
		// The instanceof check comes first, so non-live teasers are rejected before the cast.
		return item instanceof LiveTeaser
			&& ((LiveTeaser) item).getLiveTeaserType() == LiveTeaserType.SPORT_END;
	}

	@Override
	protected void onBindViewHolder(LiveTeaser liveTeaser, ViewHolder viewHolder, int pos, List<Teaser> itemsList) {
	}

	/**
	 * Holds no view references, because binding reads nothing from the row.
	 */
	public static class ViewHolder extends AbstractAdapterDelegate.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
