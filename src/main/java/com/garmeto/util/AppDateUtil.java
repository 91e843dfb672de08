package com.garmeto.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.LocalDate;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Parses the server's timestamps and formats them for display in the device's time zone.
 */
public class AppDateUtil {

    private static final DateTimeFormatter DATE_ddMMyyyy = DateTimeFormat.forPattern("dd/MM/yyyy");
    private static final DateTimeFormatter TIME_HHmm = DateTimeFormat.forPattern("HH:mm");
    private static final DateTimeFormatter DATE_yyyyMMdd = DateTimeFormat.forPattern("yyyy-MM-dd");

    private AppDateUtil() {
    }

    /**
     * Parses an ISO-8601 timestamp such as "2019-05-12T10:11:12.000Z" (a date alone such as
     * "2019-05-12" also works) into a DateTime in the device's zone. A timestamp without an
     * offset is read as device-local time.
     *
     * @throws IllegalArgumentException when the text is not in that form
     */
    public static DateTime getDateTime(String timestamp) {
        return ISODateTimeFormat.dateTimeParser()
                .withZone(DateTimeZone.getDefault())
                .parseDateTime(timestamp);
    }

    public static boolean isToday(DateTime dateTime) {
        return dateTime.toLocalDate().equals(LocalDate.now(dateTime.getZone()));
    }

    public static boolean isYesterday(DateTime dateTime) {
        return dateTime.toLocalDate().equals(LocalDate.now(dateTime.getZone()).minusDays(1));
    }

    /**
     * The date as dd/MM/yyyy, for example "05/03/2019".
     */
    public static String onlyDate_ddMMyyyy(DateTime dateTime) {
        return DATE_ddMMyyyy.print(dateTime);
    }

    /**
     * The 24-hour time as HH:mm, for example "17:40".
     */
    public static String onlyTime_HHmm(DateTime dateTime) {
        return TIME_HHmm.print(dateTime);
    }

    /**
     * Today's date as yyyy-MM-dd, for example "2019-03-05".
     */
    public static String getTodayDate() {
        return DATE_yyyyMMdd.print(LocalDate.now());
    }

    /**
     * How long ago the timestamp was: "Just now" under a minute, then "1 min ago", "5 mins ago",
     * "1 hour ago", "3 hours ago", "1 day ago", "4 days ago". Empty or unparseable text gives "".
     */
    public static String getTimeAgoFromTime(String timestamp) {
        if (ValidationUtil.isEmpty(timestamp)) {
            return "";
        }
        DateTime time;
        try {
            time = getDateTime(timestamp);
        } catch (IllegalArgumentException e) {
            return "";
        }
        DateTime now = DateTime.now(time.getZone());
        if (!time.isBefore(now)) {
            return "Just now";
        }
        int days = Days.daysBetween(time, now).getDays();
        if (days > 0) {
            return days + (days == 1 ? " day ago" : " days ago");
        }
        int hours = Hours.hoursBetween(time, now).getHours();
        if (hours > 0) {
            return hours + (hours == 1 ? " hour ago" : " hours ago");
        }
        int minutes = Minutes.minutesBetween(time, now).getMinutes();
        if (minutes > 0) {
            return minutes + (minutes == 1 ? " min ago" : " mins ago");
        }
        return "Just now";
    }
}
