/*
 * Shows a centered dialog that plays a Lottie animation, then fills a task list and chooses
 * between a share button and a watch-video button based on the "day_mine_share" task.
 * showReleaseDialog is the entry point: it stores dynamicId, calls show, and schedules setPageData
 * 600 ms later through a timer subscription handed to add. setPageData records that task's
 * recordId, which a tap on the video button later passes to TaskUtils.loadRewartVideo together
 * with lookVideoCallBack. A tap on the share button requests ShareContent for dynamicId and opens
 * a CommonShareDialog.
 */
package com.belraren.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.luck.picture.lib.tools.DoubleUtils;
import com.belraren.common.R;
import com.belraren.common.R2;
import com.belraren.common.adapter.ReleaseTaskAdapter;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.api.RxHelper;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.mob.share.CommonShareDialog;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.entity.ShareContent;
import com.belraren.net.http.response.entity.VideoRewardEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReleaseDynamicDialog extends BaseDialog {

    @BindView(R2.id.animView)
    LottieAnimationView animView;
    @BindView(R2.id.ivCloseDialog)
    ImageView ivCloseDialog;
    @BindView(R2.id.rvTasks)
    RecyclerView rvTasks;
    @BindView(R2.id.flShare)
    FrameLayout flShare;
    @BindView(R2.id.flLookVideo)
    FrameLayout flLookVideo;
    @BindView(R2.id.tvLookVideo)
    TextView tvLookVideo;
    /**
     * 查询分享内容用的 id
     */
    private String dynamicId;
    /**
     * recordId of the "day_mine_share" task. It stays null until setPageData finds that task and
     * keeps its old value if a later list lacks the task.
     */
    private String recordId;
    private ReleaseTaskAdapter taskAdapter;
    /**
     * Passed to loadRewartVideo on a video tap; it is null unless setLookVideoCallBack was called
     * before that tap.
     */
    private TaskUtils.LookVideoCallBack lookVideoCallBack;

    public void setLookVideoCallBack(TaskUtils.LookVideoCallBack lookVideoCallBack) {
        this.lookVideoCallBack = lookVideoCallBack;
    }

    public ReleaseDynamicDialog(@NonNull Context context) {
        super(context);
        init();
        setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
    }

    private void init() {
        setContentView(R.layout.dialog_release_dynamic);
        // Binding must follow setContentView so the views exist, and it must precede
        // initRecyclerView, which uses rvTasks right away.
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvTasks.setLayoutManager(layoutManager);
        taskAdapter = new ReleaseTaskAdapter();
        rvTasks.setAdapter(taskAdapter);
    }

    public void showReleaseDialog(List<TaskListResponse> list, String dynamicId) {
        if (taskAdapter == null) return;
        this.dynamicId = dynamicId;
        // The animation is loaded by asset file name, and it starts playing before the dialog is
        // shown.
        animView.setAnimation("icon_release_pop.json");
        animView.playAnimation();
        show();
        // The list is applied only after the 600 ms delay, so the adapter and both buttons keep
        // their layout state until then.
        delayedSetPageData(600,list);
    }
    private void delayedSetPageData(int interval, final List<TaskListResponse> list) {
        add(Observable.timer(interval, TimeUnit.MILLISECONDS)
                .compose(RxHelper.observableIO2Main(mContext))
                .subscribe(aLong -> setPageData(list), ReleaseDynamicDialog::onTimerError));
    }

    public void setPageData(List<TaskListResponse> list) {
        // The list must be non-null. The loop stops at the first "day_mine_share" entry; if there
        // is none, button visibility and recordId are left as they were.
        taskAdapter.replaceData(list);
        for (int i=0;i<list.size();i++){
            if (TextUtils.equals(list.get(i).taskId,"day_mine_share")){
                // The two checks split on completeNum. With 0, share is shown and video hidden;
                // with 2, video is shown and share hidden. A negative value hides both buttons.
                flShare.setVisibility(list.get(i).completeNum == 0 ? View.VISIBLE : View.GONE);
                flLookVideo.setVisibility(list.get(i).completeNum > 0 ? View.VISIBLE : View.GONE);
                // An empty reward string keeps whatever text tvLookVideo already has.
                if (!TextUtils.isEmpty(formatVideoReward(list.get(i).videoReward))){
                    tvLookVideo.setText(formatVideoReward(list.get(i).videoReward));
                }
                recordId = list.get(i).recordId;
                break;
            }
        }
    }


    @OnClick({R2.id.ivCloseDialog, R2.id.flShare, R2.id.flLookVideo})
    public void onViewClicked(View view) {
        // The @OnClick annotation lists R2 ids, but the branches below compare against R.id
        // values.
        if (view.getId() == R.id.ivCloseDialog) {
            dismiss();
        } else if (view.getId() == R.id.flShare) {
            // 跳转分享
            if (!DoubleUtils.isFastDoubleClick(1200)){
                queryShareContent(dynamicId);
                PMReportEventUtils.reportButtonClick(mContext,"","dynamicShare");
            }

        } else if (view.getId() == R.id.flLookVideo){
            if (!DoubleUtils.isFastDoubleClick(1200)){
                // The dialog is dismissed right after starting the video flow, which gets the task
                // id, recordId, the callback and false.
                TaskUtils.loadRewartVideo(mContext,"day_mine_share",recordId,lookVideoCallBack,false);
                dismiss();
            }
        }
    }



    /**
     * The request sends fixed values "1", uuid, "1" and "" as arguments. A share dialog opens only
     * when the response carries non-null data.
     */
    public void queryShareContent(String uuid) {
        ApiUtils.queryShareContent(mContext, "1", uuid, "1", "", new DefaultObserver<BaseResponse<ShareContent>>() {
            @Override
            public void onSuccess(BaseResponse<ShareContent> response) {
                if (response.getData() != null) {
                    showShareDialog(response.getData());
                }
            }
        });
    }

    private void showShareDialog(ShareContent shareContent){
        // A new CommonShareDialog is created on every successful query, and this dialog stays open
        // beneath it.
        CommonShareDialog shareDialog = new CommonShareDialog(mContext,true,true);
        shareDialog.show(shareContent);
    }

    private static void onTimerError(Throwable throwable) throws Exception {

    }


    /**
     * Coin takes precedence over rmb, and rmb is read as hundredths. For example, rmb 250 gives
     * 2.5, which StringUtil.formatDouble then formats. Zero or negative amounts in both fields
     * give "".
     */
    private String formatVideoReward(VideoRewardEntity videoReward){
        if (videoReward ==null)return "";
        if (videoReward.coin >0){
            return String.format("看视频再领%s金币",videoReward.coin);
        }else if(videoReward.rmb>0){
            return String.format("看视频再领%s元",StringUtil.formatDouble(videoReward.rmb/100D));
        }
        return "";
    }

}
