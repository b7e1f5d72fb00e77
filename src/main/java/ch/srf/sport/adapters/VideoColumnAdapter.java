/*
 * Teaser adapter for a video column. It registers the video delegate before setting the items,
 * inherits the unknown-teaser fallback and reports ColumnType.VIDEO.
 */
package ch.srf.sport.adapters;

import android.content.Context;

import ch.srf.sport.adapters.delegates.video.VideoIlv2AdapterDelegate;
import ch.srf.sport.model.ColumnType;
import ch.srf.sport.model.cms.Teaser;

import java.util.List;

public class VideoColumnAdapter extends TeaserDelegationAdapter {

    public VideoColumnAdapter(Context context, List<Teaser> items) {
        delegatesManager.addDelegate(new VideoIlv2AdapterDelegate(context));
        setItems(items);
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.VIDEO;
    }
}
