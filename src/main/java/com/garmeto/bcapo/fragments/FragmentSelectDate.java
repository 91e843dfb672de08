/*
 * Date picker dialog that opens on today's date and hands the picked date to a listener. The
 * listener is taken from the host activity on attach or set through setListener.
 */
package com.garmeto.bcapo.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.widget.DatePicker;

import com.garmeto.bcapo.R;

import java.util.Calendar;

public class FragmentSelectDate extends DialogFragment implements DatePickerDialog.OnDateSetListener{
    private onDateSelectListener listener;
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so January is 0. onDateSet
        // passes the month on in the same zero-based form.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepicker , this, year, month, day);
        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Log.i("","");
        // The listener comes from the host activity or from setListener, and may be absent after recreation.
        if (listener != null) {
            listener.onSelectedDate(year,month,dayOfMonth);
        }
    }

    public onDateSelectListener getListener() {
        return listener;
    }

    public void setListener(onDateSelectListener listener) {
        this.listener = listener;
    }

    public interface onDateSelectListener{
        void onSelectedDate(int year , int month , int dayOfMonth);
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        try
        {
            // When the activity implements the interface, this replaces any listener set earlier,
            // so setListener must run after attach to take effect. When the cast fails, the
            // earlier value is kept.
            listener = (FragmentSelectDate.onDateSelectListener) getActivity();
        }
        catch (final ClassCastException e)
        {
            // the hosting activity may not implement the listener; one can be set via setListener
        }
    }


}
