/*
 * Contract for rendering a live game's state prefix and cancelling its animation.
 */
package ch.srf.sport.adapters.delegates.live;

import ch.srf.sport.model.live.viewmodels.LiveModel;

 interface LiveViewPrefixHandler {
	void handleLiveModelPrefix(LiveModel model);
	void stopValueAnimator();
}
