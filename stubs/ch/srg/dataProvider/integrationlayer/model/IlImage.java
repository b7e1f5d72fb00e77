// Stand-in for the maker's older player library (not served), written from its callers: an image of the integration layer image service, with its scaling.
package ch.srg.dataProvider.integrationlayer.model;

public class IlImage {
    public enum Scaling {
        Default, AspectFitTransparentSquare
    }

    public enum Size {
        W240(240), W320(320), W480(480), W960(960), W1920(1920);

        public final int width;

        Size(int width) {
            this.width = width;
        }

        /** The smallest size at least maxSize wide, else the largest. */
        public static Size getClosest(int maxSize) {
            for (Size size : values()) {
                if (size.width >= maxSize) return size;
            }
            return W1920;
        }
    }

    private final String url;
    private final Scaling scaling;

    public IlImage(String url, Scaling scaling) {
        this.url = url;
        this.scaling = scaling;
    }

    public String getUrl() { return url; }
    public Scaling getScaling() { return scaling; }
}
