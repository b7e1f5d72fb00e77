/*
 * Carries a list of labelled media and the URI of a further page; the class itself never assigns
 * either field.
 */
package ch.srf.sport.model.ilv2;

import android.net.Uri;

import java.util.List;

public class MediaListResponse {
    private Uri next;

    private List<MediaWithLabel> mediaList;

    public Uri getNext() {
        return next;
    }

    public List<MediaWithLabel> getMediaList() {
        return mediaList;
    }
}
