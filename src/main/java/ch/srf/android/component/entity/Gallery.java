/*
 * Models a gallery read from JSON by Gson: its identifiers, the index of the image on display and
 * its list of image entries.
 */
package ch.srf.android.component.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public class Gallery implements Serializable {

    @SerializedName("uuid")
    private UUID uuid;

    @SerializedName("galleryId")
    private String id;

    @SerializedName("currentIndex")
    private int currentIndex;

    @SerializedName("entries")
    private List<GalleryImage> images;

    public UUID getUuid() {
        return uuid;
    }

    public String getId() {
        return id;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public List<GalleryImage> getImages() {
        return images;
    }

    /**
     * Calls storeThumb on each image, which moves its placeholder bytes out of the object into a
     * static store; images must not be null, and entries without a url keep their bytes.
     */
    public void storeThumbs() {
        for (GalleryImage galleryImage : images) {
            galleryImage.storeThumb();
        }
    }
}
