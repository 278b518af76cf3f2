/*
 * Builds a shared screen frame on top of BaseActivity: the common layout holds a title bar, a
 * divider and a container into which the subclass's own layout is inflated. init() runs status-bar
 * setup, intent data, title bar, LoadSir status layouts, views and data in a fixed order. The
 * loading, empty, error and network-error methods work only after initStatusViewLayout() has built
 * mBaseLoadService. Title, colour and click hooks have defaults that subclasses override.
 */
package com.belraren.common.basemvp.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.belraren.common.R;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.common.basemvp.contract.IStatus;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.dialog.LoadingDialog;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.custom.widget.TitleBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * UI처리에 대한 기본 유형입니다:Activity
 */
public abstract class BaseUIActivity<P extends BaseMvpPresent> extends BaseActivity<P> implements ViewTreeObserver.OnGlobalLayoutListener, IActivityView, BaseMvpContract.IVIew, IStatus {

    /**
     * title布局，用于设置title添加右边文字或者图标。
     */
    protected TitleBarLayout titleBar;

    /**
     * navibar下面的横线
     */
    private View divideLine;
    /**
     * Load 레이아웃 매니저。
     */
    protected LoadService mBaseLoadService;

    /**
     * Title父view
     */
    protected LinearLayout llTitleLayout;
    /**
     * Receives the subclass layout and is where LoadSir registers, so status layouts replace only
     * this area and leave the title bar visible.
     */
    protected FrameLayout flContainer;

    /**
     * Loading弹窗。
     */
    private LoadingDialog loadingDialog;

    /**
     * 是否可显示网络异常布局，显示过一次后为false
     */
    private boolean netErrorShown = true;


    /**
     * Replaced each time statusBarConfig() runs.
     */
    private ImmersionBar immersionBar;

    /**
     * Colour 0 falls back to the transparent colour resource, and soft input is set to hidden plus
     * adjust-pan with keyboard handling disabled.
     */
    @Override
    public ImmersionBar statusBarConfig() {
        //默认透明背景，黑色字体。
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .statusBarColor(statusBarColor() == 0 ? R.color.transparent : statusBarColor())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Every call registers this activity again as a global layout listener on the decor view;
        // onGlobalLayout below does nothing unless overridden.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return immersionBar;

    }

