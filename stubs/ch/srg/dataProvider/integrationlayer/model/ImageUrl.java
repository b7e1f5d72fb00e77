// Stand-in for the maker's older player library (not served), written from its callers: an integration layer image URL.
package ch.srg.dataProvider.integrationlayer.model;

public class ImageUrl {
    private final String rawUrl;

    public ImageUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public String getRawUrl() { return rawUrl; }

    public IlImage getIlImage() {
        return new IlImage(rawUrl, IlImage.Scaling.Default);
    }

    public IlImage getIlImage(IlImage.Scaling scaling) {
        return new IlImage(rawUrl, scaling);
    }

    @Override
    public String toString() { return rawUrl; }
}
