/*
 * Shows a centered dialog with a single action, tvOpenSetting, that touching outside does not
 * close. A tap passes a fast-double-click check, then calls the callback's onRightClick and
 * dismisses the dialog.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.view.Gravity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.DoubleUtils;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.base.BaseDialog;

public class OpenLocationDialog extends BaseDialog {


    /**
     * Set through setOpenLocaListener; while it is null, taps on tvOpenSetting do nothing, not
     * even dismiss.
     */
    private CommonDialogCallback listener;

    public  void setOpenLocaListener(CommonDialogCallback listener){
        this.listener = listener;
    }

    public OpenLocationDialog(Context context, boolean location) {
        super(context, R.style.dialog_with_alpha_anim);
        init();
        setGravity(Gravity.CENTER);
        // With false, the dialog closes only through the setting button or other dismiss paths
        // such as back.
        setCanceledOnTouchOutside(false);
    }

    private void init() {
        setContentView(R.layout.module_square_open_location_setting);
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.tvOpenSetting)
    public void onViewClicked() {
        // Taps for which DoubleUtils.isFastDoubleClick reports true are ignored, on top of the
        // binding's own debounce.
        if (!DoubleUtils.isFastDoubleClick()) {
            if (listener != null){
                listener.onRightClick();
                dismiss();
            }
        }
    }


}
