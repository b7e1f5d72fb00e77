/*
 * Calls the page's setDeviceInfo with a Gson object, or any value, as its single default argument.
 * The value's toString becomes the literal embedded in the call.
 */
package ch.srf.android.component.web.javascript;

import com.google.gson.JsonObject;

public class SetDeviceInfo extends JSFunction {
    public SetDeviceInfo(String ceid, String navigationAppSiteName) {
        this(createDeviceInfoJsonObject(ceid, navigationAppSiteName));
    }

    public SetDeviceInfo(Object deviceInfoJsonObject) {
        super("setDeviceInfo", null, deviceInfoJsonObject);
    }

    /**
     * Builds the JSON object with the ceid and navigation_app_site_name properties, for example
     * {"ceid":"a","navigation_app_site_name":"b"}.
     */
    private static JsonObject createDeviceInfoJsonObject(String ceid, String navigationAppSiteName) {
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty("ceid", ceid);
        deviceInfo.addProperty("navigation_app_site_name", navigationAppSiteName);
        return deviceInfo;
    }
}
