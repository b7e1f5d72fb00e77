/*
 * Base adapter for teaser lists; any teaser that no registered delegate accepts goes to
 * UnknownTeaserAdapterDelegate, so it still gets a view type.
 */
package ch.srf.sport.adapters;

import ch.srf.sport.adapters.delegates.UnknownTeaserAdapterDelegate;
import ch.srf.sport.model.cms.Teaser;

import java.util.List;

public class TeaserDelegationAdapter extends BaseDelegationAdapter<List<Teaser>> {

    public TeaserDelegationAdapter() {
        delegatesManager.setFallbackDelegate(new UnknownTeaserAdapterDelegate());
    }
}
