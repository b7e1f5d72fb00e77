/*
 * Teaser adapter for EPG columns that registers the EPG and live-stream delegates and then shows
 * the given teasers.
 */
package ch.srf.sport.adapters;

import android.content.Context;

import ch.srf.sport.adapters.delegates.epg.EpgAdapterDelegate;
import ch.srf.sport.adapters.delegates.epg.LiveStreamAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;

import java.util.List;

public class EpgColumnAdapter extends TeaserDelegationAdapter {

    public EpgColumnAdapter(Context context, List<Teaser> teasers) {
        // Both delegates are registered before setItems, so the teasers have delegates from the
        // first bind.
        delegatesManager.addDelegate(new EpgAdapterDelegate(context));
        delegatesManager.addDelegate(new LiveStreamAdapterDelegate(context));
        setItems(teasers);
    }

}
