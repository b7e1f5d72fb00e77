/*
 * Wraps the UUID in double quotes so it reaches JavaScript as a string literal.
 */
package ch.srf.android.component.web.javascript;

import java.util.UUID;

public class SetUuid extends JSFunction {
    public SetUuid(UUID uuid) {
        super("srfandroidfunctions.setUuid", null, "\"" + uuid.toString() + "\"");
    }
}
