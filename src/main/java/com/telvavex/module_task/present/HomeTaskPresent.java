/*
 * Presenter for the task home screen. It turns taps on the task list into task actions, and it
 * fetches sign-in status, task groups, video rewards, float tasks, active tasks and new-user tasks
 * through ApiUtils, passing each result to the view. The task groups are drawn from a local
 * database copy first, then replaced by the network list, which is written back to the cache.
 * initTaskRecyclerView must run before any task list is bound, because binding uses the adapter
 * and empty-view arrays it stores. taskListNetCount and daySignResponse are shared between
 * callbacks, so a late cache read cannot overwrite fresh data and the guide dialog keeps the first
 * sign status.
 */
package com.telvavex.module_task.present;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_task.R;
import com.telvavex.module_task.adapter.TaskShrinkRvAdapter;
import com.telvavex.module_task.contract.HomeTaskContract;
import com.telvavex.module_task.ui.fragment.HomeTaskFragment;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.base.BaseApplication;
import com.belraren.common.base.BaseDialog;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.TaskSignDialog;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.MainEvent;
import com.belraren.common.event.ReleaseRewardEvent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.mob.share.ShareManage;
import com.belraren.common.utils.InviteCodeUtil;
import com.belraren.common.utils.LocalRewardTaskEmitter;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.utils.permission.PermissionUtils;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.db.AppDataBase;
import com.belraren.net.http.db.entity.TaskListEntity;
import com.belraren.net.http.response.DaySignResponse;
import com.belraren.net.http.response.DynamicReleaseResponse;
import com.belraren.net.http.response.FloatTaskResponseV2;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.belraren.net.http.response.TaskListResponseNew;
import com.belraren.net.http.response.TotalInviteNewResponse;
import com.belraren.net.http.response.VideoInventoryResponse;
import com.belraren.net.http.response.entity.LongVideoReward;
import com.belraren.net.http.response.entity.ShareContent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class HomeTaskPresent extends BaseMvpPresent<HomeTaskContract.IHomeTaskView> implements HomeTaskContract.IHomeTaskPresent {

    /**
     * One adapter per task group, matched by index to the groups in the task list response;
     * bindTaskLists loops over this array's length and reads data.get(i), so every response must
     * hold at least this many groups.
     */
    private TaskShrinkRvAdapter[] taskAdapters;
    /**
     * Parallel to taskAdapters: emptyViews[i] belongs to group i.
     */
    private TextView[] emptyViews;
    /**
     * Set by the sign dialog's warn switch; read and reset to false in that dialog's dismiss
     * callback.
     */
    private boolean needQuerySignWarnReward = false;
    /**
     * Holds the first sign response passed to showGuideDialog; later calls use this stored value
     * instead of their argument.
     */
    private BaseResponse<DaySignResponse> daySignResponse;
    private RxFragment fragment;
    /**
     * Number of network task lists bound so far. queryTaskList records it before its database read
     * and drops the cached result if the count has changed in the meantime.
     */
    private int taskListNetCount = 0;

    public HomeTaskPresent(HomeTaskContract.IHomeTaskView mvpView,RxFragment fragment) {
        super(mvpView);
        this.fragment = fragment;
    }

    /**
     * Stores the group arrays for later binds and installs one click listener. That listener
     * branches on item view type: 1 for ordinary tasks, 2 for the invite row and 3 for reward
     * rows. bindTaskLists sets types 2, 3 and 4 from the task id or taskType.
     */
    @Override
    public void initTaskRecyclerView(RecyclerView rvTask,
                                     TaskShrinkRvAdapter taskRvAdapter, TaskShrinkRvAdapter[] adapters, TextView[] emptyViews) {
        this.taskAdapters = adapters;
        this.emptyViews = emptyViews;
        rvTask.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        rvTask.setAdapter(taskRvAdapter);
        // The list does not take part in nested scrolling, so a scrolling parent handles the
        // gesture.
        rvTask.setNestedScrollingEnabled(false);
        taskRvAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            if (taskRvAdapter.getItemViewType(position1) == 1) {
                if (view.getId() == R.id.btnTask) {
                    // A second tap within 1500 ms of the previous one is ignored, so one double
                    // tap cannot start a task twice.
                    if (DoubleUtils.isFastDoubleClick(1500)) {
                        return;
                    }
                    //针对宝箱任务特殊处理
                    TaskListResponse taskListResponse = taskRvAdapter.getItem(position1);
                    // The treasure chest is decided by the label shown on the button, not by
                    // taskStatus. The return keeps it out of the generic branches below.
                    if (TextUtils.equals(taskListResponse.taskId, "day_treasure_chest")) {
                        TextView tvBtnTask = (TextView) view.findViewById(R.id.tvBtnTask);
                        if (TextUtils.equals(tvBtnTask.getText(), "可开启")) {
                            PMReportEventUtils.reportButtonClick(fragment.getContext(),"day_treasure_chest","list");
                            EventBus.getDefault().post(new MainEvent("openTreasure"));
                        } else {
                            ToastUtils.showShort("等待倒计时结束再领金币吧！");
                        }
                        return;
                    }
                    // The checks run in this order: a claimable status 3 task labelled "领金币" is
                    // rewarded locally, day_sign opens the sign dialog, and a status 2 day_dynamic
                    // is finished directly. Anything else goes to TaskUtils.handleTaskInfo.
                    if (taskListResponse.taskStatus == 3 && TextUtils.equals(taskListResponse.buttonName, "领金币")) {
                        //调用任务
                        LocalRewardTaskEmitter.emit(taskListResponse, fragment.getContext());
                    } else if (TextUtils.equals(taskListResponse.taskId, "day_sign")) {
                        // Passing true sends the fetched status into showSignDialog instead of the
                        // view's querySignStatus.
                        queryDaySignStatus(true);
                    } else if (TextUtils.equals(taskListResponse.taskId, "day_dynamic") && taskListResponse.taskStatus == 2) {
                        TaskUtils.TaskFinish(fragment.getContext(), taskListResponse.taskId, taskListResponse.recordId);
                    } else {
                        TaskUtils.handleTaskInfo(fragment.getContext(), taskRvAdapter.getItem(position1), false);
                    }
                } else if (view.getId() == R.id.tvTaskDesc) {
                    TaskListResponse taskListResponse = taskRvAdapter.getItem(position1);
                    // Only a status 3 day_dynamic reacts to a tap on its description. The picture
                    // flow's result is posted as a ReleaseRewardEvent carrying the dynamic id, the
                    // special reward and the task reward.
                    if (TextUtils.equals(taskListResponse.taskId, "day_dynamic") && taskListResponse.taskStatus == 3) {
                        ApiUtils.takePicturePop(fragment.getContext(), new DefaultObserver<BaseResponse<DynamicReleaseResponse>>() {
                            @Override
                            public void onSuccess(BaseResponse<DynamicReleaseResponse> dynamicReleaseResponseBaseResponse) {
                                EventBus.getDefault().post(new ReleaseRewardEvent(false,
                                        dynamicReleaseResponseBaseResponse.getData().dynamicId,
                                        dynamicReleaseResponseBaseResponse.getData().specialReward,
                                        dynamicReleaseResponseBaseResponse.getData().taskReward));
                            }
                        });
                    }

                }
            } else if (taskRvAdapter.getItemViewType(position1) == 2) {
                // On the invite row, the code view copies the invite code; every other child view
                // falls through to sharing.
                if (view.getId() == R.id.stvInviteCode) {
                    InviteCodeUtil.copyInviteCodeText(fragment.getActivity());

                } else {

                    // The share content is fetched before the platform is chosen. The platform
                    // comes from the id of the tapped icon when the response arrives.
                    ApiUtils.queryShareContent(fragment.getContext(), "200", "yaoxin", "1", "", new DefaultObserver<BaseResponse<ShareContent>>() {
                        @Override
                        public void onSuccess(BaseResponse<ShareContent> shareContentBaseResponse) {
                            if (view == null) return;
                            String platform = "";
                            if (view.getId() == R.id.ivShareWx) {
                                platform = "Wechat";
                            } else if (view.getId() == R.id.ivSharePyq) {
                                platform = "WechatMoments";
                            } else if (view.getId() == R.id.ivShareQQ) {
                                platform = "QQ";
                            }
                            // The share stops if the view is gone or the response carries no data.
                            if (null == mvpView) return;
                            if (null == shareContentBaseResponse.getData()) return;
                            ShareManage.shareInvite(fragment.getActivity(), shareContentBaseResponse.getData(), platform);

                        }
                    });
                }
            } else if (taskRvAdapter.getItemViewType(position1) == 3) {
                TaskListResponse taskListResponse = taskRvAdapter.getItem(position1);
                // Reward rows have no double-tap guard and no child-id check, so any child click
                // acts. Status 2 claims directly, status 3 emits the local reward, and other
                // statuses go to the generic handler.
                if (taskListResponse.taskStatus == 2) {//直接领奖
                    TaskUtils.TaskFinish(fragment.getContext(), taskListResponse.taskId, taskListResponse.recordId);
                } else if (taskListResponse.taskStatus == 3) {
                    LocalRewardTaskEmitter.emit(taskListResponse, fragment.getContext());// 调用任务
                } else {
                    TaskUtils.handleTaskInfo(fragment.getContext(), taskListResponse, false);
                }
            }
        });
    }

    /**
     * Runs only for users who are not logged in. It needs at least two items and looks for
     * one_new_user at index 0 or 1, taking the other of the two as its partner. While one_new_user
     * is unfinished (status not 3), the view gets the partner's coin reward, or -1 once the
     * partner is finished. Example: [one_new_youke status 1 coin 50, one_new_user status 1] gives
     * showNewerView(50). If neither of the first two items is one_new_user, nothing is shown.
     */
    public void queryNewrTask() {
        if (!UserInfoUtil.isLogin()) {
            ApiUtils.queryMoreTask(BaseApplication.getContext(), "one_new_user,one_new_youke", new DefaultObserver<BaseResponse<List<TaskListResponse>>>() {
                @Override
                public void onSuccess(BaseResponse<List<TaskListResponse>> listBaseResponse) {
                    if (listBaseResponse.getData() == null || listBaseResponse.getData().size() <= 1)
                        return;
                    TaskListResponse taskListResponse1 = null;
                    TaskListResponse taskListResponse2 = null;
                    if (TextUtils.equals(listBaseResponse.getData().get(0).taskId, "one_new_user")) {
                        taskListResponse1 = listBaseResponse.getData().get(0);
                        taskListResponse2 = listBaseResponse.getData().get(1);
                    } else if (TextUtils.equals(listBaseResponse.getData().get(1).taskId, "one_new_user")) {
                        taskListResponse1 = listBaseResponse.getData().get(1);
                        taskListResponse2 = listBaseResponse.getData().get(0);
                    }
                    if (taskListResponse1 != null && taskListResponse2 != null) {
                        if (taskListResponse1.taskStatus != 3) {
                            if (mvpView != null) {
                                mvpView.showNewerView(taskListResponse2.taskStatus == 3 ? -1 : taskListResponse2.taskReward.coin);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void queryTaskActiveList() {
        // Passes the active task list to the view unchanged; a failure is only handled by the
        // default observer.
        ApiUtils.queryTaskActiveList(fragment.getContext(),new DefaultObserver<BaseResponse<List<TaskActiveListResponse>>>(){
            @Override
            public void onSuccess(BaseResponse<List<TaskActiveListResponse>> listBaseResponse) {
                if (mvpView == null) return;
                mvpView.setTaskActiveList(listBaseResponse.getData());
            }

            @Override
            public void onFail(BaseResponse<List<TaskActiveListResponse>> listBaseResponse) {
                super.onFail(listBaseResponse);
            }
        });
    }

    @Override
    public void queryDaySignStatus() {
        queryDaySignStatus(false);
    }

    /**
     * On success the top-left state is always updated. After that the data goes either to the
     * view's querySignStatus or, when openDialog is true, into the sign dialog. On failure only
     * the non-dialog path is told, with null.
     */
    @Override
    public void queryDaySignStatus(boolean openDialog) {
        ApiUtils.daySignStatus(fragment.getContext(), new DefaultObserver<BaseResponse<DaySignResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DaySignResponse> daySignResponseBaseResponse) {
                if (mvpView == null) return;
                mvpView.setLeftTopState(daySignResponseBaseResponse.getData());
                if (!openDialog) {
                    mvpView.querySignStatus(daySignResponseBaseResponse.getData());
                } else {
                    showSignDialog(daySignResponseBaseResponse.getData(), false);
                }
                // The rate is stored as a whole percentage and the cast truncates: 1.5 is stored
                // as 150, 0.333 as 33.
                SPUtils.getInstance().put("sp_sign_dialog_redouble_rate", (int) (daySignResponseBaseResponse.getData().redoubleRate * 100));
                // Called after every successful status query; the guide itself is shown at most
                // once, because showGuideDialog checks the taskGuide flag first.
                showGuideDialog(daySignResponseBaseResponse);
            }

            @Override
            public void onFail(BaseResponse<DaySignResponse> daySignResponseBaseResponse) {
                super.onFail(daySignResponseBaseResponse);
                if (!openDialog) {
                    mvpView.querySignStatus(null);
                }
            }
        });
    }

    /**
     * After signing, the dialog is opened with refresh true, so closing it fetches the new sign
     * status.
     */
    @Override
    public void daySign() {
        ApiUtils.daySign(fragment.getContext(), new DefaultObserver<BaseResponse<DaySignResponse>>() {
            @Override
            public void onSuccess(BaseResponse<DaySignResponse> daySignResponseBaseResponse) {
                showSignDialog(daySignResponseBaseResponse.getData(), true);
            }
        });
    }

    @Override
    public void getVideoInventory() {
        ApiUtils.getVideoInventory(fragment.getContext(), new DefaultObserver<BaseResponse<VideoInventoryResponse>>() {
            @Override
            public void onSuccess(BaseResponse<VideoInventoryResponse> videoInventoryResponseBaseResponse) {
                if (videoInventoryResponseBaseResponse.getData() == null) {
                    mvpView.addBigReward(null, 0, "");
                    return;
                }
                List<LongVideoReward> mLongVideoReward = new ArrayList<>();
                List<VideoInventoryResponse.VideoInventorysBean> temp = videoInventoryResponseBaseResponse.getData().videoInventorys;
                // The inventories are split into pages of three, and the last page takes the
                // remainder. Example: 7 items give ceil(7/3) = 3 pages, covering [0,3), [3,6) and
                // [6,7). An empty list gives no pages, and an empty page list is passed on.
                int videoRequestCount = (int) Math.ceil(videoInventoryResponseBaseResponse.getData().videoInventorys.size() / 3.0);
                for (int i = 0; i < videoRequestCount; i++) {
                    LongVideoReward longVideoReward = new LongVideoReward();
                    if (i == videoRequestCount - 1)
                        longVideoReward.setList(temp.subList(i * 3, temp.size()));
                    else
                        longVideoReward.setList(temp.subList(i * 3, (i + 1) * 3));
                    mLongVideoReward.add(longVideoReward);
                }
                if (mvpView != null)
                    mvpView.addBigReward(mLongVideoReward, videoInventoryResponseBaseResponse.getData().limitSeconds, videoInventoryResponseBaseResponse.getData().nextTime);


            }

            @Override
            public void onFail(BaseResponse<VideoInventoryResponse> videoInventoryResponseBaseResponse) {
                mvpView.addBigReward(null, 0, "");
            }
        });
    }

    @Override
    public void queryTaskListNew() {
        // The cached list is drawn first so the page is not blank while the request runs. A cached
        // read that finishes after the network list has arrived is skipped.
        queryTaskList(("task"));
        // The cached list is requested first and the network list afterwards; both end in
        // bindTaskLists.
        ApiUtils.queryTaskListNew(fragment, new DefaultObserver<BaseResponse<List<TaskListResponseNew>>>(mvpView, mvpView.showNetErrorView()) {
            @Override
            public void onSuccess(BaseResponse<List<TaskListResponseNew>> listBaseResponse) {
                // If initTaskRecyclerView has not run yet, the result is dropped, and because
                // insertTask is called from bindTaskLists, it is not cached either.
                if (taskAdapters == null) return;
                if (mvpView == null) return;
                // The count rises before binding, so a cache read started earlier sees the change
                // and skips its bind.
                taskListNetCount++;
                bindTaskLists(listBaseResponse.getData());
                // Invite rewards are checked only for network results, never for the cached list.
                checkInviteRewards(listBaseResponse);
                mvpView.freshFinish(true);
            }

            @Override
            public void onFail(BaseResponse<List<TaskListResponseNew>> listBaseResponse) {
                super.onFail(listBaseResponse);
                mvpView.freshFinish(false);
            }
        });
    }

    /**
     * 检查邀请信息，达到邀请人数时发放奖励
     */
    private void checkInviteRewards(BaseResponse<List<TaskListResponseNew>> listBaseResponse){
        // Every task of every group is walked. Each task whose specialTaskInfo shows hasNum at or
        // above nextNum starts its own total-invite request. Both counts must be non-null, because
        // the comparison unboxes them. Example: nextNum 5 and hasNum 5 trigger a request; nextNum
        // 6 and hasNum 5 do not. The reward is emitted only when the response sets
        // totalYaoxinFlag.
        for (int i=0;i<listBaseResponse.getData().size();i++) {
            for (int j = 0; j < listBaseResponse.getData().get(i).taskInfoList.size(); j++) {
                if (listBaseResponse.getData().get(i).taskInfoList.get(j).specialTaskInfo != null) {
                    TaskListResponse item = listBaseResponse.getData().get(i).taskInfoList.get(j);
                    Integer nextNum = item.specialTaskInfo.nextNum;
                    Integer hasNum = item.specialTaskInfo.hasNum;
                    if (nextNum<=hasNum) {
                        ApiUtils.queryTotalInviteNew(fragment.getContext(), new DefaultObserver<BaseResponse<TotalInviteNewResponse>>() {
                            @Override
                            public void onSuccess(BaseResponse<TotalInviteNewResponse> totalInviteNewResponseBaseResponse) {
                                boolean totalYaoxinFlag = totalInviteNewResponseBaseResponse.getData().totalYaoxinFlag;
                                if (totalYaoxinFlag) {
                                    LocalRewardTaskEmitter.emit(fragment.getContext(),totalInviteNewResponseBaseResponse.getData());// 调用任务
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 缓存任务列表并绑定到各分组适配器
     */
    private void bindTaskLists(List<TaskListResponseNew> data) {
        // Every bind writes the list to the cache, including a bind that came from the cache
        // itself.
        insertTask(data);
        for (int i = 0; i < taskAdapters.length; i++) {
            //清除数据
            taskAdapters[i].clearData();
            if (countUnfinishedTasks(data.get(i).taskInfoList) == 0) {
                emptyViews[i].setVisibility(View.GONE);
                // Group 1 also tells the view to remove its blank view when it has nothing
                // unfinished.
                if (i == 1) mvpView.removeBlankView();
            } else {
                for (int j = 0; j < data.get(i).taskInfoList.size(); j++) {
                    // The item types are set in order, and a later match overrides an earlier one.
                    // day_total_be_praise or taskType 4 gives type 3, day_invite_new gives 2 and
                    // day_advertise gives 4. Example: day_invite_new with taskType 4 ends as type
                    // 2.
                    String taskId = data.get(i).taskInfoList.get(j).taskId;
                    if (TextUtils.equals(taskId, "day_total_be_praise"))
                        data.get(i).taskInfoList.get(j).setType(3);
                    if (data.get(i).taskInfoList.get(j).taskType == 4)
                        data.get(i).taskInfoList.get(j).setType(3);
                    if (TextUtils.equals(taskId, "day_invite_new")) {
                        data.get(i).taskInfoList.get(j).setType(2);
                    }
                    if (TextUtils.equals(taskId, "day_advertise")) {
                        data.get(i).taskInfoList.get(j).setType(4);
                    }
                }
                // The group index is passed along with the list so the adapter knows which group
                // it shows.
                taskAdapters[i].setOriData(i, data.get(i).taskInfoList);
            }
        }
    }

    @Override
    public void queryTaskList(String taskId) {
        // The database lookup uses the same "task" key that insertTask writes under.
        AppDataBase appDataBase = AppDataBase.getInstance(fragment.getActivity());
        // Snapshot of the network count, compared again when the cached list reaches the main
        // thread.
        final int netCount = taskListNetCount;
        Observable.create((ObservableEmitter<TaskListEntity> t) -> {
            TaskListEntity messageListEntities = appDataBase.getTaskListDao().queryTaskListById(taskId);
            // A missing row ends the stream with an error, which the empty error handler swallows,
            // so nothing is bound and nothing is reported.
            if (messageListEntities == null) {
                t.onError(new Throwable("data empty"));
            } else {
                t.onNext(messageListEntities);
            }
            t.onComplete();


        })
                .map(new Function<TaskListEntity, List<TaskListResponseNew>>() {
                    @Override
                    public List<TaskListResponseNew> apply(TaskListEntity taskListEntity) throws Exception {
                        return taskListEntity.taskList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((List<TaskListResponseNew> taskListEntities) -> {
                            // A network list bound after this read started wins over the older
                            // cached list.
                            if (netCount != taskListNetCount) return;
                            bindTaskLists(taskListEntities);
                        }
                        , (Throwable throwable) -> {
                        });
    }

    /**
     * Always replaces the single cached row under the key "task"; success and failure are both
     * ignored.
     */
    @Override
    public void insertTask(List<TaskListResponseNew> responseNew) {
        TaskListEntity taskListEntity = new TaskListEntity();
        taskListEntity.taskId = "task";
        taskListEntity.taskList = responseNew;

        AppDataBase appDataBase = AppDataBase.getInstance(fragment.getActivity());
        // The insert runs on an io thread, off the main thread.
        Observable.create((ObservableEmitter<Integer> t) -> {
            appDataBase.getTaskListDao().insert(taskListEntity);
            t.onNext(1);
            t.onComplete();
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe((Integer code) -> {

                }, (Throwable throwable) -> {
                });
    }

    /**
     * Counts tasks whose status is not 3, capped at 4: 6 unfinished tasks return 4. The only
     * caller in this class tests the result for zero.
     */
    private int countUnfinishedTasks(List<TaskListResponse> taskListResponses) {
        int count = 0;
        for (int i = 0; i < taskListResponses.size(); i++) {
            if (taskListResponses.get(i).taskStatus != 3) {
                count++;
            }
        }
        if (count > 4) count = 4;
        return count;
    }

    public boolean isNeedQuerySignWarnReward() {
        return needQuerySignWarnReward;
    }

    public void setNeedQuerySignWarnReward(boolean needQuerySignWarnReward) {
        this.needQuerySignWarnReward = needQuerySignWarnReward;
    }

    /**
     * The sign dialog is queued through DialogManager rather than shown at once. The
     * TaskRewardEvent is posted right after queueing, not when the dialog closes.
     */
    @Override
    public void showSignDialog(DaySignResponse daySignResponse, boolean isNeedRefresh) {
        DialogManager.getInstance().pushToQueue(DialogUtils.createSigndDialog(fragment.getActivity(), 13, daySignResponse, 1, new BaseDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the dialog always refreshes the balance, re-queries the sign status only
                // when isNeedRefresh is true, and finishes one_sign_warn once if the warn switch
                // was turned on.
                mvpView.queryBalanceAfterClose();
                if (isNeedRefresh) {
                    queryDaySignStatus();
                }
                if (HomeTaskPresent.this.isNeedQuerySignWarnReward()) {
                    TaskUtils.TaskFinish(fragment.getActivity(), "one_sign_warn", "");
                    // The flag is cleared so a later dismiss does not finish one_sign_warn again.
                    HomeTaskPresent.this.setNeedQuerySignWarnReward(false);
                }
            }
        }, new TaskSignDialog.OnSignWarnSwitchListener() {
            @Override
            public void onSwitch(boolean isNeedRefresh) {
                // The parameter here carries the warn switch state, not the outer refresh flag it
                // shadows.
                setNeedQuerySignWarnReward(isNeedRefresh);
            }
        }));
        EventBus.getDefault().post(new TaskRewardEvent(daySignResponse.taskReward));
    }



    @Override
    public void queryFloatTask(String taskId) {
        ApiUtils.queryFloatTaskV2(fragment, taskId, new DefaultObserver<BaseResponse<FloatTaskResponseV2>>() {
            @Override
            public void onSuccess(BaseResponse<FloatTaskResponseV2> floatTaskResponseBaseResponse) {
                // The float task data is handed to the view unchanged.
                mvpView.setFloatTaskV2(floatTaskResponseBaseResponse.getData());
            }
        });
    }

    @Override
    public void showGuideDialog(BaseResponse<DaySignResponse> responseBaseResponse) {
        // Only the first response is kept. Later calls replace their argument with it, so the
        // guide always uses the first sign status.
        if (daySignResponse == null) {
            daySignResponse = responseBaseResponse;
        } else {
            responseBaseResponse = daySignResponse;
        }
        if (responseBaseResponse == null) return;
        // The guide highlights signing only when today is unsigned and no countdown is left:
        // signStatus false with leftSecond 0 gives true, while leftSecond 30 gives false.
        boolean isShowGuide = !responseBaseResponse.getData().signStatus && responseBaseResponse.getData().leftSecond == 0;
        int coin = responseBaseResponse.getData().coin;
        int completeNum = responseBaseResponse.getData().completeNum;
        int leftSecond = responseBaseResponse.getData().leftSecond;
        int serialDays = responseBaseResponse.getData().serialDays;


        // The guide flag lives in the CommonConfig preferences. Until it is set, the guide is
        // attempted after a one-second delay.
        if (!SPUtils.getInstance("CommonConfig").getBoolean("taskGuide")) {

            // The delayed work is registered through add, so onPause can cancel it. The real work
            // sits in the completion callback, which runs after the single delayed item.
            add(Observable.just("")
                    .delay(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {

                    }, throwable -> {

                    }, () -> {
                        // mvpView must be a HomeTaskFragment for this cast. If the page is not
                        // visible, the flag stays false and a later sign status query tries again.
                        if (mvpView != null && ((HomeTaskFragment) mvpView).isVisibleToUser()) {
                            checkReadPhoneStatePermission();
                            mvpView.showGuide(isShowGuide, coin, completeNum, leftSecond, serialDays);
                            SPUtils.getInstance("CommonConfig").put("taskGuide", true);
                        }
                    }));
        } else {
            checkReadPhoneStatePermission();
        }
    }


    /**
     * Nothing happens unless UserInfoUtil.isTodayFirstStart() is true or when the plan is "9A".
     * With the permission already granted, the ad SDK is allowed to read the device id; otherwise
     * an authorization dialog is queued.
     */
    private void checkReadPhoneStatePermission() {
        if (!UserInfoUtil.isTodayFirstStart()) return;
        if (TextUtils.equals(TaskUtils.get9PLan(), "9A")) {
            // 9A 方案不弹窗
            return;
        }
        if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            // 已经申请过权限，直接同意
            BBAdSdk.setPermissionReadDeviceID(true);
        } else {
            DialogManager.getInstance().pushToQueue(DialogUtils.createAuthDialog(fragment.getActivity(), 3, ""));
        }
    }

    /**
     * Disposes the subscriptions registered through add. In this class that is only the delayed
     * guide step; the network observers are not registered there.
     */
    public void onPause() {
        dispose();
    }
}
