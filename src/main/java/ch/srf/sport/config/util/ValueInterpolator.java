/*
 * Fills {$name} placeholders in one template string. Every interpolate call builds a fresh map of
 * date parameters relative to the current day and lays the caller's values over it. It then
 * replaces each placeholder whose key has a non-null value. The other overloads only turn pairs or
 * a list into that map. A placeholder with no value stays in the result and is logged as an error.
 */
package ch.srf.sport.config.util;

import android.util.Pair;

import ch.srf.android.core.helper.LogHelper;
import ch.srf.sport.SrfSportApplication;
import ch.srf.sport.businesslogic.TimeCalculation;
import ch.srf.sport.config.ConfigManager;
import ch.srf.sport.model.UrlParameterKey;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValueInterpolator {

    private String value;

    public static ValueInterpolator of(String value) {
        return new ValueInterpolator(value);
    }

    private ValueInterpolator(String value) {
        this.value = value;
    }

    public String interpolate() {
        return interpolate(new HashMap<String, Object>());
    }

    @SafeVarargs
    public final String interpolate(Pair<String, Object>... dynamicValues) {
        Map<String, Object> dynamicProperties = new HashMap<>();
        // Pairs are put in order, so a key given twice keeps its last value.
        for (Pair<String, Object> entry : dynamicValues) {
            dynamicProperties.put(entry.first, entry.second);
        }
        return interpolate(dynamicProperties);
    }

    public String interpolate(List<Pair<String, String>> dynamicValues) {
        Map<String, Object> map = new HashMap<>();
        for (Pair<String, String> p : dynamicValues) {
            map.put(p.first, p.second);
        }
        return interpolate(map);
    }

    public String interpolate(Map<String, ?> dynamicProperties) {
        Map<String, Object> properties = generateStaticParameters();
        // Caller values are added after the static ones, so a caller can override a date key such
        // as today's.
        properties.putAll(dynamicProperties);

        String result = value;

        final Pattern pattern = Pattern.compile("\\{\\$([a-zA-Z0-9_]*)\\}", Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(value);
        // Matching runs on the original template while replacements go into result. The first hit
        // on a key replaces all occurrences of that placeholder, so later hits on the same key
        // find nothing left to change.
        while (matcher.find()) {
            String key = matcher.toMatchResult().group(1);
            Object replacement = properties.get(key);
            if (replacement != null) {
                result = result.replaceAll("\\{\\$" + key + "\\}", replacement.toString());
            } else {
                LogHelper.log(this, LogHelper.ERROR, "Cannot replace dynamic parameter. Value for " + key + " is null.");
            }
        }
        return result;
    }

    private Map<String, Object> generateStaticParameters() {
        ConfigManager configManager = SrfSportApplication.getSportApi().getConfigManager();

        Map<String, Object> result = new HashMap<>();

        Calendar calendar = TimeCalculation.newCalendarInstance();

        // One calendar steps -1, then +1 twice, so yesterday, today and tomorrow are three
        // consecutive days.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        result.put(UrlParameterKey.DATE_YESTERDAY.getStringValue(), TimeCalculation.formatQueryDate(calendar.getTime()));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        result.put(UrlParameterKey.DATE_TODAY.getStringValue(), TimeCalculation.formatQueryDate(calendar.getTime()));

        calendar.add(Calendar.DAY_OF_MONTH, 1);
        result.put(UrlParameterKey.DATE_TOMORROW.getStringValue(), TimeCalculation.formatQueryDate(calendar.getTime()));

        calendar = TimeCalculation.newCalendarInstance();

        result.put(UrlParameterKey.DATE_FROM.getStringValue(), TimeCalculation.formatQueryDate(calendar.getTime()));
        // DATE_TO lies the configured live stream window after DATE_FROM; with a window of 7, a
        // from date of today gives a to date one week later.
        calendar.add(Calendar.DAY_OF_MONTH, configManager.getLiveStreamsTimeWindow());
        result.put(UrlParameterKey.DATE_TO.getStringValue(), TimeCalculation.formatQueryDate(calendar.getTime()));

        calendar = TimeCalculation.newCalendarInstance();
        // MIN_PUBLISHED_DATE is always fourteen days before the current day.
        calendar.add(Calendar.DAY_OF_MONTH, -14);
        result.put(UrlParameterKey.MIN_PUBLISHED_DATE.getStringValue(), TimeCalculation.formatQueryDate(calendar.getTime()));

        return result;
    }

}
