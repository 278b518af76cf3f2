/*
 * Bottom dialog with a date wheel for picking a birthday. It is built from a year offset and a
 * date split into year, month and day strings: the last selectable year is the given year plus the
 * offset, and the wheels start at the given date. OK passes the wheel's current year, month and
 * day to the listener and closes the dialog; cancel only closes it.
 */
package com.telvavex.module_mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.blankj.utilcode.util.TimeUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.belraren.common.base.BaseDialog;

import java.text.SimpleDateFormat;

public class SelectBrithDialog extends BaseDialog {
    @BindView(R2.id.t_time_cancel)
    TextView tTimeCancel;
    @BindView(R2.id.t_time_ok)
    TextView tTimeOk;
    @BindView(R2.id.wheel_date)
    WheelDatePicker wheelDate;
    private SelectTimeCallBackListener listener;
    /**
     * Added to the given year to set the last selectable year; 0 makes the given year the last
     * one.
     */
    private int yearOffset = 0; //年份偏移值,默认不偏移
    /**
     * Expected to hold at least three numeric strings in the order year, month, day; fewer entries
     * or non-digits make init throw.
     */
    private String[] dateParts;//日期值

    /**
     * @param yearOffset 年份偏移值
     */
    public SelectBrithDialog(Context mContext, int yearOffset, String[] dateParts) {
        super(mContext, R.style.style_default_dialog);
        // mContext is inherited and init uses it for colors, so it has to be set before init runs.
        this.mContext = mContext;

        this.yearOffset = yearOffset;
        this.dateParts = dateParts;
        init();
        setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
    }

    public SelectBrithDialog(Context mContext) {
        // Today's date is formatted as yyyy-MM-dd and split on dashes into three parts; a leading
        // zero is harmless, since parseInt of "05" gives 5.
        this(mContext, 0, TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")).split("-"));
    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_select_time);
        // Binding has to follow setContentView so that wheelDate exists before it is configured
        // below.
        ButterKnife.bind(this);
        wheelDate.setVisibleItemCount(5);
        // With offset 0 the last year is the given year; with offset 2 the picker runs two years
        // past it.
        wheelDate.setYearEnd(Integer.parseInt(dateParts[0]) + yearOffset);
        wheelDate.setSelectedYear(Integer.parseInt(dateParts[0]));
        wheelDate.setSelectedMonth(Integer.parseInt(dateParts[1]));
        wheelDate.setSelectedDay(Integer.parseInt(dateParts[2]));
        wheelDate.setSelectedItemTextColor(mContext.getResources().getColor(R.color.color_text1));
        wheelDate.setItemTextColor(mContext.getResources().getColor(R.color.color_text3));

    }

    /**
     * The annotation lists R2 ids, while the body compares R ids at runtime.
     */
    @OnClick({R2.id.t_time_cancel, R2.id.t_time_ok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.t_time_cancel) {
            dismiss();

        } else if (view.getId() == R.id.t_time_ok) {
            if (listener != null) {
                // Reads the wheel's current values when OK is pressed, so the starting date is
                // returned unchanged if the user never scrolls.
                listener.selectTime(wheelDate.getCurrentYear(), wheelDate.getCurrentMonth(), wheelDate.getCurrentDay());
            }
            dismiss();

        }
    }

    /**
     * Optional; with no listener, OK only closes the dialog.
     */
    public void setSelectTimeCallBackListener(SelectTimeCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Its arguments match the profile view's selectTime, so a view can be passed straight through.
     */
    public interface SelectTimeCallBackListener {
        void selectTime(int year, int month, int day);
    }
}
