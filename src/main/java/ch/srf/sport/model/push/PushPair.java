/*
 * A mutable Gson bean for push configuration entries. All three fields carry Expose, so they are
 * still written and read when Gson is built to exclude fields without Expose.
 */
package ch.srf.sport.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key with its display name in the push configuration (a sport, contest, competitor or
 * incident). Serialized with the same field names as a settings JsonValueItem.
 */
public class PushPair {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * A boxed Boolean, so an absent JSON value stays null rather than becoming false.
     */
    @Expose
    @SerializedName("searchable")
    private Boolean searchable;

    public PushPair() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSearchable() {
        return searchable;
    }

    public void setSearchable(Boolean searchable) {
        this.searchable = searchable;
    }
}
