/*
 * Shows a centered, full-width confirm dialog with left and right buttons whose clicks go to a
 * DialogClickListener and then close the dialog. Construction inflates
 * dialog_video_close_hint_layout, finds the views, sets full-screen window flags and blocks
 * closing by outside touch. setContentText changes only the content view. Every click is logged
 * through the analytics auto-track helper after the dialog is dismissed.
 */
package com.dravitro.adlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dravitro.adlibrary.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class VideoCloseHintDialog extends Dialog implements
        android.view.View.OnClickListener {
    protected Context mContext;

    /**
     * 接口类 负责接口回调
     */
    public interface DialogClickListener {
        void leftClick();
        void rightClick();
    }
    /**
     * Null until setClickListener is called; onClick then skips the callback but still dismisses.
     */
    private DialogClickListener clickListener;

    private TextView leftView;
    private TextView rightView;
    private TextView titleView;
    private TextView contentView;

    public VideoCloseHintDialog(Context context) {

        // Uses the dialog_with_alpha_anim theme; the two-argument constructor stores the context
        // and builds the views.
        this(context, R.style.dialog_with_alpha_anim);
        this.mContext = context;
        init();
    }


    public VideoCloseHintDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }


    private void init() {

        initViews();
        //默认通过Gravity居中
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false); // 点击外部不取消
    }

    /**
     * 初始化
     */
    private void initViews() {
        setContentView(R.layout.dialog_video_close_hint_layout);
        leftView = (TextView) findViewById(R.id.tvDialogLeft);

        rightView = (TextView) findViewById(R.id.tvDialogRight);

        titleView = (TextView) findViewById(R.id.tvDialogTitle);

        contentView = (TextView) findViewById(R.id.tvDialogContent);


        rightView.setOnClickListener(this);
        leftView.setOnClickListener(this);

    }


    /**
     *
     * @param gravity
     ：
     该方法用来设置Dialog从哪个方向弹出:
     只要水平和竖直不一样，就可以实现各个方向的弹出
     左边平铺 ：Gravity.LEFT
     右边平铺：Gravity.RIGHT
     上边平铺：Gravity.TOP
     下边平铺：Gravity.BOTTOM
     */
    protected void setGravity(int gravity) {
        // Same window setup as the reward finish dialog: FLAG_FULLSCREEN plus full width and
        // content height, so gravity in effect picks only the vertical place.
        Window mWindow = getWindow();

        //全屏显示
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mParams.gravity = gravity; //显示位置

        mWindow.setAttributes(mParams);
    }


    @Override
    public void show() {
        super.show();

    }


    @Override
    public void dismiss() {
        super.dismiss();

    }


    @Override
    public void onClick(View v) {
        // The listener runs before dismiss(), so during the callback the dialog is still showing;
        // the dismiss() call goes through the override above.
        if (v.getId() == R.id.tvDialogLeft) {
            if (clickListener != null) {
                clickListener.leftClick();
            }
            dismiss();
        } else if (v.getId() == R.id.tvDialogRight) {
            if (clickListener != null) {
                clickListener.rightClick();
            }
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置点击回调
     * @param listener
     */
    public void setClickListener(DialogClickListener listener) {
        clickListener = listener;
    }

    /**
     * 设置弹窗内容
     */
    public void setContentText(String contentText){
        // Throws if the layout lacks tvDialogContent, since contentView is then null; the title
        // view keeps whatever text the layout gives it.
        contentView.setText(contentText);
    }

}
