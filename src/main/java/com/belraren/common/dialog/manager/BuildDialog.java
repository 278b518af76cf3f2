/*
 * Turns a DialogBean into a concrete Android dialog: buildByType reads the bean's type code and
 * dispatches to one builder per supported type. Each builder casts the bean's payload to the type
 * it expects, reads whichever listener and value fields the matching DialogUtils factory filled
 * in, and stores the result in the bean's public dialog field. DialogBean extends this class,
 * calls buildByType from show(), and then displays whatever that field holds.
 */
package com.belraren.common.dialog.manager;

import android.text.TextUtils;

import com.belraren.common.R;
import com.belraren.common.dialog.AppPopDialog;
import com.belraren.common.dialog.AuthorizationDialog;
import com.belraren.common.dialog.FirstShowTaskDialog;
import com.belraren.common.dialog.InviteDialog;
import com.belraren.common.dialog.NewerPocketDialog;
import com.belraren.common.dialog.PromptCenterDialog;
import com.belraren.common.dialog.TaskPopDialog;
import com.belraren.common.dialog.TaskRewardDialog;
import com.belraren.common.dialog.TaskRewardFullScreenDialog;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.dialog.UpdatePromptDialog;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.QueryAppPopResponse;
import com.belraren.net.http.response.RewardTaskResponse;
import com.belraren.net.http.response.entity.PopEntity;
import com.belraren.net.http.response.entity.VideoRewardVO;
import com.belraren.update_app.UpdateAppBean;

import java.util.List;

public class BuildDialog<T> {

    /**
     * Type codes with no case here, such as INVITE_CODE or OPEN_PUSH, run no builder and leave
     * element.dialog as it was (null for a fresh bean), so show() then displays nothing.
     */
    protected void buildByType(DialogBean<T> element) {
        switch (element.getDialogType()) {
            case Styles.TASK_REWARD:
                buildTaskRewardDialog(element);
                break;
            case Styles.POP:
                buildAppPopDialog(element);
                break;
            case Styles.AUTHORI:
                buildAuthorizationDialog(element);
                break;
            case Styles.WIFI_CHANGE:
                buildNonWifiDialog(element);
                break;
            case Styles.INVITE:
                buildInviteDialog(element);
                break;
            case Styles.NEW_POCKET:
                buildNewerPocketDialog(element);
                break;
            case Styles.TASK_POP:
                buildTaskPopDialog(element);
                break;
            case Styles.TASK_SIGN:
                buildTaskSignDialog(element);
                break;
            case Styles.FIRST_GUIDE:
                buildFirstShowTaskDialog(element);
                break;
            case Styles.UPDATE:
                buildUpdateDialog(element);
                break;
            case Styles.UPDATE_PROGRES:
                buildUpdateProgressDialog(element);
                break;
            case Styles.TASK_REWARD_INTER_AD:
                buildTaskRewardInterAdDialog(element);
                break;
        }
    }

    /**
     * Built from fixed text with a single acknowledge button, reading only the bean's context.
     */
    private void buildNonWifiDialog(DialogBean<T> element) {
        element.dialog = new PromptCenterDialog.Builder(element.getContext())
                .setDialogTitle("当前处于非Wifi环境")
                .setDialogContent("播放视频将产生流量消耗，请注意流量消耗")
                .setOnlyOneButton(true)
                .setDialogRightStr("知道了")
                .build();
    }

    private void buildUpdateDialog(DialogBean<T> element) {
        // The payload must be a non-null UpdateAppBean: its version and content go straight into
        // the title and body, so a wrong type throws ClassCastException and null throws
        // NullPointerException.
        UpdateAppBean updateAppBean = (UpdateAppBean) element.getData();
        // Content scrolls, touching outside does not cancel, and button clicks go to the bean's
        // mDialogClickListener.
        UpdatePromptDialog updatePromptDialog = new UpdatePromptDialog.Builder(element.getContext())
                .setDialogTitle("发现新版本V" + updateAppBean.getCurVersion())
                .setDialogContent(updateAppBean.getContent())
                .setDialogLeftStr("暂不更新")
                .setDialogRightStr("立即更新")
                .setDialogLeftColor(R.color.color_text3)
                .setDialogRightColor(R.color.color_text1)
                .setContentScroll(true)
                .setCancelOutside(false)
                .setClickListener(element.mDialogClickListener).build();
        // The bean's dismiss listener is attached through UpdatePromptDialog's own method, before
        // DialogBean.show() sets the platform OnDismissListener.
        updatePromptDialog.onDismissListener(element.mDismissListener);
        element.dialog = updatePromptDialog;
    }

    private void buildFirstShowTaskDialog(DialogBean<T> element) {
        // Guide values come from the bean's public fields rather than its payload;
        // createFirstGuideDialog fills them.
        element.dialog = new FirstShowTaskDialog(element.getContext(),
                element.finish, element.coin, element.completeNum,
                element.leftTime, element.serialDays, element.mClickListener);

    }

    private void buildAuthorizationDialog(DialogBean<T> element) {
        element.dialog = new AuthorizationDialog.Builder(element.getContext())
                .build();
    }

