/*
 * Downloads an iCalendar file from a URL on a background task, takes its first event and opens the
 * calendar insert screen prefilled with start, end and title. The reader calls onProcessAfter with
 * the whole content, which sets either event or error. The then callback shows a toast on error or
 * else runs the base launch. There, canLaunch refuses while event is null, and buildIntent reads
 * the parsed event.
 */
package ch.srf.android.core.activity.command;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;

import ch.srf.android.R;
import ch.srf.android.core.defer.DeferFactory;
import ch.srf.android.core.helper.LogHelper;
import ch.srf.android.core.util.Functions;
import ch.srf.android.core.util.Toaster;
import ch.srf.android.core.util.reader.AbstractProcessableReader;
import ch.srf.android.core.util.reader.UrlReader;
import ch.srf.android.thirdparty.ICalendar;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class InsertIcsEvent extends ActivityCommand implements AbstractProcessableReader.Processor
{
    private final String url;
    /**
     * Written by onProcessAfter on the background task and read in the then callback.
     */
    private VEvent event;
    private Exception error;

    public InsertIcsEvent(String url)
    {
        this.url = url;
    }

    @Override
    protected Intent buildIntent(Context context)
    {
        return new Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.start.getTime())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.end.getTime())
            .putExtra(CalendarContract.Events.TITLE, event.summary)
            .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE);
    }

    @Override
    protected boolean canLaunch(Context context)
    {
        // event stays null when nothing was parsed; the base launch then moves on to the alter
        // chain.
        return event != null && super.canLaunch(context);
    }

    @Override
    public boolean launch(final Context context)
    {
        DeferFactory.getInstance()
            .forAsyncTask(() -> {
                // Only parse failures in onProcessAfter set error; reading failures are passed
                // through this wrapper instead.
                Functions.uncheckedException(() -> {
                    final AbstractProcessableReader<URL> reader = new UrlReader(url);
                    // Keeps the line breaks, so the parser gets the iCalendar content lines
                    // intact.
                    reader.setPreserveLineBreaks(true);
                    reader.read(this);
                });

                return event;
            })
            .then(v -> {
                if (error != null) {
                    new Toaster(context).show(R.string.error_inserticsevent);
                } else {
                    super.launch(context);
                }
            });

        // Returns at once; the real outcome is decided later in the callback and is not reported
        // to the caller.
        return true;
    }

    @Override
    public boolean onProcessBefore()
    {
        return true;
    }

    @Override
    public void onProcessLine(String line)
    {

    }

    @Override
    public void onProcessAfter(String content)
    {
        try {
            event = VEvent.firstOf(content);
        } catch (Exception e) {
            LogHelper.log(this, LogHelper.ERROR, "parse content", e);
            error = e;
        }
    }

    /** First event read from iCalendar content. */
    static class VEvent
    {
        /**
         * Accepts only UTC date-times ending in a literal Z; a local time or a date-only value
         * throws ParseException, which onProcessAfter records as error.
         */
        private static final SimpleDateFormat DATE_PARSER = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.ROOT);

        static {
            // Because Z is quoted as a literal, the time zone comes from this GMT calendar, so
            // values are read as UTC.
            DATE_PARSER.setCalendar(Calendar.getInstance(TimeZone.getTimeZone("GMT")));
        }

        final Date start;
        final Date end;
        final String summary;

        public static VEvent firstOf(String content) throws ICalendar.FormatException, ParseException
        {
            return firstOf(ICalendar.parseCalendar(content));
        }

        public static VEvent firstOf(ICalendar.Component component) throws ParseException
        {
            // Follows only the first child of a calendar; if that child is not a VEVENT, for
            // example a time zone block, the recursive call throws. An empty calendar also reaches
            // the throw.
            if ("VCALENDAR".equals(component.getName())) {
                final List<ICalendar.Component> components = component.getComponents();
                if (components.size() > 0) {
                    return VEvent.firstOf(components.get(0));
                }
            } else if ("VEVENT".equals(component.getName())) {
                return new VEvent(component);
            }
            throw new IllegalArgumentException("component is expected to be a VCALENDAR or VEVENT");
        }

        VEvent(ICalendar.Component component) throws ParseException
        {
            start = parseDateValue(component.getFirstProperty("DTSTART"));
            end = parseDateValue(component.getFirstProperty("DTEND"));
            summary = component.getFirstProperty("SUMMARY").getValue();
        }

        private Date parseDateValue(final ICalendar.Property property) throws ParseException
        {
            return DATE_PARSER.parse(property.getValue());
        }
    }
}
