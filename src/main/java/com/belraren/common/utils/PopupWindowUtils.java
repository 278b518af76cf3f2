/*
 * Shows a long-press menu for a comment next to the touch point, with a copy button and a second
 * button labelled delete or report by type. The layout is inflated and measured first so its size
 * can drive the window width and placement. The side of the screen that was tapped picks the
 * offset and the enter animation. Each button reports an action string to the optional listener,
 * dismisses the popup, then records the click with the Sensors Data tracker.
 */
package com.belraren.common.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.belraren.common.R;
import com.belraren.custom.widget.pop.TriangleDrawable;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PopupWindowUtils {

    /**
     * Action strings sent to the listener; COMMENT_DELETE and COMMENT_REPORT also serve as the
     * type that labels the second button.
     */
    public static final String COMMENT_DELETE = "comment_delete";
    public static final String COMMENT_COPY = "comment_copy";
    public static final String COMMENT_REPORT = "comment_report";
    public static final String COMMENT_DETAIL = "comment_detail";
    public static final String COMMENT_REPLY = "comment_reply";
    public static final String POPUP_TYPE_DYNAMIC = "popup_dynamic";
    public static final String POPUP_TYPE_COMMON = "popup_common";

    /**
     * 展示评论的长按title的 PopupWindow
     * @param event  触摸屏的事件对象
     * @param type   弹窗类型，决定第二个按钮显示"删除"还是"举报"
     */
    public static void showCommentPopupWindow(Context context, View parent, MotionEvent event,
                                              final String type, final PopupWindowCommentClickListener listener) {
        float x = event.getRawX();
        float y = event.getRawY();

        View view = View.inflate(context, R.layout.item_square_comment_pop,null);
        // Measuring with UNSPECIFIED gives the layout's natural size, which sets the window width
        // and the placement before the window is shown.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        int screenWidth = ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        //实例化第三个参数设置为true,表示获取焦点,实现popupWindow的消失
        final PopupWindow popupWindow = new PopupWindow(view, measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        view.findViewById(R.id.v_arrow).setBackground(new TriangleDrawable(13,context.getResources().getColor(R.color.black)));
        TextView tvCopy = view.findViewById(R.id.tv_copy);
        TextView tvReport = view.findViewById(R.id.tv_report);

        // Any other type keeps the layout's own label on the second button, and its click still
        // reports that type.
        switch (type) {
            case COMMENT_DELETE:
                tvReport.setText("删除");
                break;
            case COMMENT_REPORT:
                tvReport.setText("举报");
                break;
        }
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.commentPopupWindowClick(COMMENT_COPY);
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.commentPopupWindowClick(type);
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside touch lets taps outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        float popX;
        float popY;
        int h = SizeUtils.dp2px(30);
        // x is screen-absolute, like the NO_GRAVITY offsets below. For example, a 200px-wide
        // window tapped at x=900 on a 1080px screen with h=90 opens at popX 790, its right edge
        // 90px right of the finger. Both sides lift the window 1.8 measured heights above the
        // touch.
        if(x <= screenWidth /2) {
            //在点击屏幕左侧显示
            popX = x - h;
            popY = (float) (y - measuredHeight * 1.8-0);
            popupWindow.setAnimationStyle(R.style.pop_anim_left_bottom);
        }else{
            //在点击屏幕右侧显示
            popX = x - measuredWidth + h;
            popY = (float) (y - measuredHeight * 1.8);
            popupWindow.setAnimationStyle(R.style.pop_anim_right_bottom);
        }

        popupWindow.showAtLocation(parent,Gravity.NO_GRAVITY,(int)popX, (int)popY);
        // popupWindow消失的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
}
