/*
 * Decorator base that forwards each of the three calls unchanged to the wrapped Resource. A
 * subclass overrides only the call it alters, as OfflineResource does with openInputStream.
 */
package ch.srf.android.component.web.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class ResourceWrapper implements Resource {


    private Resource resource;

    public ResourceWrapper(Resource resource) {
        this.resource = resource;
    }

    @Override
    public String getEncoding() {
        return resource.getEncoding();
    }


    @Override
    public String getMimeType() {
        return resource.getMimeType();
    }


    @Override
    public InputStream openInputStream(AssetManager assetManager) throws IOException, InterruptedException {
        return resource.openInputStream(assetManager);
    }
}
