/*
 * Gson fills the collections field from the JSON key of that name; the getter returns null when
 * the key is absent.
 */
package ch.srf.android.widget.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The landing page as the CMS API delivers it: its teaser collections.
 */
public class LandingpageApiResult {

    @SerializedName("collections")
    private List<TeaserCollection> collections;

    public List<TeaserCollection> getCollections() {
        return collections;
    }
}
