// A stand-in of Android-PickerView's TimePickerView (com.contrarywind:Android-PickerView 4.x), which no registry serves:
// one wheel for each field the type shows (tags "year", "month", "day", "hours", "minutes", "seconds"); the fields not
// shown keep the value of the date set (now by default).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final String[] TAGS = {"year", "month", "day", "hours", "minutes", "seconds"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        super(context);
        this.listener = listener;
        this.type = type;
    }

    public void setDate(Calendar date) {
        this.date.setTimeInMillis(date.getTimeInMillis());
        for (int i = 0; i < wheels.length; i++) if (wheels[i] != null) wheels[i].setValue(value(i));
    }

    private int value(int i) {
        return date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
    }

    @Override
    protected View createWheels() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < TAGS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            wheels[i] = wheel(row, TAGS[i]);
            // The day wheel here always offers 1 to 31, whereas the library's picker shortens it
            // to the chosen month. onSubmit clamps the day instead, so 31 chosen in April gives
            // April 30.
            wheels[i].setMinValue(MIN[i]);
            wheels[i].setMaxValue(MAX[i]);
            wheels[i].setValue(value(i));
        }
        return row;
    }

    @Override
    protected void onSubmit(View submit) {
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.DAY_OF_MONTH, 1); // the day is set last, within the chosen month
        for (int i = 0; i < wheels.length; i++) {
            if (i == 2) continue;
            int v = wheels[i] != null ? wheels[i].getValue() : value(i);
            chosen.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? v - 1 : v);
        }
        int day = wheels[2] != null ? wheels[2].getValue() : value(2);
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        listener.onTimeSelect(chosen.getTime(), submit);
    }
}
