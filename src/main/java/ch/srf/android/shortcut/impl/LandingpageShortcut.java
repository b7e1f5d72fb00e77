/*
 * Provides a launcher shortcut to a landing page, built from measurements of landing page visits.
 * createMeasurement keeps only descriptions whose content type is "Landingpage" and whose id is
 * not excluded, and it tags the result "article" when the source is a CMS article event and
 * "default" otherwise. createInfo turns the measurement a rule selected into a ShortcutInfo that
 * opens the page through a deep link. The exclusion list and the weight map are static, so every
 * instance shares them.
 */
package ch.srf.android.shortcut.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

import ch.srf.android.R;
import ch.srf.android.Srf;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.analytics.event.cms.ArticleEvent;
import ch.srf.android.deeplink.schema.Article;
import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;
import ch.srf.android.shortcut.rule.ExecutionResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LandingpageShortcut extends AbstractShortcut<Measurement> {
    /**
     * Static and only appended to, so exclusions hold for every instance; lookups scan the list
     * linearly.
     */
    private static final List<String> excludedIds = new ArrayList<>();

    /**
     * Keys must match the event type strings returned by determineEventType, where a visit reached
     * through an article weighs 0.75 and a direct one weighs 1.
     */
    private static final Map<String, Float> WEIGHT_MAP = new HashMap<>();

    static {
        WEIGHT_MAP.put("default", 1f);
        WEIGHT_MAP.put("article", 0.75f);
    }

    public static Map<String, Float> getWeightMap() {
        return WEIGHT_MAP;
    }

    public LandingpageShortcut(Rule<Measurement> rule) {
        super(rule);
    }

    @Override
    public ShortcutInfo createInfo(ExecutionResult<Measurement> context, Context app) {
        // The rule's result must carry a non-null measurement, because its name becomes the short
        // label and its id goes into the target URI.
        Measurement m = context.getData();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(createTargetUri(m));
        return new ShortcutInfo.Builder(Srf.Configuration.getApplication(), getId())
                .setShortLabel(m.getName())
                .setIntent(intent)
                .setIcon(Icon.createWithResource(app, R.drawable.shortcut_icon_landingpage))
                .build();
    }

    @Override
    public Measurement createMeasurement(MeasureEvent event) {
        ContentDescription contentDescription = event.getContentDescription();
        if(contentDescription == null) {
            return null;
        }
        String contentType = contentDescription.getContentType();
        String contentId = contentDescription.getContentId();
        String name = contentDescription.getTitle();

        // The constant-first equals tolerates a null content type; for example, ("42", "Sport",
        // "Landingpage") from an article event yields a Measurement with event type "article".
        if ("Landingpage".equals(contentType) && !excludedIds.contains(contentId)) {
            return new Measurement(contentId, name, "Landingpage", determineEventType(event), event.getType());
        }

        return null;
    }

    /**
     * Appends without de-duplication, so adding an id twice stores it twice, which still only
     * excludes it once.
     */
    public static void addExcludedIds(String... ids) {
        excludedIds.addAll(Arrays.asList(ids));
    }

    protected Uri createTargetUri(Measurement m) {
        // The content id is concatenated without URL encoding into <schema>://landingpage?id=<id>,
        // where the schema is the second element of the configured deep-link pair.
        return Uri.parse(Srf.Configuration.getDeepLinkSchema().second + "://landingpage?id=" + m.getContentId());
    }

    private String determineEventType(MeasureEvent event) {
        if(event.getSource() instanceof ArticleEvent && ((ArticleEvent) event.getSource()).isOfCmsContent(Article.class)) {
            return "article";
        }

        return "default";
    }
}
