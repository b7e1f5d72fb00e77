// Stand-in for the maker's older player library (not served), written from its callers: the labels of a hidden analytics event (type, value, source).
package ch.srg.analytics;

import java.util.HashMap;
import java.util.Map;

public class HiddenEventLabels {
    private final String type;
    private final String value;
    private final String source;

    public HiddenEventLabels(String type, String value, String source) {
        this.type = type;
        this.value = value;
        this.source = source;
    }

    public String getType() { return type; }
    public String getValue() { return value; }
    public String getSource() { return source; }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        if (type != null) map.put("event_type", type);
        if (value != null) map.put("event_value", value);
        if (source != null) map.put("event_source", source);
        return map;
    }
}
