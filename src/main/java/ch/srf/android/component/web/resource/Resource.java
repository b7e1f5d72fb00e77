/*
 * Content that carries an encoding and MIME type and is opened through the app's AssetManager;
 * opening may fail with IOException or be refused with InterruptedException.
 */
package ch.srf.android.component.web.resource;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public interface Resource {


    String getEncoding();


    String getMimeType();


    InputStream openInputStream(AssetManager assetManager) throws IOException, InterruptedException;

}
