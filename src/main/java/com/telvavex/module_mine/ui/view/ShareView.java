/*
 * Renders the share layout off-screen and captures its root view as a bitmap, then writes it as a
 * PNG on a worker thread. Back on the UI thread it notifies the media store, reports success and
 * removes itself from its parent. Construction alone starts the whole sequence, and the loading
 * dialog is dismissed on both success and failure.
 */
package com.telvavex.module_mine.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.dialog.LoadDialog;
import com.belraren.common.utils.ScreenShotUtil;
import com.belraren.common.utils.mdiastore.ContentResolverUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareView extends FrameLayout {
    @BindView(2131429011)
    View root_view;

    /**
     * A fixed name, so each save overwrites the previous share image at the same path.
     */
    private String fileName = "share.png";

    private OnSaveStateListener saveStateListener;

    private String filePath;

    /**
     * 监听保存状态
     */
    public interface OnSaveStateListener {
        void onSaveSuccess();
    }

    /**
     * The capture is posted before the view is attached, and the posted task runs only after
     * attachment. INVISIBLE, unlike GONE, still lays the view out, so root_view has a size to
     * draw. Binding must come before the post so that root_view is already set.
     */
    public ShareView(Context context, ViewGroup rootView, OnSaveStateListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.module_mine_view_share, this);
        ButterKnife.bind(this);
        this.saveStateListener = listener;
        scheduleCapture();
        // 隐藏视图
        setVisibility(View.INVISIBLE);
        // 添加到父容器
        rootView.addView(this);
    }

    private void scheduleCapture() {
        post(this::captureRootView);
    }

    private void captureRootView() {
        saveMyBitmap(ScreenShotUtil.getViewBitmap(root_view));
    }

    private void dismissAndDetach() {
        LoadDialog.dismissDialog();
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    public void saveMyBitmap(Bitmap mBitmap) {
        // 耗时的保存图片操作
        new Thread(() -> saveBitmapToFile(mBitmap)).start();
    }

    /**
     * Runs on the worker thread. The finally block hands the outcome back through post, so media
     * store, toast and view removal happen on the main thread.
     */
    private void saveBitmapToFile(Bitmap mBitmap) {
        // 保存文件
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  //判断sd卡是否存在
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            filePath = getContext().getCacheDir().getAbsolutePath();
        }
        filePath += File.separator + fileName;
        File file = new File(filePath);
        // 生成图片
        boolean saved = false;
        try {
            file.createNewFile();
            FileOutputStream fOut = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            saved = true;
        } catch (IOException e) {
            e.printStackTrace();
            LoadDialog.dismissDialog();
        } finally {
            if (saved) {
                post(() -> onSaveFinished(file));
            } else {
                post(this::dismissAndDetach);
            }
        }
    }

    /**
     * When a listener was given, it replaces the default toast.
     */
    private void onSaveFinished(File file) {
        ContentResolverUtils.notifyMediaStore(file);
        if (saveStateListener != null) {
            saveStateListener.onSaveSuccess();
        } else {
            ToastUtils.showShort("保存成功");
        }
        dismissAndDetach();
    }

}
