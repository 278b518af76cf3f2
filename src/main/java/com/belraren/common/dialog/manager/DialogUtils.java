/*
 * Static factories that create a DialogBean for each kind of dialog and fill the fields its
 * BuildDialog builder reads. Each bean is returned unshown, so the caller decides when to call
 * show(). The dialogType argument is stored unchecked; it must name the builder that expects the
 * given payload, or that builder's cast fails. Beans are created with raw types, so the generic
 * parameter adds no checking. None of the factories sets the DialogDisMissListener, so callers
 * supply it with setDissMissListener.
 */
package com.belraren.common.dialog.manager;

import android.content.Context;
import android.content.DialogInterface;

import com.belraren.common.base.BaseDialog;
import com.belraren.common.dialog.FirstShowTaskDialog;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.dialog.UpdatePromptDialog;
import com.belraren.common.dialog.UpdateingDialog;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.QueryAppPopResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.entity.PopEntity;
import com.belraren.net.http.response.entity.VideoRewardVO;
import com.belraren.update_app.UpdateAppBean;

import java.util.List;

public class DialogUtils {

    /**
     * @param context
     * @param dialogType
     * @param data
     * @desc 金币奖励
     */
    public static DialogBean createRewardDialog(Context context, int dialogType,
                                                List<RewardTaskResponse> data, int rewardType, DialogCancelListener cancelListener) {
        // rewardType becomes taskRewardShowType, which buildTaskRewardDialog passes to either
        // reward dialog, and cancelListener runs after the dismiss listener when the dialog
        // closes. data must be non-empty because the builder reads its first element.
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        dialogBean.setTaskRewardShowType(rewardType);
        dialogBean.mCancelListener = cancelListener;
        return dialogBean;
    }

    public static DialogBean createRewardInterDialog(Context context, int dialogType,
                                                     List<RewardTaskResponse> data, VideoRewardVO videoRewardVO
            , TaskRewardDialog.OnRewardDiologListener listener) {
        // No show type is set here because the inter-ad builder uses a fixed one; the
        // VideoRewardVO and reward listener are passed into whichever reward dialog is built.
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        dialogBean.rewardDiologListener = listener;
        dialogBean.videoRewardVO = videoRewardVO;
        return dialogBean;
    }

    public static DialogBean createPopDialog(Context context, int dialogType, QueryAppPopResponse data) {
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        return dialogBean;
    }

    /**
     * @param context
     * @param dialogType
     * @desc 权限设置
     */
    public static DialogBean createAuthDialog(Context context, int dialogType, Object data) {
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        return dialogBean;
    }

    public static DialogBean createWIFIDialog(Context context, int dialogType, Object data) {
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        return dialogBean;
    }

    public static DialogBean createInviteDialog(Context context, int dialogType, PopEntity data) {
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        return dialogBean;
    }

    public static DialogBean createSigndDialog(Context context, int dialogType, DaySignResponse data, int rewardType,
                                               BaseDialog.OnDialogDismissListener dismissListener,
                                               TaskSignDialog.OnSignWarnSwitchListener signWarnSwitchListener) {
        // dismissListener goes to the sign dialog's showWithDismissListener, and the warn-switch
        // listener goes to setOnSignSwitch.
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        dialogBean.setTaskRewardShowType(rewardType);
        dialogBean.mDismissListener = dismissListener;
        dialogBean.mWarnSwitchListener = signWarnSwitchListener;
        return dialogBean;
    }

    public static DialogBean createNewPocketDialog(Context context, int dialogType, Object data,
                                                   DialogInterface.OnCancelListener mOnCancelListener) {
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        // Attached as a platform cancel listener, distinct from the bean's own dismiss callbacks.
        dialogBean.mOnCancelListener = mOnCancelListener;
        return dialogBean;
    }

    public static DialogBean createTaskPopDialog(Context context, int dialogType, PopEntity popEntity) {
        DialogBean dialogBean = new DialogBean(context, dialogType, popEntity);
        return dialogBean;
    }

    public static DialogBean createFirstGuideDialog(Context context, int dialogType, boolean finish
            , int coin, int completeNum, int lefttime, int serialDays,
                                                    FirstShowTaskDialog.OnClickListener mClickListener) {
        // The guide builder reads these public fields rather than the payload, which is an empty
        // string; lefttime is stored as leftTime.
        DialogBean dialogBean = new DialogBean(context, dialogType, "");
        dialogBean.mClickListener = mClickListener;
        dialogBean.finish = finish;
        dialogBean.coin = coin;
        dialogBean.completeNum = completeNum;
        dialogBean.serialDays = serialDays;
        dialogBean.leftTime = lefttime;
        return dialogBean;
    }

    /**
     * @param context
     * @param dialogType
     * @param data
     * @desc 应用更新
     */
    public static DialogBean createUpdateDialog(Context context, int dialogType, UpdateAppBean data,
                                                UpdatePromptDialog.DialogClickListener listener,
                                                BaseDialog.OnDialogDismissListener dismissListener) {
        // data must be non-null since the builder reads its version and content; listener handles
        // the buttons, and dismissListener is attached through UpdatePromptDialog's own method.
        DialogBean dialogBean = new DialogBean(context, dialogType, data);
        dialogBean.mDialogClickListener = listener;
        dialogBean.mDismissListener = dismissListener;
        return dialogBean;
    }

    public static DialogBean createUpdateIngDialog(Context context, int dialogType,
                                                   UpdateingDialog dialog, BaseDialog.OnDialogDismissListener dismissListener) {
        DialogBean dialogBean = new DialogBean(context, dialogType, "");
        // The dialog arrives already constructed and is stored directly; with dialogType
        // UPDATE_PROGRES, buildByType leaves it in place, so show() displays this instance.
        dialogBean.dialog = dialog;
        dialogBean.mDismissListener = dismissListener;
        return dialogBean;
    }

}
