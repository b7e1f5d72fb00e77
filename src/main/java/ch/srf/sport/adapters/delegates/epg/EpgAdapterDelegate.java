/*
 * Binds TV program entries into the EPG card. The live state comes from the start and end times,
 * and the card counts as playable when the asset id is not empty. When live, the time box shows
 * the "now" string; otherwise it shows the start time as hour and minute. Title and subtitle are
 * set as plain text, and the channel key chooses a logo.
 */
package ch.srf.sport.adapters.delegates.epg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import ch.srf.sport.R;
import ch.srf.sport.businesslogic.TimeCalculation;
import ch.srf.sport.model.cms.Teaser;
import ch.srf.sport.model.ws.TvProgramResult;
import ch.srf.sport.util.Formatter;

import java.util.List;

public class EpgAdapterDelegate extends BaseEpgAdapterDelegate<TvProgramResult> {

    public EpgAdapterDelegate(@NonNull Context context) {
        super(context);
    }

    @Override
    protected boolean isSuitable(Teaser item, int itemPosition, List<Teaser> items) {
        return item instanceof TvProgramResult;
    }

    @Override
    protected void onBindViewHolder(TvProgramResult item, ViewHolder holder, int itemPosition, List<Teaser> teasers) {
        final Context context = holder.itemView.getContext();

        final boolean isLive = TimeCalculation.isEventLive(item.getStartDate().getMillis(), item.getEndDate().getMillis());
        final boolean isPlayable = !TextUtils.isEmpty(item.getAssetId());
        setPlayableHint(context, isPlayable, isLive, holder);

        if (isLive) {
            holder.timeFirstLine.setText(R.string.epg_now);
        } else {
            holder.timeFirstLine.setText(Formatter.HOUR_MINUTE_FORMATTER.print(item.getStartDate()));
        }

        // Only the subtitle's text is set here; the base class's TextLineAdapter decides its
        // visibility and hides it when the text is empty.
        holder.title.setText(item.getTitle());
        holder.subTitle.setText(item.getSubtitle());

        String channel = item.getChannel();
        boolean isChannelEmpty = TextUtils.isEmpty(channel);
        // An empty or null channel hides the logo view. Only the three listed channel keys set an
        // image, and any other value leaves the image view as it is.
        holder.image.setVisibility(isChannelEmpty ? View.GONE : View.VISIBLE);

        if (!isChannelEmpty) {
            switch (channel) {
                case "srf-1":
                    holder.image.setImageResource(R.drawable.ic_channel_srf1);
                    break;
                case "srf-2":
                    holder.image.setImageResource(R.drawable.ic_channel_srf2);
                    break;
                case "srf-info":
                    holder.image.setImageResource(R.drawable.ic_channel_srfinfo);
                    break;
                default:
                    break;
            }
        }
    }
}
