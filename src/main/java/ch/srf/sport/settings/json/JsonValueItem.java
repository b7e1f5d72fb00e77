/*
 * Holds one item of a JSON setting value, mapped by Gson under the keys in SerializedName; Expose
 * marks each field for a Gson set to handle exposed fields only.
 */
package ch.srf.sport.settings.json;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One selectable entry of a JSON setting value.
 */
public class JsonValueItem {

    @Expose
    @SerializedName("key")
    private String key;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * No constructor sets searchable, so it stays null unless the JSON supplies it, and the getter
     * returns the boxed Boolean as is.
     */
    @Expose
    @SerializedName("searchable")
    private Boolean searchable;

    public JsonValueItem(String key, String name) {
        // Without an image, the item keeps image null.
        this(key, name, null);
    }

    public JsonValueItem(String key, String name, String image) {
        this.key = key;
        this.name = name;
        this.image = image;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Boolean getSearchable() {
        return searchable;
    }
}
