// Stand-in for the draralio content SDK (not available here): page state overlay (loading, no network with retry,
// no data, or hidden).
package com.draralio.sdk.uibase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private OnRetryListener retryListener;
    private Type type = Type.LOADING;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        box.addView(progressBar);
        box.addView(messageView);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == Type.NONET && retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    public void show() {
        show(Type.LOADING);
    }

    public void show(Type type) {
        this.type = type == null ? Type.LOADING : type;
        switch (this.type) {
            case DISMISS:
                setVisibility(GONE);
                return;
            case NONET:
                progressBar.setVisibility(GONE);
                messageView.setText("网络不给力，点击重试");
                break;
            case NODATA:
                progressBar.setVisibility(GONE);
                messageView.setText("暂无数据");
                break;
            default:
                progressBar.setVisibility(VISIBLE);
                messageView.setText("");
                break;
        }
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        show(Type.DISMISS);
    }

    public enum Type {
        LOADING, NONET, NODATA, DISMISS
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
