/*
 * Wraps a URI with checks that classify it by scheme, host and file extension for the web layer.
 * The constructor parses once: the Android Uri keeps the raw form, a java.net.URL is built from
 * the decoded string when possible, and the protocol is settled there. The is- checks then read
 * only the lowercased protocol or the URL, and equality rests on the Uri, the URL and the kept
 * invalid string.
 */
package ch.srf.android.component.web;

import android.net.Uri;
import android.net.UrlQuerySanitizer;

import ch.srf.android.Srf;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.UrlEncodeDecode;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public class TypedUri {

    public static final TypedUri BLANK_URI = Srf.Configuration.getWebFactory().createUri(Uri.parse("about:blank"));

    /**
     * Image extensions are also copied into KNOWN_EXTENSIONS, which isWww uses so that links to
     * such files do not count as web pages.
     */
    private static final List<String> EXT_IMAGES = new ArrayList<>();

    private static final List<String> KNOWN_EXTENSIONS = new ArrayList<>();

    static {
        // image extensions
        EXT_IMAGES.add("png");
        EXT_IMAGES.add("jpg");
        EXT_IMAGES.add("jpeg");
        EXT_IMAGES.add("gif");
        EXT_IMAGES.add("bmp");
        EXT_IMAGES.add("tif");
        KNOWN_EXTENSIONS.addAll(EXT_IMAGES);

        // other extensions
        KNOWN_EXTENSIONS.add("css");
        KNOWN_EXTENSIONS.add("js");
        KNOWN_EXTENSIONS.add("pdf");
        KNOWN_EXTENSIONS.add("ics");
    }

    private Uri uri;
    private String protocol;
    private URL url; //NOPMD

    /**
     * Holds the decoded string when building the URL failed; url is then null.
     */
    private String invalidUrl;

    private Map<String, String> typePattern = new HashMap<>();
    private UrlQuerySanitizer query;

    TypedUri(String urlString) {
        this(Uri.parse(urlString));
    }

    TypedUri(Uri uri) {
        this.uri = uri;
        this.protocol = uri.getScheme();
        query = new UrlQuerySanitizer();
        query.setAllowUnregisteredParamaters(true);
        query.parseUrl(this.uri.toString());

        String urlString = String.valueOf(uri);
        try {
            urlString = UrlEncodeDecode.decode(urlString);
            url = new URL(urlString);
            // On success the URL's protocol replaces the scheme read from the Uri.
            protocol = url.getProtocol();
        } catch (MalformedURLException malformedURLException) {
            LogHelper.log(this, LogHelper.INFO, "not a valid url - url: {0}", urlString);
            invalidUrl = urlString;
        }

        // A string without a scheme, such as "page.html", gives a null scheme and a failing URL,
        // so the protocol falls back to "http".
        protocol = protocol != null ? protocol.toLowerCase(Locale.ROOT) : "http";
    }

    public static TypedUri newInstance(String urlString) {
        return newInstance(Uri.parse(urlString));
    }

    public static TypedUri newInstance(Uri uri) {
        return Srf.Configuration.getWebFactory().createUri(uri);
    }

    public Uri toUri() {
        return uri;
    }

    @Override
    public String toString() {
        return uri.toString();
    }

    public boolean isFile() {
        return protocol.startsWith("file");
    }

    //check if twitter or facebook login pages are requested
    public boolean isSocialLogin() {
        Pattern pattern1 = Pattern.compile("(http|https).*(twitter|facebook)\\.com.*\\/oauth.*", Pattern.CASE_INSENSITIVE);
        // String.valueOf turns a null url into "null", which neither pattern matches, so an
        // invalid URL is never a social login.
        if (pattern1.matcher(String.valueOf(url)).matches()) {
            return true;
        }
        Pattern pattern2 = Pattern.compile("(http|https).*\\.rpxnow\\.com\\/(twitter|facebook|redirect).*", Pattern.CASE_INSENSITIVE);
        return pattern2.matcher(String.valueOf(url)).matches();
    }

    public boolean isBlank() {
        return BLANK_URI.equals(this);
    }

    public boolean isLogin() {
        // The host is compared lowercased, and a null url is rejected before getHost is reached.
        return url != null && ("login.mediahouse.example".equals(url.getHost().toLowerCase(Locale.ROOT)) || isSocialLogin());
    }

    /** A web page: http(s) and no file of a known type (image, style, script, pdf, ics). */
    public boolean isWww() {
        return ("http".equals(protocol) || "https".equals(protocol)) && !KNOWN_EXTENSIONS.contains(getFileExt());
    }

    public boolean isTel() {
        return protocol.equals("tel");
    }

    public boolean isMailTo() {
        return protocol.equals("mailto");
    }

    public boolean isPdf() {
        return getFileExt().equals("pdf") || checkPattern("pdf");
    }

    public boolean isIcs() {
        return getFileExt().equals("ics") || checkPattern("ics");
    }

    protected String getFileExt() {
        String simpleFile = getSimpleFile();
        // Takes the text after the last dot, lowercased; a name without a dot gives "", which
        // matches no known extension. For "Logo.PNG" this yields "png".
        return simpleFile.contains(".") ? simpleFile.substring(simpleFile.lastIndexOf(".") + 1).toLowerCase(Locale.ROOT) : "";
    }

    protected String getSimpleFile() {
        String file = "";
        if (url != null) {
            // getFile returns path plus query; the string is cut at "?" and then at "&", and the
            // last path segment is kept. For "/news/doc.pdf?id=3" the result is "doc.pdf".
            file = url.getFile();
            int index = file.indexOf("?");
            if (index != -1) {
                file = file.substring(0, index);
            }
            index = file.indexOf("&");
            if (index != -1) {
                file = file.substring(0, index);
            }
            index = file.indexOf("/");
            if (index != -1) {
                String[] parts = file.split("/");
                // split drops trailing empty strings, so a path of "/" gives no parts and the
                // result is "", while "/news/" gives "news".
                if (parts.length <= 0) {
                    return "";
                }
                file = parts[parts.length - 1];
            }
        }
        return file;
    }

    private boolean checkPattern(String extention) {
        String pattern = typePattern.get(extention);
        // The whole URI string must match the regex stored for that extension; with no entry the
        // check is false.
        return (pattern != null) ? Pattern.compile(pattern).matcher(this.toString()).matches() : false;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Exact class comparison, so a subclass instance never equals a plain TypedUri; hashCode
        // uses the same three fields.
        if (obj.getClass() != this.getClass()) {
            return false;
        }

        final TypedUri typedUri = (TypedUri) obj;
        return Objects.equals(uri, typedUri.uri)
                && Objects.equals(url, typedUri.url)
                && Objects.equals(invalidUrl, typedUri.invalidUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uri, url, invalidUrl);
    }

}
