/*
 * Gson maps this contest entry, which adds an image and a list of competitors to the inherited key
 * and name pair. Both fields are exposed to serialization.
 */
package ch.srf.sport.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PushContest extends PushPair {

    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("competitors")
    private List<PushCompetitor> competitors;

    public PushContest() {
        super();
        // The list is created in the constructor, so a contest parsed from JSON without
        // "competitors" still returns an empty list.
        competitors = new ArrayList<>();
    }

    public void setCompetitors(List<PushCompetitor> competitors) {
        this.competitors = competitors;
    }

    public List<PushCompetitor> getCompetitors() {
        return competitors;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
