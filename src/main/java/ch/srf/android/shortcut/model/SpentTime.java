/*
 * Holds a content id and name together with a boxed, possibly null time value; only the time can
 * change after construction, through the setter.
 */
package ch.srf.android.shortcut.model;

public class SpentTime {
    private String contentId;
    private String name;
    private Float spentTime;

    public SpentTime(String contentId, String name, Float spentTime) {
        this.contentId = contentId;
        this.name = name;
        this.spentTime = spentTime;
    }

    public String getContentId() {
        return contentId;
    }

    public String getName() {
        return name;
    }

    public Float getSpentTime() {
        return spentTime;
    }

    public void setSpentTime(Float spentTime) {
        this.spentTime = spentTime;
    }
}
