/*
 * Centered, full-width dialog with a go button and a close icon. The go button calls the supplied
 * listener and then dismisses; the close icon only dismisses. Every click on either view is then
 * reported to the Sensors Data tracker. Outside touches cancel the dialog.
 */
package com.luck.picture.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.luck.picture.lib.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PicVideoDialog extends Dialog implements View.OnClickListener{

    private Button btnGo;
    private ImageView ivClose;
    private GOPicVideoListener mPicVideoListener;

    public interface GOPicVideoListener{
        void goPicVideo();
    }

    public PicVideoDialog(Context context, GOPicVideoListener picVideoListener) {
        super(context, R.style.style_default_dialog);
        // The content view must be set before findViewById and listener wiring; the listener is
        // stored afterwards, which works because clicks only arrive once the dialog is shown.
        initData();
        mPicVideoListener = picVideoListener;
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    private void initData() {
        setContentView(R.layout.picture_dialog_guide);
        btnGo = findViewById(R.id.btnVideo);
        ivClose = findViewById(R.id.ivClose);
        btnGo.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * Widens the window to match its parent and applies the gravity, so the layout fills the
     * screen width.
     */
    protected void setGravity(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnVideo){
            if (mPicVideoListener!=null){
                mPicVideoListener.goPicVideo();
            }
            dismiss();
        }else if (v.getId() == R.id.ivClose){
            dismiss();
        }
        // Runs after dismiss for both views, so each click is still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
