/*
 * Rewrites deeplink URLs by applying regex rules grouped by priority, and then fills in the schema
 * placeholder. Rules come from addRewrite, or from a JSON raw resource whose keys are patterns and
 * whose values are replacements; resource rules are always added at NORMAL priority. doRewrite
 * walks the HIGH, NORMAL and LOW buckets in that order, and within each bucket it tries the newest
 * rule first. A matching rule replaces the whole current URL, and the next rule sees that result,
 * so rules can chain. After all rules have run, every DEEPLINK_SCHEMA marker is replaced by the
 * given schema.
 */
package ch.srf.android.deeplink.router;

import android.content.Context;
import android.net.Uri;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.UrlEncodeDecode;
import ch.srf.android.core.util.reader.RawResourceReader;
import ch.srf.android.deeplink.model.Rewrite;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Deeplink url rewrites.
 */
public class Rewrites {

    /**
     * Each list keeps insertion order, and buckets are created lazily by addToRewriteList, so a
     * missing key means that priority has no rules.
     */
    private final Map<Priority, List<Rewrite>> rewrites = new HashMap<>();

    /**
     * Do deeplink url rewrite.
     *
     * @param uri    Source deeplink uri
     * @param schema Schema that replaces "DEEPLINK_SCHEMA"
     * @return Rewritten url
     */
    public Uri doRewrite(Uri uri, String schema) {
        String url = String.valueOf(uri);
        // The order is spelled out because the enum declares LOW, NORMAL, HIGH, which is the
        // reverse of the order wanted.
        for (Priority priority : new Priority[]{Priority.HIGH, Priority.NORMAL, Priority.LOW}) {
            List<Rewrite> rewrites = this.rewrites.get(priority);
            if( rewrites != null && rewrites.size() > 0) {
                // The list is walked backwards, so the rule added last is tried first, and each
                // later rule in the loop sees the URL produced by earlier matches.
                for (int i = rewrites.size() - 1; i >= 0; i--) {
                    Rewrite rewrite = rewrites.get(i);
                    // Pattern matches?
                    MatchResult mr = null;
                    Pattern pattern;
                    try {
                        // The pattern is recompiled on every call; an invalid pattern is logged
                        // and skipped instead of aborting the whole rewrite.
                        pattern = Pattern.compile(rewrite.getPattern(), Pattern.CASE_INSENSITIVE);
                    } catch (PatternSyntaxException e) {
                        LogHelper.log(this, LogHelper.ERROR, e.getMessage(), e);
                        continue;
                    }
                    if ((mr = match(pattern, url)) != null) {
                        // Pattern matches, replace "{n}" references with found groups in the replacement
                        url = rewrite.getReplacement();
                        for (int n = 0; n <= mr.groupCount(); n++) {
                            // URL encode the replacement string
                            String replacement = mr.group(n);
                            if (n == 0) {
                                replacement = UrlEncodeDecode.encode(replacement);
                            }
                            // Do replacement
                            url = url.replace("{" + n + "}", replacement == null ? "" : replacement);
                        }
                    }
                }
            }
        }
        return Uri.parse(url.replaceAll("DEEPLINK_SCHEMA", schema));
    }

    /**
     * Load deeplink url rewrites from json raw resource file.
     *
     * @param context App context
     * @param id      Resource id
     * @return success
     */
    public boolean loadFromResources(Context context, int id) {
        // Only an IOException from the reader turns into false; everything else reaching this
        // point returns true.
        try {
            new RawResourceReader(id).read(
                    result -> {
                        JsonObject rules = JsonParser.parseString(result).getAsJsonObject();
                        Set<String> keys = rules.keySet();
                        for (final String key : keys) {
                            // All resource rules go in at NORMAL priority after any rules already
                            // added there, so they are tried before those earlier rules.
                            addToRewriteList(Priority.NORMAL, new Rewrite(key, rules.get(key).getAsString()));
                        }
                    }
            );
        } catch (IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Add rewrite.
     *
     * @param rewrite Rewrite
     */
    public void addRewrite(Rewrite rewrite) {
        addRewrite(rewrite, Priority.NORMAL);
    }

    /**
     * Add rewrite.
     *
     * @param rewrite  Rewrite
     * @param priority Priority
     */
    public void addRewrite(Rewrite rewrite, Priority priority) {
        addToRewriteList(priority, rewrite);
    }

    /**
     * Match url with pattern.
     *
     * @param pattern Pattern
     * @param url     Url
     * @return MatchResult or null on no match
     */
    MatchResult match(Pattern pattern, String url) {
        MatchResult result = null;
        final Matcher m = pattern.matcher(url);
        // matches() requires the whole URL to match the pattern, not just a substring of it.
        if (m.matches()) {
            result = m.toMatchResult();
        }
        return result;
    }

    /**
     * Add rewrite to rewrite map.
     *
     * @param priority Priority of rewrite.
     * @param rewrite Rewrite
     */
    private void addToRewriteList(Priority priority, Rewrite rewrite) {
        if (rewrites.get(priority) == null) {
            rewrites.put(priority, new ArrayList<>());
        }
        rewrites.get(priority).add(rewrite);
    }

    /**
     * Priority of rewrite.
     */
    public enum Priority {
        LOW,
        NORMAL,
        HIGH,
    }

}
