/*
 * Builds a launcher shortcut that deep-links to a results contest, and builds the measurements
 * such a shortcut is based on. createMeasurement accepts only complete ContestContentDescription
 * visits and stores them as "contentId,sportKey". createInfo splits that pair back apart to build
 * the deep link.
 */
package ch.srf.sport.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.TextUtils;

import ch.srf.android.Srf;
import ch.srf.android.analytics.content.ContentDescription;
import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;
import ch.srf.android.shortcut.impl.AbstractShortcut;
import ch.srf.android.shortcut.rule.ExecutionResult;
import ch.srf.sport.R;

public class ResultContestShortcut extends AbstractShortcut<Measurement> {
    public ResultContestShortcut(Rule<Measurement> rule) {
        super(rule);
    }

    @Override
    public ShortcutInfo createInfo(ExecutionResult<Measurement> result, Context context) {
        Measurement data = result.getData();
        String shortLabel = data.getName();

        Icon icon = Icon.createWithResource(context, R.drawable.resultate_shortcut_icon);

        // This relies on the format written by createMeasurement: "123,ski" gives id "123" and
        // sport key "ski". The content id must not contain a comma for the split to recover it.
        String[] contentIdExtras = data.getContentId().split(",");
        String contentId = contentIdExtras[0];
        String sportKey = contentIdExtras[1];

        String deepLinkSchema = Srf.Configuration.getDeepLinkSchema().second;
        String deepLinkUrl = deepLinkSchema + "://sportcontest?id=" + contentId + "&sportKey=" + sportKey;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(deepLinkUrl));
        // The shortcut id comes from getId().
        return new ShortcutInfo.Builder(Srf.Configuration.getApplication(), getId())
                .setShortLabel(shortLabel)
                .setIcon(icon)
                .setIntent(intent)
                .build();
    }

    @Override
    public Measurement createMeasurement(MeasureEvent event) {
        ContentDescription contentDescription = event.getContentDescription();

        // Other description types give null, so they are not measured for this shortcut.
        if (!(contentDescription instanceof ContestContentDescription)) return null;

        String contentType = contentDescription.getContentType();
        String title = contentDescription.getTitle();
        String contentId = contentDescription.getContentId();
        String sportKey = ((ContestContentDescription) contentDescription).getSportKey();
        // The type must match exactly, and the title, id and sport key must all be non-empty.
        // Otherwise no measurement is created.
        if (!ContestContentDescription.CONTENT_TYPE.equals(contentType) || TextUtils.isEmpty(title) || TextUtils.isEmpty(contentId) || TextUtils.isEmpty(sportKey)) {
            return null;
        }
        // The title becomes the measurement's name, which createInfo later uses as the shortcut
        // label.
        return new Measurement(contentDescription.getContentId() + "," + ((ContestContentDescription) contentDescription).getSportKey(), contentDescription.getTitle(), contentDescription.getContentType(), null, event.getType());
    }
}
