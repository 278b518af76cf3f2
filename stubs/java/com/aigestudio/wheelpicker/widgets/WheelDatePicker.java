// Replacement for WheelPicker (com.aigestudio.wheelpicker, not served here): year, month and day
// wheels side by side; the day wheel follows the length of the chosen month.
package com.aigestudio.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {
    private final WheelPicker yearWheel;
    private final WheelPicker monthWheel;
    private final WheelPicker dayWheel;
    private int yearStart = 1900;
    private int yearEnd = 2100;
    private int year;
    private int month;
    private int day;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        List<String> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            months.add(m + "月");
        }
        monthWheel.setData(months);
        refresh();
    }

    private WheelPicker addWheel(Context context) {
        WheelPicker wheel = new WheelPicker(context);
        wheel.setOnItemSelectedListener(this);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Puts the wheels' lists and positions in line with year, month and day. */
    private void refresh() {
        year = Math.max(yearStart, Math.min(year, yearEnd));
        List<String> years = new ArrayList<>();
        for (int y = yearStart; y <= yearEnd; y++) {
            years.add(y + "年");
        }
        yearWheel.setData(years);
        yearWheel.setSelectedItemPosition(year - yearStart);
        monthWheel.setSelectedItemPosition(month - 1);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.min(day, days);
        List<String> dayItems = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            dayItems.add(d + "日");
        }
        dayWheel.setData(dayItems);
        dayWheel.setSelectedItemPosition(day - 1);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == yearWheel) {
            year = yearStart + position;
        } else if (picker == monthWheel) {
            month = position + 1;
        } else {
            day = position + 1;
        }
        refresh();
    }

    public void setVisibleItemCount(int count) {
        yearWheel.setVisibleItemCount(count);
        monthWheel.setVisibleItemCount(count);
        dayWheel.setVisibleItemCount(count);
    }

    public void setYearEnd(int end) {
        yearEnd = Math.max(end, yearStart);
        refresh();
    }

    public void setSelectedYear(int year) {
        this.year = year;
        refresh();
    }

    public void setSelectedMonth(int month) {
        this.month = Math.max(1, Math.min(month, 12));
        refresh();
    }

    public void setSelectedDay(int day) {
        this.day = Math.max(1, day);
        refresh();
    }

    public void setItemTextColor(int color) {
        yearWheel.setItemTextColor(color);
        monthWheel.setItemTextColor(color);
        dayWheel.setItemTextColor(color);
    }

    public void setSelectedItemTextColor(int color) {
        yearWheel.setSelectedItemTextColor(color);
        monthWheel.setSelectedItemTextColor(color);
        dayWheel.setSelectedItemTextColor(color);
    }

    public int getCurrentYear() {
        return year;
    }

    public int getCurrentMonth() {
        return month;
    }

    public int getCurrentDay() {
        return day;
    }
}
