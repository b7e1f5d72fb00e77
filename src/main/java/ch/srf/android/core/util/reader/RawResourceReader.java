/*
 * Opens the raw resource with the given id from the application resources held by
 * Srf.Configuration, so the base reader can read it as text.
 */
package ch.srf.android.core.util.reader;

import ch.srf.android.Srf;

import java.io.IOException;
import java.io.InputStream;

public class RawResourceReader extends AbstractProcessableReader<Integer> {

    public RawResourceReader(Integer rawResourceId) {
        super(rawResourceId);
    }

    @Override
    protected InputStream openInputStream(Integer rawResourceId) throws IOException {
        return Srf.Configuration.getApplication().getResources().openRawResource(rawResourceId);
    }
}
