/*
 * Shows a full-width, centered card after a reward video, filled from an AdInfoBean, with two
 * actions reported through DialogClickListener. Construction inflates the layout, looks up the
 * views and sets the window flags, so setAdData works on views that already exist. Clicks only
 * notify the listener and then log through the analytics auto-track helper; the dialog stays open
 * until the caller dismisses it.
 */
package com.dravitro.adlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravitro.adlibrary.R;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class RewardVideoFinishDialog extends Dialog implements
        View.OnClickListener {
    protected Context mContext;

    /**
     * 接口类 负责接口回调
     */
    public interface DialogClickListener {
        //查看详情
        void detailClick();

        //再看一个
        void lookAgainClick();
    }

    /**
     * Null until setClickListener is called; onClick checks for null, so clicks before that are
     * only tracked.
     */
    private DialogClickListener clickListener;

    public void setClickListener(DialogClickListener listener) {
        clickListener = listener;
    }

    /**
     * Looked up once in initViews; if the layout lacks one of these ids the field stays null and
     * the later setText, Glide or setOnClickListener call on it throws a NullPointerException.
     */
    private ImageView appIconView;
    private TextView appTitleView;
    private TextView appDescView;
    private TextView hintView;
    private TextView sureView;
    private TextView lookOtherVideoView;


    public RewardVideoFinishDialog(Context context) {

        // Uses the dialog_with_alpha_anim theme; the two-argument constructor stores the context
        // and builds the views.
        this(context, R.style.dialog_with_alpha_anim);
        this.mContext = context;
        init();
    }


    public RewardVideoFinishDialog(Context context, int themeResId) {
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
        setContentView(R.layout.dialog_reward_video_finish_dialog);
        appIconView = findViewById(R.id.ad_iv_app_icon);
        appTitleView = findViewById(R.id.ad_tv_app_title);
        appDescView = findViewById(R.id.ad_tv_app_des);
        hintView = findViewById(R.id.ad_tv_hint);
        sureView = findViewById(R.id.ad_tv_sure);
        lookOtherVideoView = findViewById(R.id.ad_tv_look_other_video);

        sureView.setOnClickListener(this);
        lookOtherVideoView.setOnClickListener(this);

    }


    /**
     * @param gravity ：
     *                该方法用来设置Dialog从哪个方向弹出:
     *                只要水平和竖直不一样，就可以实现各个方向的弹出
     *                左边平铺 ：Gravity.LEFT 右边平铺：Gravity.RIGHT
     *                上边平铺：Gravity.TOP 下边平铺：Gravity.BOTTOM
     */
    protected void setGravity(int gravity) {
        // FLAG_FULLSCREEN hides the status bar while the dialog shows; with width MATCH_PARENT and
        // height WRAP_CONTENT the card always spans the width, so gravity in effect picks only the
        // vertical place, e.g. CENTER puts it mid-screen.
        Window mWindow = getWindow();

        //全屏显示
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mParams.gravity = gravity; //显示位置

        mWindow.setAttributes(mParams);

    }

    /**
     * Throws if adInfoBean is null. Title and description come straight from the public
     * secondaryTitle and secondaryDesc fields; the icon loads through Glide only when
     * getSecondaryFile() is neither null nor empty, otherwise the icon view keeps what the layout
     * gives it.
     */
    public void setAdData(AdInfoBean adInfoBean) {
        appTitleView.setText(adInfoBean.secondaryTitle);
        appDescView.setText(adInfoBean.secondaryDesc);
        if (!TextUtils.isEmpty(adInfoBean.getSecondaryFile())) {
            Glide.with(mContext)
                    .load(adInfoBean.getSecondaryFile())
                    .into(appIconView);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ad_tv_sure) {
            if (clickListener != null) {
                clickListener.detailClick();
            }
        } else if (viewId == R.id.ad_tv_look_other_video) {
            if (clickListener != null) {
                clickListener.lookAgainClick();
            }
        }
        // Runs after the listener callback returns, so an exception thrown inside the listener
        // skips the tracking call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
