/*
 * Captures the full content of a ScrollView into a bitmap, optionally saving it as a JPEG, and
 * picks a folder for app files. Both capture methods size the bitmap from the measured heights of
 * the children rather than the visible viewport.
 */
package com.belraren.common.mob.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtils {

    /**
     * 将ScrollView像素转换为Bitmap
     */
    public static Bitmap getBitmapByScrollView(ScrollView scrollView) {

        // Summing the children's measured heights sizes the bitmap to the whole scrollable
        // content. The view must already be measured, because a zero width or height makes
        // createBitmap throw.
        int h = 0;
        Bitmap bitmap = null;
        // ScrollView截图
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getMeasuredHeight();
        }
        // 确定出ScrollView的宽度、高度
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(),
                h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing starts at the top of the content, so the bitmap shows everything, not just the
        // scrolled part.
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 将ScrollView中的结果保存至 imgPath下
     */
    public static boolean saveScrollViewToImgPath(String imgPath,
                                                  ScrollView scrollView) {

        int h = 0;
        Bitmap bitmap = null;
        // ScrollView截图
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getMeasuredHeight();
        }
        // 确定出ScrollView的宽度、高度
        bitmap = Bitmap.createBitmap(scrollView.getMeasuredWidth(),
                h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        boolean isSaved = false;
        try {

            if (null != bitmap) {
                // try-with-resources closes the stream. A missing folder or a write error is
                // printed and the method returns false.
                try (FileOutputStream out = new FileOutputStream(imgPath)) {
                    isSaved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return isSaved;
    }
    public static String getFileRoot(Context context) {
        // Uses the app-specific external files folder when storage is mounted and that folder is
        // available; otherwise it falls back to the internal files folder.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File external = context.getExternalFilesDir(null);
            if (external != null) {
                return external.getAbsolutePath();
            }
        }

        return context.getFilesDir().getAbsolutePath();
    }
}
