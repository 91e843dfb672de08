/*
 * Stand-in for devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener (Horizontal
 * Calendar, not served by any registry).
 */
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {

    /** A date was picked: tapped, or set by HorizontalCalendar.selectDate. */
    public abstract void onDateSelected(Calendar date, int position);
}
