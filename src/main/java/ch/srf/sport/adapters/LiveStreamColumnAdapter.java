/*
 * Keeps EpgColumnAdapter's construction and behaviour unchanged and only reports itself as the
 * live stream column type.
 */
package ch.srf.sport.adapters;

import android.content.Context;

import ch.srf.sport.model.ColumnType;
import ch.srf.sport.model.cms.Teaser;

import java.util.List;

public class LiveStreamColumnAdapter extends EpgColumnAdapter {

    public LiveStreamColumnAdapter(Context context, List<Teaser> items) {
        super(context, items);
    }

    @Override
    public ColumnType getColumnType() {
        return ColumnType.LIVE_STREAM;
    }
}
