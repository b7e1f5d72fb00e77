/*
 * Gson maps this root of a push configuration, which holds the incident and contest lists under
 * the "incidents" and "contests" JSON keys.
 */
package ch.srf.sport.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PushConfig {

    /**
     * Both lists start empty, so a config parsed from JSON that lacks either key still returns a
     * list to iterate. A setter call replaces the list with whatever it is given.
     */
    @Expose
    @SerializedName("incidents")
    private List<PushIncident> incidents = new ArrayList<>();
    @Expose
    @SerializedName("contests")
    private List<PushContest> contests = new ArrayList<>();

    public PushConfig() {
        super();
    }

    public void setIncidents(List<PushIncident> incidents) {
        this.incidents = incidents;
    }

    public List<PushIncident> getIncidents() {
        return incidents;
    }

    public void setContests(List<PushContest> contests) {
        this.contests = contests;
    }

    public List<PushContest> getContests() {
        return contests;
    }
}
