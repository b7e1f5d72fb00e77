/*
 * Provides a fixed shortcut whose ShortcutInfo is built once in the constructor from resource ids
 * and a URI, then returned unchanged on every createInfo call. Its rule matches unconditionally
 * and it never creates measurements, so no events affect it. It also carries a replacement class
 * naming another Shortcut type, which callers can read through getReplacementClass.
 */
package ch.srf.android.shortcut.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;

import ch.srf.android.Srf;
import ch.srf.android.shortcut.Rule;
import ch.srf.android.shortcut.Shortcut;
import ch.srf.android.shortcut.entity.Measurement;
import ch.srf.android.shortcut.event.MeasureEvent;
import ch.srf.android.shortcut.rule.ExecutionResult;

public class StaticShortcut implements Shortcut<Void> {
    private final ShortcutInfo info;
    private final Class<? extends Shortcut<?>> replacementClass;

    public StaticShortcut(Context app,
                          int idResId,
                          int labelResId,
                          int iconResId,
                          String uri,
                          Class<? extends Shortcut<?>> replacementClass) {
        // Resolves the label resource to text and delegates to the String-label constructor.
        this(app, idResId, app.getResources().getString(labelResId), iconResId, uri, replacementClass);
    }

    public StaticShortcut(Context app,
                          int idResId,
                          String label,
                          int iconResId,
                          String uri,
                          Class<? extends Shortcut<?>> replacementClass) {


        // The id comes from a string resource; the builder takes the application context from
        // Srf.Configuration, while the icon resource is resolved against the passed context.
        info = new ShortcutInfo.Builder(Srf.Configuration.getApplication(), app.getResources().getString(idResId))
                .setShortLabel(label)
                .setIcon(Icon.createWithResource(app, iconResId))
                .setIntent(new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(uri)))
                .build();

        this.replacementClass = replacementClass;
    }

    @Override
    public ShortcutInfo createInfo(ExecutionResult<Void> context, Context app) {
        return info;
    }

    @Override
    public Rule<Void> getRule() {
        // Ignores both arguments and returns a new always-true result on each call.
        return (db, conf) -> new ExecutionResult<>(true);
    }

    @Override
    public String getId() {
        return info.getId();
    }

    public Class<? extends Shortcut<?>> getReplacementClass() {
        return replacementClass;
    }

    /**
     * Returning null means events never produce measurements for this shortcut.
     */
    @Override
    public Measurement createMeasurement(MeasureEvent event) {
        return null;
    }
}
