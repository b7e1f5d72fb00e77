/*
 * Row holder whose handleLiveModelPrefix forwards to a handler set through setHandler. That call
 * must happen before the first bind; otherwise handleLiveModelPrefix throws
 * IllegalArgumentException.
 */
package ch.srf.sport.adapters.delegates.live;

import android.view.View;

import ch.srf.sport.model.live.viewmodels.LiveModel;

class LiveViewHolder extends AbstractLiveCenterAdapterDelegate$ViewHolder implements LiveViewPrefixHandler{
	LiveViewPrefixHandler prefixHandler;

	LiveViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void handleLiveModelPrefix(LiveModel model) {
		if(prefixHandler == null){
			throw new IllegalArgumentException("LiveViewPrefixHandler must be set via  setHandler(LiveViewPrefixHandler handler)");
		}
		prefixHandler.handleLiveModelPrefix(model);
	}

	protected void setHandler(LiveViewPrefixHandler handler){
		this.prefixHandler = handler;
	}
	@Override
	public void stopValueAnimator() {

	}
}
