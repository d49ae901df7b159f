/*
 * A FormFragment page with a DatePicker and a 24-hour TimePicker; the time picker shows only when
 * the item's type is DateTime. save reads the pickers and passes the formatted text to
 * saveContent, which stores it on the principal WorkflowItem.
 */
package com.elrilin.seen2018.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.elrilin.seen2018.R;
import com.elrilin.seen2018.models.database.WorkflowItem;

import java.util.Locale;

/**
 * A date, or a date and a time for DateTime items, stored as dd/MM/yyyy[ HH:mm].
 */
public class DateFragment extends FormFragment {

    private DatePicker datePicker;
    private TimePicker timePicker;

    public static DateFragment newInstance(long id) {
        return withId(new DateFragment(), id);
    }

    private boolean withTime() {
        return item.getType() == WorkflowItem.TypeElementEnum.DateTime;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, R.layout.fragment_date);
        datePicker = view.findViewById(R.id.date_picker);
        timePicker = view.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        // GONE also takes the picker out of the layout, so date-only pages leave no blank space.
        timePicker.setVisibility(withTime() ? View.VISIBLE : View.GONE);
        return view;
    }

    /**
     * The pickers always hold a value.
     */
    @Override
    public boolean canSave() {
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void save() {
        // DatePicker months run from 0 to 11, hence the +1; for example, 5 March 2018 becomes
        // 05/03/2018. Locale.US keeps the digits ASCII whatever the device locale.
        String date = String.format(Locale.US, "%02d/%02d/%04d", datePicker.getDayOfMonth(), datePicker.getMonth() + 1, datePicker.getYear());
        if (withTime()) {
            // getCurrentHour returns 0 to 23, so 2:07 pm appends " 14:07".
            date += String.format(Locale.US, " %02d:%02d", timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        }
        saveContent(date);
    }
}