    /**
     * 状态栏颜色，返回0时使用透明。
     *
     * @return
     */
    @Override
    public int statusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }



    @Override
    public void onGlobalLayout() {
    }

    /**
     * 重写父类方法，只过去base自定义layout，在setcontetview里面加载子类的view到自定义的viewgroup中。
     *
     * @return 公用父类的layoutId
     */
    @Override
    public int layoutResID() {
        // BaseActivity.onCreate passes this id to setContentView below, so every subclass gets the
        // shared frame and supplies its own layout through getContentViewId().
        return R.layout.activity_common_base;
    }

    @Override
    public void setContentView(int layoutId) {
        if (layoutId != 0) {
            // The subclass layout is attached inside flContainer before BaseActivity runs
            // ButterKnife.bind, so its views are found too; a layoutId of 0 leaves the content
            // view and these fields unset.
            setContentView(getLayoutInflater().inflate(layoutId, null));
            /**
             * 绑定Title到control里 */
            titleBar = findViewById(R.id.titleBar);
            flContainer = findViewById(R.id.flContainer);
            llTitleLayout = findViewById(R.id.llTitle);
            divideLine = findViewById(R.id.divideLine);
            getLayoutInflater().inflate(getContentViewId(), flContainer, true);//将子类界面直接添加到自定义FrameLayout中
        }
    }

    @Override
    public void init() {
        // Colour follows the same rule as statusBarConfig: 0 means the transparent resource.
        if (isStatusBarEnabled()) {
            TransparentBarUtil.setStatusBar(this, isStatusBarEnabled(), statusBarDarkFont(), statusBarColor() == 0 ? R.color.transparent : statusBarColor());
        }

        initIntentData();//设置初始化数据
        initTitleBar();//设置title
        // Must precede initView() and initData() because it creates mBaseLoadService, which every
        // show*Layout method uses; initTitleBar() likewise relies on titleBar found in
        // setContentView.
        initStatusViewLayout();//设置加载和异常状态布局
        initView();//设置view初始化
        initData();//设置初始化数据。
    }

    /**
     * Re-applies the status bar with only the font flag changed.
     */
    public void setStatusBarFontBlack(boolean dark) {
        if (dark) {
            TransparentBarUtil.setStatusBar(this, isStatusBarEnabled(), true, statusBarColor() == 0 ? R.color.transparent : statusBarColor());
        } else {
            TransparentBarUtil.setStatusBar(this, isStatusBarEnabled(), false, statusBarColor() == 0 ? R.color.transparent : statusBarColor());
        }
    }

    /**
     * title init。
     */
    @Override
    public void initTitleBar() {
        titleBar.setImmersive(true);
        // A null or empty getBarTitle() becomes "", leaving the title blank.
        titleBar.setTitle(TextUtils.isEmpty(getBarTitle()) ? "" : getBarTitle());
        titleBar.setTitleSize(18);
        titleBar.setLeftImageResource(getBackImgRes());
        //用于改变标题 title color。
        titleBar.setTitleColor(ContextCompat.getColor(this, titleColor()));

        // A non-zero TitleBackGround() drawable resource wins; otherwise backGroundColor(), a
        // colour value that is white by default, fills the bar.
        if (TitleBackGround() != 0) {
            titleBar.setBackground(getResources().getDrawable(TitleBackGround()));
        } else {
            titleBar.setBackgroundColor(backGroundColor());
        }

        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default onBackImageClick() calls finish(); the click is then reported to the
                // Sensors Data tracker.
                onBackImageClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        titleBar.setActionTextColor(ContextCompat.getColor(this, actionTitleColor()));
    }

    /**
     * 设置标题栏的显示和隐藏
     *
     * @param isShow
     */
    public void setTitleBarVisible(boolean isShow) {
        if (isShow) {
            titleBar.setVisibility(View.VISIBLE);
        } else {
            // GONE collapses only the title bar's space; setTitleBarEnable hides the whole
            // llTitleLayout parent instead.
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void addTitleAction(TitleBarLayout.Action action) {
        titleBar.addAction(action);
    }

    public void setActionTextColor(int color) {
        titleBar.setActionTextColor(color);
    }

    public void setActionTextEnable(boolean isEnable) {
        titleBar.setActionTextEnable(isEnable);
    }

    @Override
    public int titleColor() {
        return R.color.color_text1;
    }

    @Override
    public int actionTitleColor() {
        return R.color.color_text1;
    }

    @Override
    public int backGroundColor() {
        return ContextCompat.getColor(this, R.color.white);
    }

    @Override
    public void setDivideLine(boolean isLine) {
        divideLine.setVisibility(isLine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingLayout() {
        //显示加载中布局。
        mBaseLoadService.showCallback(getLoadingStatus().getClass());
    }

    /**
     * Content replaces the current status layout only after 1000 ms; for example, an error shown
     * 500 ms after this call is itself replaced by the content when the delay ends.
     */
    @Override
    public void showContentLayout() {
        //延迟显示内容界面
        flContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBaseLoadService.showSuccess();
            }
        }, 1000);

    }

    @Override
    public void showNetErrorLayout() {
        // The Transport wires the retry button to onNetWorkErrorClick() on the network-error view
        // before it is shown.
        mBaseLoadService.setCallBack(getNetErrorStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {

                Button btnNoNetRetry = view.findViewById(R.id.btnNoNetRetry);
                btnNoNetRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNetWorkErrorClick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        });
        mBaseLoadService.showCallback(getNetErrorStatus().getClass());
        // Cleared after the first display and never set back here, so showNetErrorView() returns
        // false from then on.
        netErrorShown = false;
    }

    @Override
    public void showEmptyLayout() {
        // 0 and "" keep the layout's own image and text.
        showEmptyLayout(0, "");
    }

    @Override
    public void showEmptyLayout(String empty) {
        showEmptyLayout(0, empty);
    }

    @Override
    public void showEmptyLayout(final int resId, final String msg) {
        mBaseLoadService.setCallBack(getEmptyStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvEmpty = view.findViewById(R.id.tvEmptyTip);
                // A missing text view skips both updates, and a missing image view skips only the
                // image; msg replaces the text only when non-empty, and resId replaces the image
                // only when positive.
                if (tvEmpty == null) return;
                if (!TextUtils.isEmpty(msg)) {
                    tvEmpty.setText(msg);
                }
                ImageView iv = view.findViewById(R.id.ivEmpty);
                if (iv == null) return;
                if (resId > 0) {
                    iv.setImageResource(resId);
                }
            }
        });
        mBaseLoadService.showCallback(getEmptyStatus().getClass());
    }

    @Override
    public void showErrorLayout() {
        mBaseLoadService.showCallback(getErrorStatus().getClass());
    }

    /**
     * 初始化加载状态布局。
     */
    @Override
    public void initStatusViewLayout() {
        // show methods pick callbacks by class, so each get*Status() must return a distinct class;
        // reload taps go to onReloadClick(), and the container starts in the success state.
        mBaseLoadService = new LoadSir.Builder()
                .addCallback(getLoadingStatus())
                .addCallback(getEmptyStatus())
                .addCallback(getNetErrorStatus())
                .addCallback(getErrorStatus())
                .build().register(flContainer, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        onReloadClick();
                    }
                });
        //页面初始化状态为成功。
        mBaseLoadService.showSuccess();
    }

    /**
     * 返回左上角图标所显示的图片。
     */
    @Override
    public int getBackImgRes() {
        return R.drawable.icon_black_back_new;
    }

    @Override
    public void onNetWorkErrorClick() {
        //点击事件由子类实现。
    }

    @Override
    public void onReloadClick() {
        //点击事件由子类实现。
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * 显示loading加载。
     */
    @Override
    public void showLoadingDialog(String tips) {
        // Built on first use only, so tips from later calls are ignored.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder(this).setTips(tips).build();
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void setTitleBarEnable(boolean isVisible) {
        llTitleLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String content) {
        titleBar.setTitle(content);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }


    @Override
    public boolean showNetErrorView() {
        return netErrorShown;
    }

    @Override
    public int TitleBackGround() {
        return 0;
    }

    /**
     * 获取Activity
     *
     * @return
     */
    @Override
    public Activity getActivity() {
        // Gives code that holds only the view interface the Activity itself.
        return this;
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initData() {

    }

}
