/*
 * Two shared DateTimeFormatters, immutable and thread-safe: 24-hour time such as 09:05, and
 * abbreviated German weekday names.
 */
package ch.srf.sport;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class FormaterKt {
  public static final DateTimeFormatter hoursAndMintuesFormatter = DateTimeFormatter.ofPattern("HH:mm");

  public static final DateTimeFormatter eeeFormatter = DateTimeFormatter.ofPattern("EEE").withLocale(Locale.GERMAN);

}
