/*
 * Holds one Gson-parsed rubric, exposing the content id and name that become a landing page
 * description.
 */
package ch.srf.android.shortcut.model.cms;

import com.google.gson.annotations.Expose;

public class Rubric {
    @Expose
    private String contentId;

    @Expose
    private String name;

    public String getName() {
        return name;
    }

    public String getContentId() {
        return contentId;
    }
}
