/*
 * Shared base for video teaser delegates: it fixes the teaser_video layout and hands its own
 * ViewHolder class to the superclass. The holder resolves the title, event, duration, broadcast
 * time and date, broadcast container and image views once in its constructor, so subclasses bind
 * data to cached views instead of looking them up on every bind.
 */
package ch.srf.sport.adapters.delegates.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.srf.sport.R;
import ch.srf.sport.adapters.delegates.AbstractAdapterDelegate;
import ch.srf.sport.adapters.delegates.AbstractTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;

abstract class VideoAdapterDelegate<Item extends Teaser, VH extends AbstractAdapterDelegate.ViewHolder> extends AbstractTeaserAdapterDelegate<Item, VH> {

	VideoAdapterDelegate(Context context) {
		// The layout and holder class go together: the holder's constructor looks up teaser_video
		// ids, so pairing it with a different layout would leave those fields null.
		super(context, R.layout.teaser_video, ViewHolder.class);
	}

	public static class ViewHolder extends AbstractAdapterDelegate.ViewHolder {

		TextView title;
		TextView eventText;
		TextView duration;
		TextView broadcastingTime;
		TextView broadcastingDate;
		View broadcastContainer;
		ImageView image;

		public ViewHolder(View itemView) {
			super(itemView);

			title = itemView.findViewById(R.id.teaser_title);
			eventText = itemView.findViewById(R.id.event_text);
			duration = itemView.findViewById(R.id.duration_text);
			broadcastingTime = itemView.findViewById(R.id.teaser_broadcasting_time);
			broadcastingDate = itemView.findViewById(R.id.teaser_broadcasting_date);
			broadcastContainer = itemView.findViewById(R.id.teaser_broadcasting_container);
			image = itemView.findViewById(R.id.teaser_image);
		}
	}
}
