/*
 * Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendarView (Horizontal Calendar, not
 * served by any registry): the view a layout holds for a HorizontalCalendar, a horizontal
 * RecyclerView. HorizontalCalendar.Builder finds it by id and fills it.
 */
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalCalendarView extends RecyclerView {

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setHasFixedSize(true);
    }
}
