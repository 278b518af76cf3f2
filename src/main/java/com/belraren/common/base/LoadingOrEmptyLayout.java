/*
 * Frame holding loading, network-error and empty panels inflated from one layout during
 * construction, so every view field is set before any method runs. Each show method makes one
 * panel visible and hides the other two, while showContentLayout hides all three. Tapping the
 * error panel calls the reload listener if one is set. The empty panel's text can be changed per
 * call, or its inner parent replaced with a custom view.
 */
package com.belraren.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kaopiz.kprogresshud.SpinView;
import com.belraren.common.R;

public class LoadingOrEmptyLayout extends FrameLayout {

    protected FrameLayout mContainerLayout;
    protected ViewGroup mLoadingLayout;
    protected ViewGroup mErrorLayout;
    protected ViewGroup mEmptyLayout;
    protected LinearLayout mEmptyParent;
    protected TextView mEmptyMessgaeTv;
    protected SpinView mLoadingSv;

    /**
     * 点击重新加载
     */
    private OnReloadClickListener reloadClickListener;

    public LoadingOrEmptyLayout(Context context) {
        this(context, null);
    }

    public LoadingOrEmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingOrEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the inflated views children of this frame, so the findViewById
        // calls below search this frame.
        LayoutInflater.from(context).inflate(R.layout.layout_loading_or_empty_content, this, true);
        mContainerLayout = (FrameLayout) findViewById(R.id.layout_container);
        mLoadingLayout = (ViewGroup) findViewById(R.id.layout_loading);
        mErrorLayout = (ViewGroup) findViewById(R.id.layout_error);
        // The whole error panel is the click target, not a single button inside it.
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered a tap does nothing.
                if (reloadClickListener != null) {
                    reloadClickListener.onReload();
                }
            }
        });
        mEmptyLayout = (ViewGroup) findViewById(R.id.layout_empty);
        mEmptyParent = (LinearLayout) findViewById(R.id.parent_empty);
        // Looked up only inside the empty panel, so that id must live within it.
        mEmptyMessgaeTv = (TextView) mEmptyLayout.findViewById(R.id.tv_null);
        mLoadingSv = (SpinView) findViewById(R.id.sv_loading);
        mLoadingSv.setImageResource(R.drawable.kprogresshud_load);
    }

    public void setEmptyBackgroundColor(int color) {
        mEmptyLayout.setBackgroundColor(color);
    }

    /**
     * 显示正在加载页面
     */
    public void showLoadingLayout() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * 显示网络异常加载失败的页面
     */
    public void showNetErrorLayout() {
        mErrorLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);

    }

    /**
     * 显示空页面
     */
    public void showEmptyDataLayout() {
        mEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示空页面
     */
    public void showEmptyDataLayout(String message) {
        // TextView keeps this text, so a later call to showEmptyDataLayout() without a message
        // still shows it.
        mEmptyMessgaeTv.setText(message);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏其他切换页面的方法，显示内容正常的页面
     */
    public void showContentLayout() {
        // Hides all three panels and makes nothing visible.
        mLoadingLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    public void replaceEmptyDataLayout(View view, int gravity) {
        // Removing all children first means repeated calls replace the custom view rather than
        // stacking views.
        mEmptyParent.removeAllViews();
        mEmptyParent.setGravity(gravity);
        mEmptyParent.addView(view);
    }

    public void setOnReloadClickListener(OnReloadClickListener reloadClickListener) {
        this.reloadClickListener = reloadClickListener;
    }


    public interface OnReloadClickListener {
        void onReload();
    }
}
