/*
 * Binds live stream events into the EPG card with only the title shown. The subtitle and logo are
 * hidden, and the second time line is always visible. The card counts as playable when the event
 * item id is not empty. Live events show a live label, a second line built from
 * TimeCalculation.getLiveTime of the start and the play icon; other events show the weekday and
 * the start time.
 */
package ch.srf.sport.adapters.delegates.epg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import ch.srf.sport.R;
import ch.srf.sport.businesslogic.TimeCalculation;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.live.apimodels.LiveStreamEvent;
import ch.srf.sport.util.Formatter;

import java.util.List;

import org.joda.time.DateTime;

public class LiveStreamAdapterDelegate extends BaseEpgAdapterDelegate<LiveStreamEvent> {

    public LiveStreamAdapterDelegate(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean isSuitable(Teaser item, int itemPosition, List<Teaser> items) {
        return item instanceof LiveStreamEvent;
    }

    @Override
    protected void onBindViewHolder(LiveStreamEvent item, ViewHolder holder, int itemPosition, List<Teaser> teasers) {
        final Context context = holder.itemView.getContext();

        holder.title.setText(item.getTitle());
        holder.subTitle.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
        holder.timeSecondLine.setVisibility(View.VISIBLE);

        DateTime startDate = item.getStartDate();
        // The Joda dates are converted to epoch milliseconds through java.util.Date, because
        // TimeCalculation takes millisecond values.
        boolean isLive = TimeCalculation.isEventLive(startDate.toDate().getTime(), item.getEndDate().toDate().getTime());
        setPlayableHint(context, !TextUtils.isEmpty(item.getEventItemId()), isLive, holder);

        if (isLive) {
            holder.timeFirstLine.setText(context.getString(R.string.epg_livestream_first_line));
            // Fills the localized format string with whatever TimeCalculation.getLiveTime returns
            // for the start time.
            holder.timeSecondLine.setText(String.format(context.getString(R.string.epg_livestream_second_line), TimeCalculation.getLiveTime(startDate.toDate().getTime())));
            // The play icon's visibility is set in both branches, so a recycled holder always
            // matches the current live state.
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            holder.timeFirstLine.setText(Formatter.getLiveStreamWeekday(context, startDate));
            holder.timeSecondLine.setText(Formatter.HOUR_MINUTE_FORMATTER.print(startDate));
            holder.playIcon.setVisibility(View.GONE);
        }
    }
}
