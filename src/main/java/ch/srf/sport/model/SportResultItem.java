/*
 * Gson model of one sport result entry. Each entry can hold a nested list of entries of the same
 * type, which forms a tree. equals and hashCode compare the key, name, URL and child list, where
 * the name is read through getName.
 */
package ch.srf.sport.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * The definition of a sport result.
 */
public class SportResultItem {

    @SerializedName("key")
    private String mKey;

    @SerializedName("name")
    private String mName;

    @SerializedName("url")
    private String url;

    /**
     * Null when the JSON has no items field. Use hasSubItems rather than checking this list
     * directly.
     */
    @SerializedName("items")
    private List<SportResultItem> mItems;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getName() {

        // A missing name becomes an empty string. So an entry with a null name and one named ""
        // are equal under equals.
        if (mName == null) {
            return "";
        }

        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<SportResultItem> getItems() {
        return mItems;
    }

    public void setItems(List<SportResultItem> items) {
        mItems = items;
    }

    public boolean hasSubItems() {
        // False for both a null list and an empty list.
        return mItems != null && mItems.size() > 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // An exact class match is required, so an instance of a subclass never equals a plain
        // SportResultItem.
        if (obj.getClass() != getClass()) {
            return false;
        }

        SportResultItem other = (SportResultItem) obj;
        // The child lists are compared with List.equals, which compares nested items recursively
        // down the whole tree.
        return Objects.equals(getKey(), other.getKey()) &&
                Objects.equals(getName(), other.getName()) &&
                Objects.equals(getUrl(), other.getUrl()) &&
                Objects.equals(getItems(), other.getItems());
    }

    @Override
    public int hashCode() {
        // Uses the same getters as equals, so equal items, including those with null and empty
        // names, get the same hash.
        return Objects.hash(getKey(), getName(), getUrl(), getItems());
    }
}
