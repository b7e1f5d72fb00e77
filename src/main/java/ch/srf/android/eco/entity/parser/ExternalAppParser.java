/*
 * Loads the list of external apps either from a URL or from a bundled raw resource by passing
 * itself to a reader as its processor. The reader drives the callbacks, and only onProcessAfter
 * does any work: it parses the whole content with Gson into the shared externalApps field. Each
 * public method returns that field once its read has finished.
 */
package ch.srf.android.eco.entity.parser;

import ch.srf.android.R;
import ch.srf.android.core.gson.PostProcessingTypeAdapterFactory;
import ch.srf.android.core.util.reader.AbstractProcessableReader;
import ch.srf.android.core.util.reader.RawResourceReader;
import ch.srf.android.core.util.reader.UrlReader;
import ch.srf.android.eco.entity.ExternalApp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class ExternalAppParser implements AbstractProcessableReader.Processor {

    /**
     * Set by onProcessAfter during a read and returned afterwards. If a read never reaches that
     * callback, it keeps the previous result, which starts as null.
     */
    private List<ExternalApp> externalApps;

    public List<ExternalApp> parseExternalApps(String url) throws IOException {
        new UrlReader(url).read(this);
        return externalApps;
    }

    public List<ExternalApp> parseExternalAppsFallback() throws IOException {
        new RawResourceReader(R.raw.apps).read(this);
        return externalApps;
    }

    @Override
    public boolean onProcessBefore() {
        return true;
    }

    @Override
    public void onProcessLine(String line) {
    }

    @Override
    public void onProcessAfter(String content) {
        // The post-processing factory is registered so parsed ExternalApp objects go through its
        // hooks before they are returned.
        Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new PostProcessingTypeAdapterFactory())
            .create();
        Type type = new TypeToken<List<ExternalApp>>() {}.getType();
        externalApps = gson.fromJson(content, type);
    }

}
