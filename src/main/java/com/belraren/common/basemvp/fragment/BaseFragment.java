/*
 * Base fragment for MVP screens. onCreateView inflates a shared shell holding a title bar and a
 * content frame, puts the subclass layout inside the frame, creates the presenter and binds views.
 * onViewCreated then registers the frame with LoadSir, so loading, empty, network-error and error
 * screens can replace the content, and the show methods switch between them. onCreate and
 * onDestroy pair EventBus registration behind useEventBus; onDestroy also dismisses the loading
 * dialog, tells the presenter and releases the view bindings.
 */
package com.belraren.common.basemvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.belraren.common.R;
import com.belraren.common.basemvp.contract.BaseMvpContract;
import com.belraren.common.basemvp.contract.IStatus;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.basemvp.status.CityEmptyStatus;
import com.belraren.common.dialog.LoadingDialog;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.utils.TractUtil;
import com.belraren.custom.widget.TitleBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<P extends BaseMvpPresent> extends RxFragment implements BaseMvpContract.IVIew, IStatus, IFragmentView {

    private View rootView;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    /**
     * LoadSir service wrapping flContainer; it stays null until initStatusViewLayout runs in
     * onViewCreated, so the show methods need that to have happened first.
     */
    protected  LoadService mBaseLoadService;
    /**
     * Created once through getPresent during onCreateView and told onDestroy when the fragment is
     * destroyed.
     */
    public P mPresent;
    protected FrameLayout flContainer;
    protected LinearLayout llTitle;
    protected TitleBarLayout titleBar;
    protected View divideLine;
    /**
     * Starts true and is set to false once the network-error screen has been shown;
     * showNetErrorView returns it, and nothing in this class sets it back to true.
     */
    private boolean netErrorViewEnabled=true;

    /**
     * Returns the inflated shell instead of the framework's own view reference, so this is null
     * before onCreateView has run.
     */
    @Override
    public View getView() {
        return rootView;
    }

    /**
     * @desc: 1'判断是否可以用EventBus监听事件，2'ARouter注入
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // ARouter fills this fragment's injectable fields before any view is built.
        ARouter.getInstance().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_commo_base, container, false);
        /*******初始化BaseFragment状态管理布局*********/
        flContainer = rootView.findViewById(R.id.flContainer);
        llTitle = rootView.findViewById(R.id.llTitle);
        titleBar = rootView.findViewById(R.id.titleBar);
        divideLine = rootView.findViewById(R.id.divideLine);

        /******添加子类Fragment内容区域*********/
        if (getContentLayoutID() > 0) {
            inflater.inflate(getContentLayoutID(), flContainer, true);
        }

        /*******添加MVP模式(如果在MVP模式下) *********/
        mPresent = getPresent();
        // Reads the subclass hooks for visibility, title, back icon and colours; it can be called
        // again later to re-apply them.
        initTitleBar();

        // Binding runs on the whole shell after the subclass layout is inflated into it, so bound
        // fields from the subclass layout are found; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Status layouts are set up only here, after onCreateView has returned the shell.
        super.onViewCreated(view, savedInstanceState);
        //状态管理布局初始化
        initStatusViewLayout();
    }

    @Override
    public void initTitleBar() {
        // Both default to hidden, because enableTitle and enableDivideLine return false unless a
        // subclass overrides them.
        llTitle.setVisibility(enableTitle() ? View.VISIBLE : View.GONE);
        divideLine.setVisibility(enableDivideLine() ? View.VISIBLE : View.GONE);
        // A null or empty title is shown as an empty string.
        titleBar.setTitle(TextUtils.isEmpty(getBarTitle()) ? "" : getBarTitle());
        titleBar.setTitleSize(18);
        // A back icon of 0 or less hides the left button; a positive resource is both set and
        // shown.
        if (getBackImgRes() > 0) {
            titleBar.setLeftImageResource(getBackImgRes());
        }
        titleBar.setLeftVisible(getBackImgRes() > 0 ? true : false);
        titleBar.setTitleColor(titleColor());
        llTitle.setBackgroundColor(backGroundColor());
        // The back button calls onBackImageClick and then reports the click to the analytics
        // helper.
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackImageClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void addTitleAction(TitleBarLayout.Action action) {
        titleBar.addAction(action);
    }

    @Override
    public int titleColor() {
        return getResources().getColor(R.color.color_text1);
    }

    @Override
    public int backGroundColor() {
        return ContextCompat.getColor(getActivity(), R.color.white);
    }

    @Override
    public void onBackImageClick() {
        // The default only shows a short toast; it neither finishes the activity nor pops the
        // fragment.
        Toast.makeText(getActivity(),"返回点击",Toast.LENGTH_SHORT).show();

    }

    /**
     * Layout resource inflated into flContainer; return 0 to add none.
     */
    protected abstract int getContentLayoutID();

    /**
     * Not called in this class; BaseLazyFragment calls it on the first visible resume.
     */
    protected abstract void initView();


    /**
     * loadsir初始化（注册哪些状态）
     */
    public void initStatusViewLayout() {
            // Each status class is registered here, and later showCallback calls pick one by
            // class, so the status getters must return instances of the same classes each time.
            // Reload taps on a status view go to onReloadClick.
            mBaseLoadService = new LoadSir.Builder()
                .addCallback(getLoadingStatus())
                .addCallback(getEmptyStatus())
                .addCallback(getNetErrorStatus())
                .addCallback(new CityEmptyStatus())
                .addCallback(getErrorStatus())
                .build()
                .register(flContainer, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        onReloadClick();
                    }
                });
        // The page starts on the content rather than on a status screen.
        mBaseLoadService.showSuccess();
    }

    /**
     * 显示加载布局
     */
    @Override
    public void showLoadingLayout() {
        mBaseLoadService.showCallback(getLoadingStatus().getClass());
    }

    /**
     * 显示内容布局
     */
    @Override
    public void showContentLayout() {
        //延迟过渡
        flContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second after the call, so the previous state, such as loading, stays
                // visible that long, and any state shown in between is replaced when this fires.
                mBaseLoadService.showSuccess();
            }
        }, 1000);

    }

    /**
     * 显示网络错误
     */
    @Override
    public void showNetErrorLayout() {
        // The Transport wires the retry button of the network-error view to onNetWorkErrorClick;
        // it is set before showCallback so the view is wired when it appears.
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
        // Once the network-error screen has appeared, showNetErrorView reports false.
        netErrorViewEnabled=false;

    }

    /**
     * 显示页面数据为空的视图
     */
    @Override
    public void showEmptyLayout() {
        // 0 and an empty tip keep the image and text already in the empty layout.
        showEmptyLayout(0, "");
    }

    /**
     * 显示页面数据为空的视图
     */
    @Override
    public void showEmptyLayout(String emptyTip) {
        showEmptyLayout(0, emptyTip);
    }

    /**
     * 显示页面数据为空的视图，自定义图片和提示
     */
    @Override
    public void showEmptyLayout(final int emptyImgRes, final String tip) {
        // Customises the empty view before it is shown: a non-empty tip replaces the text and a
        // positive image resource replaces the icon. If the text view is missing, the rest is
        // skipped; if the image is missing, the camera button is not wired. When the camera button
        // is present and wired, it calls onPublishDynamicClick.
        mBaseLoadService.setCallBack(getEmptyStatus().getClass(), new Transport() {
            @Override
            public void order(Context context, View view) {
                TextView tvEmptyTip = view.findViewById(R.id.tvEmptyTip);
                if (tvEmptyTip == null) return;
                if (!TextUtils.isEmpty(tip)) {
                    tvEmptyTip.setText(tip);
                }
                ImageView ivEmpty = view.findViewById(R.id.ivEmpty);
                if (ivEmpty == null) return;
                if (emptyImgRes > 0) {
                    ivEmpty.setImageResource(emptyImgRes);
                }
                Button btPublishDynamic = view.findViewById(R.id.btnCamera);
                if (btPublishDynamic != null) {
                    btPublishDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onPublishDynamicClick();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        });

        mBaseLoadService.showCallback(getEmptyStatus().getClass());

    }

    /**
     * 显示异常时展示view
     */
    @Override
    public void showErrorLayout() {
        mBaseLoadService.showCallback(getErrorStatus().getClass());
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden, so the page is tracked only when
        // visible; onHiddenChanged covers show and hide switches that bring no resume.
        if (!isHidden()) {
            addTractUrl();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            addTractUrl();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the presenter once through createPresenter and returns the same instance afterwards.
     */
    public P getPresent() {
        if (mPresent == null) {
            mPresent = createPresenter();
        }
        return mPresent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissLoadingDialog();

        if (mPresent != null) {
            mPresent.onDestroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        // Unregisters only when useEventBus is true, matching onCreate, so an override must return
        // the same value both times.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 重新加载
     */
    @Override
    public void onReloadClick() {
    }
    /**
     * 无网络重新加载
     */
    @Override
    public void onNetWorkErrorClick() {
    }
    @Override
    public void onPublishDynamicClick() {
    }

    /**
     * 显示加载对话框
     *
     * @param tips：加载提示
     */
    @Override
    public void showLoadingDialog(String tips) {
        // The dialog is built once with the first tips; later calls reuse it, and their tips are
        // not applied.
        if (loadingDialog == null) {
            LoadingDialog.Builder builder = new LoadingDialog.Builder(getActivity());
            loadingDialog = builder.setTips(tips).build();
        }
        loadingDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    @Override
    public void dismissLoadingDialog() {
        // Does nothing when no dialog was built or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * EventBus接收消息，具体实现在子类
     *
     * @param event：泛型
     * @param <T>:泛型
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseEvent<T> event) {
    }

    /**
     * 设置EventBus是否可用,默认false
     */
    protected boolean useEventBus() {
        // Return true to have onCreate register and onDestroy unregister this fragment with
        // EventBus, which then delivers BaseEvent posts to onEvent on the main thread.
        return false;
    }


    /**
     * 获取子类title区域根布局
     */
    @Override
    public LinearLayout getTitleRootLayout() {
        return llTitle;
    }


    /**
     * 设置当前页面有无网络错误view
     */
    @Override
    public boolean showNetErrorView() {
        return netErrorViewEnabled;
    }

    /**
     * 添加页面自定义埋点
     */
    @Override
    public void addTractUrl() {
        // Tracks the page under the concrete subclass's simple name, so each subclass is reported
        // separately.
        TractUtil.getInstance().addTrackUrl(getClass().getSimpleName(), getActivity());
    }


    /**
     * 子类实例化 MVP模式的 P层代码
     */
    protected abstract P createPresenter();

    @Override
    public boolean enableDivideLine() {
        return false;
    }

    @Override
    public boolean enableTitle() {
        return false;
    }

    @Override
    public int getBackImgRes() {
        // 0 hides the back button in initTitleBar.
        return 0;
    }

    @Override
    public CharSequence getBarTitle() {
        // Null makes initTitleBar show an empty title.
        return null;
    }


}
