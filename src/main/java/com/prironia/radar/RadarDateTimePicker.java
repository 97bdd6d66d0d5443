/*
 * Guides the user through picking a radar start date, then a start time, and reports the result to
 * the radar panel events. The date dialog opens seeded with today; its callback stores the chosen
 * date in a field and opens a time dialog seeded with the current time, whose callback joins that
 * stored date with the chosen time. The date must therefore be set before onTimeSet runs.
 */
package com.prironia.radar;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.prironia.R;
import com.prironia.utils.ToastWrapper;

import java.util.Calendar;

import org.b.a.g;
import org.b.a.n;
import org.b.a.q;

public class RadarDateTimePicker implements DatePickerDialog.OnDateSetListener,TimePickerDialog.OnTimeSetListener {
    private Context context;
    private RadarPanelEvents radarPanelEvents;
    private g radarStartDate;

    public RadarDateTimePicker(Context context, RadarPanelEvents radarPanelEvents) {
        this.context = context;
        this.radarPanelEvents = radarPanelEvents;
    }

    public void showDateTimeDialogs() {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month is passed on
        // unchanged.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);

        createDatePickerDialog(year, month, dayOfMonth).show();
    }

    private DatePickerDialog createDatePickerDialog(int year, int month, int dayOfMonth) {
        // API 21 and above get the custom picker theme; older versions use the default dialog
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection WrongConstant
            return new DatePickerDialog(context, R.style.datePickerTheme, this, year, month, dayOfMonth);
        } else {
            return new DatePickerDialog(context, this, year, month, dayOfMonth);
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Callbacks from a picker that is not on screen are ignored, so no date is stored and no
        // time dialog opens.
        if (view.isShown()) {
            radarStartDate = createStartDate(year, monthOfYear, dayOfMonth);
            displayTimePickerDialog();
        }
    }

    // the picker's month is zero-based
    private g createStartDate(int year, int monthOfYear, int dayOfMonth) {
        // Example: picking 5 March gives monthOfYear 2, stored as month 3.
        return g.a(year, monthOfYear + 1, dayOfMonth);
    }

    private void displayTimePickerDialog() {
        Calendar now = Calendar.getInstance();
        int currentHour = now.get(Calendar.HOUR_OF_DAY);
        int currentMinute = now.get(Calendar.MINUTE);

        createTimePickerDialog(currentHour, currentMinute).show();
    }

    /**
     * Both branches pass true, so the time dialog always uses 24-hour format.
     */
    private TimePickerDialog createTimePickerDialog(int currentHour, int currentMinute) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //noinspection WrongConstant
            return new TimePickerDialog(context, R.style.datePickerTheme, this, currentHour, currentMinute, true);
        } else {
            return new TimePickerDialog(context, this, currentHour, currentMinute, true);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (view.isShown()) {
            q validFrom = createStartDateTime(hourOfDay, minute);
            // a start in the past is replaced by the current time
            if (validFrom.c(q.a())) {
                ToastWrapper.liveToastLong(context, R.string.free_radar_date_past_error_message);
                validFrom = q.a();
            }

            radarPanelEvents.validFromSelected(validFrom);
        }
    }

    private q createStartDateTime(int hourOfDay, int minute) {
        // radarStartDate must already hold the date from onDateSet; the field is null until then.
        return radarStartDate.b(hourOfDay, minute).a(n.a());
    }
}
