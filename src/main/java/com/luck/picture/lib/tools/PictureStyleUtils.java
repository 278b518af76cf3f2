/*
 * Builds a white-themed picker style: white status and title bars, black arrows and title text,
 * numbered check marks, and a hidden delete button in external preview. Colors come from resources
 * resolved through the given context, so it must be able to reach this library's resources. Each
 * call returns a new object.
 */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.R;
import com.luck.picture.lib.style.PictureParameterStyle;

public class PictureStyleUtils {
    /**
     * Context is needed only for the ContextCompat color lookups below; drawable fields store raw
     * resource ids.
     */
    public static PictureParameterStyle getWhiteStyle(Context context){
        // A new instance per call, so a caller may change its copy without affecting styles
        // returned elsewhere.
        PictureParameterStyle whiteStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        whiteStyle.isChangeStatusBarFontColor = true;
        // 是否开启右下角已完成(0/9)风格
        whiteStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        whiteStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        whiteStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF");
        // 标题栏背景色
        whiteStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF");
        // 图片列表标题栏右侧上拉箭头
        whiteStyle.pictureTitleUpResId = R.drawable.picture_icon_black_arrow_up;
        // 图片列表标题栏右侧下拉箭头
        whiteStyle.pictureTitleDownResId = R.drawable.picture_icon_black_arrow_down;
        // 相册文件夹选中圆点
        whiteStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        whiteStyle.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow;
        // 标题栏字体颜色
        whiteStyle.pictureTitleTextColor = ContextCompat.getColor(context,R.color.picture_color_black);
        // 标题栏右侧取消按钮字体颜色
        whiteStyle.pictureCancelTextColor = ContextCompat.getColor(context,R.color.picture_color_black);
        // 选择框勾选样式
        whiteStyle.pictureCheckedStyle = R.drawable.picture_checkbox_num_selector;
        // 底部背景色
        whiteStyle.pictureBottomBgColor = ContextCompat.getColor(context,R.color.picture_color_fa);
        // 已选数量圆点背景样式
        whiteStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览字体颜色
        whiteStyle.picturePreviewTextColor = ContextCompat.getColor(context,R.color.picture_color_black);
        // 未选中预览字体颜色
        whiteStyle.pictureUnPreviewTextColor = ContextCompat.getColor(context,R.color.picture_color_9b);
        // 已完成字体颜色
        whiteStyle.pictureCompleteTextColor = ContextCompat.getColor(context,R.color.picture_color_white);
        // 未完成字体颜色
        whiteStyle.pictureUnCompleteTextColor = ContextCompat.getColor(context,R.color.picture_color_white);
        // 预览界面底部背景色
        whiteStyle.picturePreviewBottomBgColor = ContextCompat.getColor(context,R.color.picture_color_white);
        // 原图控制按钮样式
        whiteStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox;
        // 原图控制字体颜色
        whiteStyle.pictureOriginalFontColor = ContextCompat.getColor(context,R.color.picture_color_53575e);
        // 外部预览删除按钮样式
        whiteStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete;
        // 外部预览界面是否隐藏删除按钮
        whiteStyle.pictureExternalPreviewGonePreviewDelete = true;
        // Fields not assigned above keep whatever defaults PictureParameterStyle gives them.
        return whiteStyle;
    }
}
