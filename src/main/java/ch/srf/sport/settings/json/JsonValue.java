/*
 * Holds a selected key plus a list of JsonValueItem entries, and converts both to and from JSON
 * with Gson. Instances come from JSON text via from() or from arbitrary objects via build(), which
 * serializes each object and reads it back as an item. newInstance copies an instance, and
 * removeValue and findSelectedItem work on the shared list and selection. Equality and hashing
 * compare the serialized JSON text.
 */
package ch.srf.sport.settings.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class JsonValue {


    @Expose
    @SerializedName("selected")
    private String selected;

    @Expose
    @SerializedName("values")
    private List<JsonValueItem> values = new ArrayList<>();


    public static JsonValue from(String json) {
        return new Gson().fromJson(json, JsonValue.class);
    }

    /**
     * Overloads without a selection pass "", so the result's selected is an empty string, not
     * null.
     */
    public static JsonValue build(Object[] list) {
        return  build("",Arrays.asList(list));
    }

    public static JsonValue build(String selected,Object[] list) {
        return  build(selected,Arrays.asList(list));
    }

    public static JsonValue build(Collection<?> list) {
        return  build("",list);
    }

    /**
     * Each element goes through a round trip: Gson writes it as JSON, the parser turns that into a
     * tree, and the finished object tree is read back as a JsonValue. So an element becomes an
     * item only through its JSON shape. For example, an object whose JSON has the same field names
     * as JsonValueItem keeps those values.
     */
    public static JsonValue build(String selected,Collection<?> list) {
        JsonObject jsonObject=new JsonObject();
        jsonObject.addProperty("selected",selected);

        JsonParser parser= new JsonParser();
        JsonArray array=new JsonArray();

        for (Object x: list) {
            array.add(parser.parse(new Gson().toJson(x)));
        }

        jsonObject.add("values",array);

        return new Gson().fromJson(jsonObject,JsonValue.class);
    }

    public void setValues(List<JsonValueItem> values) {
        this.values = values;
    }

    public List<JsonValueItem> getValues() {
        return values;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getSelected() {
        return selected;
    }


    /**
     * The list is copied, so adding or removing items in the copy leaves this instance's list
     * unchanged. The item objects themselves are shared.
     */
    public JsonValue newInstance() {
        JsonValue jsonValue = new JsonValue();
        jsonValue.setValues(new ArrayList<>(getValues()));
        jsonValue.setSelected(getSelected());

        return jsonValue;
    }

    public JsonValue newInstance(String selected, Boolean isSwitzerland) {
        JsonValue jsonValue = new JsonValue();
        jsonValue.setValues(new ArrayList<>(getValues()));
        jsonValue.setSelected(selected);

        return jsonValue;
    }

    /**
     * Only the first item with a matching key is removed. The selection is cleared to "" whenever
     * it equals key, even if no item was removed. The return value reports only the item removal.
     * key must not be null.
     */
    public boolean removeValue(String key) {
        boolean remove = false;

        for (int i = 0; i < this.values.size(); i++) {
            if (key.equals(this.values.get(i).getKey())) {
                this.values.remove(i);
                remove = true;
                break;
            }
        }

        if (key.equals(this.selected)) {
            this.selected = "";
        }

        return remove;
    }

    /**
     * Returns the first item whose key equals the selection, or null when nothing is selected or
     * no item matches.
     */
    public JsonValueItem findSelectedItem(){
        String selected = getSelected();

        if(selected != null){
            for(JsonValueItem value:values){
                if (selected.equals(value.getKey())) {
                    return value;
                }
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        final JsonValue other = (JsonValue) obj;

        // Two instances are equal when their JSON text is identical, so item order matters.
        // hashCode uses the same text, which keeps it consistent with equals.
        return Objects.equals(this.toString(), other.toString());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.toString());
    }

}
