/*
 * Time helpers for sport events: a Zurich-zone calendar, a yyyy-MM-dd query date format, and live
 * or over checks against the current time. They also give elapsed minutes since kick-off and a
 * Gson adapter for Joda DateTime.
 */
package ch.srf.sport.businesslogic;

import ch.srf.android.core.helper.LogHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class TimeCalculation
{
	private static final DateTimeFormatter QUERY_DATE_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd");
	/**
	 * This pattern matches HTTP-style expiry dates in UTC. The US locale keeps the day and month
	 * names in English whatever the device language.
	 */
	static final DateTimeFormatter DATE_FORMAT_SWISS_TXT_EXPIRES = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC().withLocale(Locale.US);
	private static final TimeZone ZURICH_TIME_ZONE = TimeZone.getTimeZone("Europe/Zurich");

	private TimeCalculation()
	{

	}

	public static Calendar newCalendarInstance()
	{
		return Calendar.getInstance(TimeZone.getTimeZone("Europe/Zurich"));
	}

	public static String formatQueryDate(final Date date)
	{
		return QUERY_DATE_FORMAT.print(date.getTime());
	}

	/**
	 * Both bounds are strict, so an event is not live at the exact start or end millisecond.
	 */
	public static boolean isEventLive(long startTime, long endTime)
	{
		final Calendar calendar = TimeCalculation.newCalendarInstance();
		return (startTime < calendar.getTimeInMillis() && endTime > calendar.getTimeInMillis());
	}

	public static boolean isEventOver(long endTime)
	{
		final Calendar calendar = TimeCalculation.newCalendarInstance();
		return (calendar.getTimeInMillis() > endTime);
	}

	/**
	 * Subtracting the start millis from now gives an instant whose millis-of-day equal the elapsed
	 * time modulo one day. For a start 90 minutes ago, that instant is 01:30 UTC, so the result is
	 * 5,400,000 ms, or 90 minutes. The result always lies in 0 to 1439.
	 */
	public static int getLiveTime(long scheduledStartTime)
	{
		DateTime now = new DateTime(DateTimeZone.UTC);
		AbstractDateTime p = now.minus(scheduledStartTime);
		return (int) TimeUnit.MILLISECONDS.toMinutes(p.getMillisOfDay());
	}

	public static class DateTimeTypeConverter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime>
	{

		@Override
		public JsonElement serialize(DateTime src, Type srcType, JsonSerializationContext context)
		{
			return new JsonPrimitive(src.toString());
		}

		/**
		 * The code first tries to parse the string as an ISO date-time. If that fails, it uses
		 * Gson's Date handling and converts the result to the Zurich zone. If both fail, it logs
		 * the error and returns the current time, so this method never returns null.
		 */
		@Override
		public DateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException
		{
			try
			{
				return new DateTime(json.getAsString());
			}
			catch (IllegalArgumentException e)
			{
				try
				{
					Date d = context.deserialize(json, Date.class);
					return new DateTime(d).toDateTime(DateTimeZone.forTimeZone(ZURICH_TIME_ZONE));
				}
				catch (Exception e2)
				{
					LogHelper.log(this, LogHelper.ERROR, "Error parsing Date in Feed: " + json.getAsString(), e2);
				}
			}
			return DateTime.now();
		}

	}
}