    //弹窗
    private void buildAppPopDialog(DialogBean<T> element) {
        // The payload must be a QueryAppPopResponse and is handed to the dialog as is.
        element.dialog =
                new AppPopDialog(element.getContext(), ((QueryAppPopResponse) element.getData()));
    }


    private void buildInviteDialog(DialogBean<T> element) {
        PopEntity appPopResponse = (PopEntity) element.getData();
        InviteDialog inviteDialog = new InviteDialog(element.getContext());
        // A null PopEntity is tolerated: both the scheme and the dynamic JSON fall back to empty
        // strings.
        inviteDialog.showInviteDailog(appPopResponse == null ? "" : appPopResponse.appScheme,
                appPopResponse != null ? appPopResponse.dynamicJson : "");
        element.dialog = inviteDialog;
    }

    private void buildNewerPocketDialog(DialogBean<T> element) {
        NewerPocketDialog newerPocketDialog = new NewerPocketDialog(element.getContext(), 0);
        // The bean's mOnCancelListener is registered as the platform cancel listener, so it runs
        // on cancellation, separately from the dismiss handling in DialogBean.show().
        newerPocketDialog.setOnCancelListener(element.mOnCancelListener);
        element.dialog = newerPocketDialog;

    }

    private void buildTaskPopDialog(DialogBean<T> element) {
        TaskPopDialog taskPopDialog = new TaskPopDialog(element.getContext());
        // Unlike the invite builder, the PopEntity is passed on without a null check.
        PopEntity popEntity = (PopEntity) element.getData();
        taskPopDialog.showTaskPopDialog(popEntity);
        element.dialog = taskPopDialog;
    }

    private void buildTaskRewardDialog(DialogBean<T> element) {
        // The payload must be a non-empty list of RewardTaskResponse; only the first element's
        // rewardWindowStyle picks the layout, while the whole list goes to the dialog.
        final List<RewardTaskResponse> rewardTaskEntityList = (List<RewardTaskResponse>) element.getData();
        RewardTaskResponse rewardTaskResponse = rewardTaskEntityList.get(0);

        // 判断任务是否属于全屏奖励弹窗
        if (TextUtils.equals("2", rewardTaskResponse.rewardWindowStyle)) {
            // Style "2" selects the full-screen dialog; any other value, including null, selects
            // the standard one, and both receive the bean's taskRewardShowType.
            TaskRewardFullScreenDialog taskRewardFullScreenDialog = new TaskRewardFullScreenDialog(element.getContext());
            taskRewardFullScreenDialog.showDialog(element.getTaskRewardShowType(), rewardTaskEntityList);
            element.dialog = taskRewardFullScreenDialog;
        } else {
            TaskRewardDialog taskRewardDialog = new TaskRewardDialog(element.getContext());
            taskRewardDialog.showDialog(element.getTaskRewardShowType(), rewardTaskEntityList);
            element.dialog = taskRewardDialog;
        }

    }

    private void buildTaskSignDialog(DialogBean<T> element) {
        TaskSignDialog taskSignDialog = new TaskSignDialog(element.getContext());
        // Sign data is set with the fixed arguments 1 and false, then the bean's dismiss and
        // warn-switch listeners are handed to the dialog.
        taskSignDialog.setSignData(1, (DaySignResponse) element.getData(), false);
        taskSignDialog.showWithDismissListener(element.mDismissListener);
        taskSignDialog.setOnSignSwitch(element.mWarnSwitchListener);
        element.dialog = taskSignDialog;
    }

    private void buildUpdateProgressDialog(DialogBean<T> element) {

    }

    private void buildTaskRewardInterAdDialog(DialogBean<T> element) {
        // Same layout choice as buildTaskRewardDialog (first element's style "2" means full
        // screen), but with the fixed show type 7 instead of the bean's taskRewardShowType, plus
        // the VideoRewardVO and reward listener set by createRewardInterDialog.
        VideoRewardVO videoRewardVO = element.videoRewardVO;
        final List<RewardTaskResponse> rewardTaskEntityList = (List<RewardTaskResponse>) element.getData();
        RewardTaskResponse rewardTaskResponse = rewardTaskEntityList.get(0);
        // 判断任务是否属于全屏奖励弹窗
        if (TextUtils.equals("2", rewardTaskResponse.rewardWindowStyle)) {
            TaskRewardFullScreenDialog taskRewardFullScreenDialog = new TaskRewardFullScreenDialog(element.getContext());
            taskRewardFullScreenDialog.showDialog(7, rewardTaskEntityList, videoRewardVO);
            taskRewardFullScreenDialog.setOnRewardDiologListener(element.rewardDiologListener);
            element.dialog = taskRewardFullScreenDialog;
        } else {
            TaskRewardDialog taskRewardDialog = new TaskRewardDialog(element.getContext());
            taskRewardDialog.showDialog(7, rewardTaskEntityList, videoRewardVO);
            taskRewardDialog.setOnRewardDiologListener(element.rewardDiologListener);
            element.dialog = taskRewardDialog;
        }

    }
}
