/*
 * Describes one gallery image read by Gson and can park its placeholder bytes in a process-wide
 * static map keyed by the url's hash, so the bytes no longer sit in the object's field. storeThumb
 * parks them, getThumb reads them back into the field, and loadThumb reads them and then frees the
 * map entry.
 */
package ch.srf.android.component.entity;

import android.util.SparseArray;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GalleryImage implements Serializable {

    private static SparseArray<byte[]> imageData = new SparseArray<>();

    @SerializedName("source")
    private String source;

    @SerializedName("index")
    private int index;

    @SerializedName("url")
    private String url;

    @SerializedName("alt")
    private String alt;

    @SerializedName("placeholderData")
    private byte[] thumb;

    @SerializedName("description")
    private String description;

    @SerializedName("title")
    private String title;

    private int thumbId;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public byte[] getThumb() {
        if (thumb == null && thumbId != 0) {
            // A thumbId of 0 means nothing is parked, so only the field is returned.
            thumb = imageData.get(thumbId);
        }

        return thumb;
    }

    public byte[] loadThumb() {
        byte[] thumb = getThumb();

        // Clearing thumbId after removal stops later calls from looking in the map; they return
        // the field that getThumb just filled.
        if (thumbId != 0) {
            imageData.remove(thumbId);
            thumbId = 0;
        }

        return thumb;
    }

    public boolean storeThumb() {
        if (url != null) {
            // Two images with the same url get the same key, so the later store replaces the
            // earlier bytes.
            thumbId = url.hashCode();
            imageData.put(thumbId, thumb);
            this.thumb = null;

            return true;
        } else {
            return false;
        }
    }
}
