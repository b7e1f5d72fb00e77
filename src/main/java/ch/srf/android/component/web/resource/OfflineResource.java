/*
 * Wraps another Resource and checks connectivity on every open rather than once at construction,
 * so the same instance serves or refuses depending on the current network state. Encoding and MIME
 * type always come from the wrapped resource.
 */
package ch.srf.android.component.web.resource;

import android.content.Context;
import android.content.res.AssetManager;

import ch.srf.android.core.util.NetworkUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * Resource that is only served when the device is offline.
 */
public class OfflineResource extends ResourceWrapper {


    private Context context;

    public OfflineResource(Resource resource, Context context) {
        super(resource);
        this.context = context;
    }


    @Override
    public InputStream openInputStream(AssetManager assetManager) throws IOException, InterruptedException {
        if (NetworkUtil.isConnected(context)) {
            // A connected device gets an InterruptedException instead of a stream, telling the
            // caller that this copy is not served.
            throw new InterruptedException("network connected");
        }
        return super.openInputStream(assetManager);
    }
}
