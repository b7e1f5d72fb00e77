/*
 * Gson maps this incident entry, which adds to the inherited key and name pair a "validOn" list of
 * strings. The list stays empty until JSON or the setter supplies one.
 */
package ch.srf.sport.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PushIncident extends PushPair {

    @Expose
    @SerializedName("validOn")
    private List<String> validOn = new ArrayList<>();

    public PushIncident() {
        super();
    }

    public void setValidOn(List<String> validOn) {
        this.validOn = validOn;
    }

    public List<String> getValidOn() {
        return validOn;
    }
}
