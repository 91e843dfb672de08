/*
 * Stand-in for devs.mulham.horizontalcalendar.HorizontalCalendar (Horizontal Calendar, not served
 * by any registry). The layout holds a devs.mulham.horizontalcalendar.HorizontalCalendarView with
 * the id given to the Builder; the calendar fills it with one cell per day of the range (month,
 * day of month, weekday), datesNumberOnScreen cells across, today selected and centred.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

public class HorizontalCalendar {

    private final HorizontalCalendarView mCalendarView;
    private final int mDatesOnScreen;
    private final List<Calendar> mDates = new ArrayList<>();
    private HorizontalCalendarListener mListener;
    private int mSelected = -1;

    private HorizontalCalendar(Builder builder) {
        mCalendarView = (HorizontalCalendarView) builder.mRootView.findViewById(builder.mViewId);
        mDatesOnScreen = builder.mDatesOnScreen;
        Calendar day = dayOf(builder.mStart);
        Calendar end = dayOf(builder.mEnd);
        while (!day.after(end)) {
            mDates.add((Calendar) day.clone());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        mCalendarView.setAdapter(new DaysAdapter());
        mSelected = positionOf(Calendar.getInstance());
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                center(mSelected, true);
            }
        });
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        mListener = listener;
    }

    /**
     * Selects and centres the date and tells the listener; a date outside the range is ignored.
     *
     * @param immediate jump there instead of scrolling
     */
    public void selectDate(Calendar date, boolean immediate) {
        int position = positionOf(date);
        if (position == -1) {
            return;
        }
        select(position, immediate);
    }

    private void select(int position, boolean immediate) {
        mSelected = position;
        mCalendarView.getAdapter().notifyDataSetChanged();
        center(position, immediate);
        if (mListener != null) {
            mListener.onDateSelected((Calendar) mDates.get(position).clone(), position);
        }
    }

    private void center(int position, boolean immediate) {
        if (position == -1) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mCalendarView.getLayoutManager();
        if (immediate) {
            int offset = (mCalendarView.getWidth() - itemWidth()) / 2;
            layoutManager.scrollToPositionWithOffset(position, Math.max(offset, 0));
        } else {
            mCalendarView.smoothScrollToPosition(position);
        }
    }

    private int itemWidth() {
        int width = mCalendarView.getWidth();
        if (width == 0) {
            width = mCalendarView.getResources().getDisplayMetrics().widthPixels;
        }
        return width / mDatesOnScreen;
    }

    private int positionOf(Calendar date) {
        Calendar day = dayOf(date);
        for (int i = 0; i < mDates.size(); i++) {
            if (mDates.get(i).equals(day)) {
                return i;
            }
        }
        return -1;
    }

    private static Calendar dayOf(Calendar date) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    private class DaysAdapter extends RecyclerView.Adapter<DayHolder> {

        @Override
        public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setLayoutParams(new RecyclerView.LayoutParams(itemWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DayHolder(cell);
        }

        @Override
        public void onBindViewHolder(final DayHolder holder, int position) {
            Calendar date = mDates.get(position);
            holder.bind(date, position == mSelected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In this stub a date is selected only by a tap here or by selectDate, and
                    // scrolling never changes the selection, unlike the library, whose calendar
                    // snaps to the date left in the centre when a scroll stops and selects it.
                    int clicked = holder.getAdapterPosition();
                    if (clicked != RecyclerView.NO_POSITION) {
                        select(clicked, false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDates.size();
        }
    }

    private static class DayHolder extends RecyclerView.ViewHolder {

        private final TextView mMonth;
        private final TextView mDay;
        private final TextView mWeekday;

        DayHolder(LinearLayout cell) {
            super(cell);
            mMonth = addText(cell, 12);
            mDay = addText(cell, 20);
            mWeekday = addText(cell, 12);
        }

        private static TextView addText(LinearLayout cell, int sizeSp) {
            TextView text = new TextView(cell.getContext());
            text.setGravity(Gravity.CENTER);
            text.setTextSize(sizeSp);
            cell.addView(text);
            return text;
        }

        void bind(Calendar date, boolean selected) {
            mMonth.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(date.getTime()));
            mDay.setText(new SimpleDateFormat("dd", Locale.getDefault()).format(date.getTime()));
            mWeekday.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(date.getTime()));
            int color = selected ? Color.BLACK : Color.GRAY;
            mMonth.setTextColor(color);
            mDay.setTextColor(color);
            mWeekday.setTextColor(color);
            mDay.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public static class Builder {

        private final View mRootView;
        private final int mViewId;
        private Calendar mStart;
        private Calendar mEnd;
        private int mDatesOnScreen = 5;

        /**
         * @param viewId id of the HorizontalCalendarView in the activity's window
         */
        public Builder(Activity activity, int viewId) {
            mRootView = activity.getWindow().getDecorView();
            mViewId = viewId;
        }

        /** First and last day shown. */
        public Builder range(Calendar start, Calendar end) {
            mStart = start;
            mEnd = end;
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            mDatesOnScreen = count;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
