/*
 * Fetches a URL with HTTP GET for the base reader and follows redirects itself, so that cookies
 * set by a redirect response are sent to the next hop. openInputStream accepts 200, 201 and 203,
 * recurses on 301, 302 and 305 when a Location header is present, and raises IOException for every
 * other status. Cookies live in a CookieManager owned by this reader, and bandwidth sampling
 * brackets each hop.
 */
package ch.srf.android.core.util.reader;

import android.text.TextUtils;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.AppUtil;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.NetworkBandwidthSampler;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UrlReader extends AbstractProcessableReader<URL> {

    /**
     * Milliseconds, applied to both connecting and reading.
     */
    private int timeout;
    private boolean useCache;
    private final CookieManager cookieManager = new CookieManager();

    public UrlReader(String url) {
        // Uses a 5000 ms timeout with caching enabled.
        this(url, 5000, true);
    }

    public UrlReader(String url, int timeout, boolean useCache) {
        // Without caching, a random uuid query parameter makes each request URL unique, so /feed
        // becomes /feed?uuid= followed by a fresh UUID.
        super(Functions.checkedException(() -> useCache ? new URL(url) : new URL(url + "?uuid=" + UUID.randomUUID())));
        this.timeout = timeout;
        this.useCache = useCache;
    }

    @Override
    protected InputStream openInputStream(URL url) throws IOException {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        // Replaces the process-wide default cookie handler on every call; redirect hops share this
        // reader's manager.
        CookieHandler.setDefault(cookieManager);
        LogHelper.log(this, LogHelper.INFO, "> GET: {0}", url);
        NetworkBandwidthSampler.getInstance().startSampling();

        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            // Automatic redirects are off because the redirect branch below handles them, carrying
            // cookies across hops.
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(useCache);
            connection.setRequestProperty("User-Agent", AppUtil.getUserAgent());

            // Cookies collected from earlier redirect hops of this reader are sent as one header,
            // joined with semicolons.
            if (cookieManager.getCookieStore().getCookies().size() > 0) {
                connection.setRequestProperty("Cookie",
                        TextUtils.join(";", cookieManager.getCookieStore().getCookies()));
            }

            if ((connection.getResponseCode() == HttpURLConnection.HTTP_OK) ||
                    (connection.getResponseCode() == HttpURLConnection.HTTP_CREATED) ||
                    (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_AUTHORITATIVE)) {
                inputStream = connection.getInputStream();
            } else if ((connection.getResponseCode() == HttpURLConnection.HTTP_USE_PROXY) ||
                    (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM) ||
                    (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP)) {
                URL redirectUrl;
                String location = connection.getHeaderField("Location");
                if (location != null) {
                    // carry cookies over to the redirect target
                    Map<String, List<String>> headerFields = connection.getHeaderFields();
                    // Only the first cookie parsed from each Set-Cookie header is stored, with no
                    // URI attached.
                    List<String> cookies = headerFields.get("Set-Cookie");
                    if (cookies != null) {
                        for (String cookie : cookies) {
                            cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
                        }
                    }
                    // Location is resolved against the current URL, so a relative value such as
                    // /next keeps the current scheme and host.
                    redirectUrl = new URL(url, location);
                    // On this path inputStream stays null, so the finally block disconnects this
                    // hop while the stream from the recursive call is returned.
                    return openInputStream(redirectUrl);
                } else {
                    // A redirect status without a Location header falls back to reading that
                    // response's own body.
                    inputStream = connection.getInputStream();
                }
            } else {
                throw new IOException("Unsupported http status code - " + connection.getResponseCode() + " (" +
                        url + ")");
            }

        } finally {
            // The connection is disconnected only when no stream is returned; otherwise the caller
            // reads from the stream afterwards.
            if (connection != null && inputStream == null) {
                connection.disconnect();
            }
            NetworkBandwidthSampler.getInstance().stopSampling();
        }
        return inputStream;
    }
}
