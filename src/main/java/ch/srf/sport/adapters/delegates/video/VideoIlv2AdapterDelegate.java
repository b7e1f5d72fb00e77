/*
 * Binds an ilv2 Video teaser into the shared video layout. It picks an image URL, appends a width
 * chosen by screen density, formats the duration, and fills the broadcast row. That row shows
 * either the show title with an episode date or a formatted publish time. isSuitable accepts only
 * Video items, which is why onBindViewHolder can take its first argument already typed as Video.
 */
package ch.srf.sport.adapters.delegates.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ch.srf.sport.R;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.ilv2.Video;
import ch.srf.sport.util.Formatter;

import java.util.List;

import org.joda.time.Period;

public class VideoIlv2AdapterDelegate extends VideoAdapterDelegate<Video, VideoAdapterDelegate.ViewHolder> {

	public VideoIlv2AdapterDelegate(Context context) {
		super(context);
	}

	@Override
	protected boolean isSuitable(Teaser item, int position, List<Teaser> items) {
		return item instanceof Video;
	}

	@Override
	protected void onBindViewHolder(Video video, ViewHolder holder, int position, List<Teaser> list) {

		// The video's own image wins, and the show image is the fallback when it is null or empty.
		String imageUrl = video.getVideoImage();
		if (TextUtils.isEmpty(imageUrl)) {
			imageUrl = video.getShowImage();
		}
		// Only a non-empty URL gets the scale suffix; for a base URL u and a resource width of 640
		// the result is u/scale/width/640. Otherwise the null or empty value goes to bindImageView
		// unchanged.
		if (!TextUtils.isEmpty(imageUrl)) {
			int width = isMinXHDPI ? getResources().getInteger(R.integer.teaser_image_width_large) : getResources().getInteger(R.integer.teaser_image_width_small);
			imageUrl += "/scale/width/" + width;
		}

		bindImageView(holder.image, imageUrl, R.drawable.teaser_placeholder, R.drawable.img_sportvisual);

		// The raw duration is wrapped in a Joda Period so the shared duration formatter can print
		// it.
		Period duration = new Period(video.getDuration());
		holder.duration.setText(Formatter.DURATION_FORMATTER.print(duration));

		bindTextView(holder.title, video.getTitle());
		bindTextView(holder.eventText, video.getLabel());

		String showTitle = video.getShowTitle();
		String broadCastText;
		// With a show title, the time row shows the show name and the date row shows an episode
		// string built from the publish date. Without one, the time row shows the formatted
		// publish time and the date row is hidden.
		if (showTitle != null) {
			broadCastText = video.getShowTitle();
			String date = Formatter.DATE_HOUR_MINUTE_YEAR_FORMATTER.print(video.getPublishedDate().getTime());
			// An empty formatted date passes null to bindTextView instead of an episode string
			// with no date.
			bindTextView(holder.broadcastingDate, !TextUtils.isEmpty(date) ? getString(R.string.video_broadcast_episode, date) : null);
		} else {
			broadCastText = Formatter.formatBroadcastTime(getContext(), video.getPublishedDate());
			holder.broadcastingDate.setVisibility(View.GONE);
		}

		holder.broadcastingTime.setText(broadCastText);
		// The whole container is hidden when the chosen broadcast text is null or empty.
		holder.broadcastContainer.setVisibility(TextUtils.isEmpty(broadCastText) ? View.GONE : View.VISIBLE);
	}

}
