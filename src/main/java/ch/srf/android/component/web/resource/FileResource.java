/*
 * Serves a file from the app's assets as a Resource, with the encoding and MIME type fixed at
 * construction. Each openInputStream call opens a new stream on the path, which the caller must
 * close; a missing asset raises IOException.
 */
package ch.srf.android.component.web.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class FileResource implements Resource {


    private String path;
    private String encoding;
    private String mimeType;


    public FileResource(String path, String encoding, String mimeType) {
        this.path = path;
        this.encoding = encoding;
        this.mimeType = mimeType;
    }


    @Override
    public String getEncoding() {
        return encoding;
    }


    @Override
    public String getMimeType() {
        return mimeType;
    }


    @Override
    public InputStream openInputStream(AssetManager assertManager) throws IOException {
        return assertManager.open(path);
    }
}
