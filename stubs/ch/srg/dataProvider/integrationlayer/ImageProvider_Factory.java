// Stand-in for the maker's older player library (not served), written from its callers: Dagger factory of ImageProvider.
package ch.srg.dataProvider.integrationlayer;

import javax.inject.Provider;

public final class ImageProvider_Factory implements Provider<ImageProvider> {
    private final Provider<SRGUrlFactory> urlFactoryProvider;

    public ImageProvider_Factory(Provider<SRGUrlFactory> urlFactoryProvider) {
        this.urlFactoryProvider = urlFactoryProvider;
    }

    @Override
    public ImageProvider get() {
        return new ImageProvider(urlFactoryProvider.get());
    }

    public static ImageProvider_Factory create(Provider<SRGUrlFactory> urlFactoryProvider) {
        return new ImageProvider_Factory(urlFactoryProvider);
    }
}
