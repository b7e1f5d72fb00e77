// Stand-in for the maker's older player library (not served), written from its callers: decorates integration layer image URLs with the image service's width ({url}/scale/width/{w}).
package ch.srg.dataProvider.integrationlayer;

import javax.inject.Inject;

import ch.srg.dataProvider.integrationlayer.model.IlImage;

public class ImageProvider {
    private final SRGUrlFactory urlFactory;

    @Inject
    public ImageProvider(SRGUrlFactory urlFactory) {
        this.urlFactory = urlFactory;
    }

    public String decorateImageWithSize(IlImage image, IlImage.Size size) {
        return decorateImageUrlWithSize(image.getUrl(), size);
    }

    /** sizeIndex: 0 smallest … the largest size. */
    public String decorateImageWithSize(IlImage image, int sizeIndex) {
        return decorateImageUrlWithSize(image.getUrl(), sizeIndex);
    }

    public String decorateImageUrlWithSize(String imageUrl, int sizeIndex) {
        IlImage.Size[] sizes = IlImage.Size.values();
        return decorateImageUrlWithSize(imageUrl, sizes[Math.max(0, Math.min(sizeIndex, sizes.length - 1))]);
    }

    public String decorateImageUrlWithSize(String imageUrl, IlImage.Size size) {
        if (imageUrl == null) return null;
        return imageUrl + "/scale/width/" + size.width;
    }
}
