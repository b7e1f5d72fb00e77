/*
 * Parses iCalendar text into a tree of components in one pass. It unfolds continued lines and
 * splits the text into lines. Each BEGIN opens a child of the current component and each END
 * returns to its parent, so current always points at the innermost open block. Other lines become
 * properties of that block, keyed by name without parameters. Only the first top-level block is
 * returned; a later top-level block is still checked for balance but is dropped. Every structural
 * error surfaces as the checked FormatException.
 */
package ch.srf.android.thirdparty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small iCalendar (RFC 5545) reader: components with their properties and nested components.
 */
public final class ICalendar {

    /**
     * Only static members, so no instances.
     */
    private ICalendar() {
    }

    public static class FormatException extends Exception {
        public FormatException(String message) {
            super(message);
        }
    }

    /** One "NAME;PARAM=...:value" line. */
    public static class Property {
        private final String name;
        private final String value;

        public Property(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /** A BEGIN:NAME ... END:NAME block. */
    public static class Component {
        private final String name;
        private final Component parent;
        private final List<Component> components = new ArrayList<>();
        /**
         * LinkedHashMap keeps names in first-seen order; each list holds repeated properties of
         * one name in file order.
         */
        private final Map<String, List<Property>> properties = new LinkedHashMap<>();

        public Component(String name, Component parent) {
            this.name = name;
            this.parent = parent;
        }

        public String getName() {
            return name;
        }

        public Component getParent() {
            return parent;
        }

        public List<Component> getComponents() {
            return components;
        }

        public void addProperty(Property property) {
            // A repeated name appends to its list rather than replacing, so getFirstProperty
            // returns the earliest one.
            properties.computeIfAbsent(property.getName(), k -> new ArrayList<>()).add(property);
        }

        /** The first property of that name, or null. */
        public Property getFirstProperty(String name) {
            List<Property> list = properties.get(name);
            return list != null && !list.isEmpty() ? list.get(0) : null;
        }
    }

    /**
     * Reads the outermost component of the text.
     */
    public static Component parseCalendar(String text) throws FormatException {
        // unfold: a line break followed by a space or tab continues the line
        String unfolded = text.replaceAll("\r?\n[ \t]", "");
        Component root = null;
        Component current = null;
        // Splits on both LF and CRLF. Unfolding happened first, so "SUMMARY:Long" followed by a
        // CRLF and " text" is one line with the value "Longtext", since the leading space is
        // dropped.
        for (String line : unfolded.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            // The first colon separates name from value, so later colons stay in the value:
            // "DESCRIPTION:a:b" gives the value "a:b".
            int colon = line.indexOf(':');
            if (colon < 0) {
                throw new FormatException("expected NAME:VALUE, got: " + line);
            }
            String name = line.substring(0, colon);
            // Parameters are cut off and lost: "X-NAME;P=1" becomes "X-NAME".
            int semicolon = name.indexOf(';');
            if (semicolon >= 0) {
                name = name.substring(0, semicolon);
            }
            String value = line.substring(colon + 1);
            // For BEGIN and END, the value is the component name, such as VEVENT.
            if ("BEGIN".equals(name)) {
                Component component = new Component(value, current);
                if (current != null) {
                    current.getComponents().add(component);
                } else if (root == null) {
                    root = component;
                }
                current = component;
            } else if ("END".equals(name)) {
                // The END name must match the innermost open block exactly and case-sensitively;
                // END:VEVENT while only VCALENDAR is open throws.
                if (current == null || !current.getName().equals(value)) {
                    throw new FormatException("unexpected END:" + value);
                }
                current = current.getParent();
            } else if (current != null) {
                current.addProperty(new Property(name, value));
            } else {
                // Reached by a property before the first BEGIN or after the root has closed.
                throw new FormatException("property outside of a component: " + line);
            }
        }
        // Empty text, text without BEGIN, and an unclosed block all end here.
        if (root == null || current != null) {
            throw new FormatException("no complete component");
        }
        return root;
    }
}
