/*
 * Gson maps this competitor entry. It adds an exposed image field to the key and name it inherits,
 * and the two-argument constructor stores its value as the name.
 */
package ch.srf.sport.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushCompetitor extends PushPair {

    @Expose
    @SerializedName("image")
    private String image;

    public PushCompetitor() {
        super();
    }

    public PushCompetitor(String key, String value) {
        this();
        setKey(key);
        setName(value);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
