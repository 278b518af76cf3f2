/*
 * Bottom dialog with a province, city and area wheel picker. OK reads the current wheel selection,
 * passes the three names and two codes to the listener and then closes the dialog; cancel only
 * closes it. Every click is reported to the tracking helper after it is handled.
 */
package com.telvavex.module_mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelAreaPicker;
import com.telvavex.module_mine.R;
import com.belraren.common.base.BaseDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class SelectAddressDialog extends BaseDialog implements View.OnClickListener {
    private TextView okView, cancelView;
    private WheelAreaPicker wheelArea;
    /**
     * Package-private and optional; with no listener, OK just closes the dialog.
     */
    SetSelectAddressCallBackListener listener;

    public void setSetSelectAddressCallBackListener(SetSelectAddressCallBackListener listener) {
        this.listener = listener;
    }

    public SelectAddressDialog(Context context) {
        super(context, R.style.style_default_dialog);
        init();
        setGravity(Gravity.BOTTOM);
        // Touching outside does not close it, so the dialog ends only through its two buttons.
        setCanceledOnTouchOutside(false);

    }

    private void init() {
        setContentView(R.layout.module_mine_dialog_select_address);
        okView = findViewById(R.id.t_address_ok);
        cancelView = findViewById(R.id.t_address_cancel);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        wheelArea = (WheelAreaPicker) findViewById(R.id.wheel_area);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.t_address_cancel) {
            dismiss();

        } else if (v.getId() == R.id.t_address_ok) {
            if (listener != null) {
                // Values are read at click time, so the listener gets whatever the wheels show at
                // that moment; the county slot receives the area name.
                listener.selectAddress(wheelArea.getProvince(), wheelArea.getCity(), wheelArea.getArea(), wheelArea.getProvinceCode(), wheelArea.getCityCode());
            }
            dismiss();
        }
        // Runs after both buttons and also after clicks on any other view routed here.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface SetSelectAddressCallBackListener {
        void selectAddress(String province, String city, String county, int provinceCode, int cityCode);
    }
}
