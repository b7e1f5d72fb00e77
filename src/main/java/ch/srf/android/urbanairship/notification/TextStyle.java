/*
 * Replaces the expanded message with the payload's "big_text" value. An empty value hides the info
 * view even when the message is set.
 */
package ch.srf.android.urbanairship.notification;

import android.widget.RemoteViews;

import ch.srf.android.R;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Specific class to handle text content.
 */
public class TextStyle extends DefaultStyle {
    public static final String TYPE = "big_text";

    @Expose
    @SerializedName(TYPE)
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String notice) {
        this.text = notice;
    }

    @Override
    protected RemoteViews onCreateExpandedView() {
        RemoteViews remote = super.onCreateExpandedView();
        apply(remote, R.id.srflib_push_notification_info, getText());
        return remote;
    }
}
