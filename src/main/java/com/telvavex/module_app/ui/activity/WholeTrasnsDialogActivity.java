/*
 * Shows reward or red-packet dialogs over an activity whose content layout holds nothing of its
 * own, and closes itself once the dialog goes away. onCreate reads the intent extras and takes one
 * of two paths: it queues a NewerPocketDialog, or it pushes a reward dialog to DialogManager after
 * a short timer. Both paths, and an empty task list, end in finishWithRefresh, which posts a
 * FreshEvent before finishing. The timer subscription is kept in mCompositeDisposable, which is
 * created only on the reward path and disposed in onDestroy.
 */
package com.telvavex.module_app.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

import com.telvavex.module_app.R;
import com.belraren.common.api.RxHelper;
import com.belraren.common.dialog.NewerPocketDialog;
import com.belraren.common.dialog.manager.DialogCancelListener;
import com.belraren.common.dialog.manager.DialogManager;
import com.belraren.common.dialog.manager.DialogUtils;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.DialogQueueUtils;
import com.belraren.net.http.response.RewardTaskResponse;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于展示奖励弹窗的Activity
 */
public class WholeTrasnsDialogActivity extends RxAppCompatActivity implements DialogInterface.OnDismissListener {

    /**
     * Reward entries come from the "object" parcelable list extra. The field is null when the
     * extra is absent, and onCreate treats that like an empty list.
     */
    private List<RewardTaskResponse> rewardTasks;

    protected CompositeDisposable mCompositeDisposable;
    /**
     * Dialog type passed to createRewardDialog. It defaults to 5 when the extra is missing, and 6
     * replaces it whenever pocket is true.
     */
    private int showType;
    private boolean pocket;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_app_activity_null);
        ActivityManagerUtil.getAppManager().addActivity(this);
        // All extras are read into fields before either branch, because showRewardDialog later
        // reads rewardTasks, pocket and showType from those fields.
        rewardTasks = getIntent().getParcelableArrayListExtra("object");
        pocket = getIntent().getBooleanExtra("pocket", false);
        boolean showNewDialog = getIntent().getBooleanExtra("showNewDialog", false);
        showType = getIntent().getIntExtra("showType", 5);
        if (showNewDialog) {//显示红包
            NewerPocketDialog newerPocketDialog = new NewerPocketDialog(this, 0);
            newerPocketDialog.onDismissListener(this::onPocketDismissed);
            DialogQueueUtils.getInstance().addDialog(newerPocketDialog);
            DialogQueueUtils.getInstance().show();
        } else {
            //如果弹窗内容为空就关闭当前页面
            if (rewardTasks == null || rewardTasks.size() == 0) {
                // With nothing to show, the refresh event is still posted before finishing. The
                // return leaves the disposable container null.
                finishWithRefresh();
                return;
            }
            // The container is created only here, so add() does nothing on the red-packet path,
            // and the null check in onDestroy covers that case.
            mCompositeDisposable = new CompositeDisposable();
            showRewardDialog();
        }
    }

    private void onPocketDismissed() {
        finishWithRefresh();
    }


    private void showRewardDialog() {
        // The dialog is queued after 300 ms, or after 1000 ms when pocket is set; the timer's
        // single emission triggers the push.
        long delay = 300;
        if (pocket) {
            delay = 1000;
        }
        add(Observable.timer(delay, TimeUnit.MILLISECONDS).compose(RxHelper.observableIO2Main(this)).
                subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The type argument is 6 when pocket is true, else showType; for example,
                        // pocket false with no extra gives 5. Cancelling or dismissing the dialog
                        // calls finishWithRefresh, so the activity closes together with its
                        // dialog.
                        DialogManager.getInstance().pushToQueue(DialogUtils.createRewardDialog(WholeTrasnsDialogActivity.this, 1, rewardTasks, pocket ? 6 : showType, new DialogCancelListener() {
                            @Override
                            public void disOrCancel() {
                                finishWithRefresh();
                            }
                        }));
                        if (pocket) {
                            // This DialogManager comes from common.utils and is a different class
                            // from the one the dialog was pushed to.
                            com.belraren.common.utils.DialogManager.getInstance().setLoginRewardWithOutMain(false);
                        }
                    }
                }));
    }

    /**
     * A dialog that has this activity as its dismiss listener closes the activity the same way as
     * the other paths.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        finishWithRefresh();
    }


    /**
     * Shared exit path. It posts FreshEvent(8) on the default EventBus, then finishes with no
     * enter animation and the platform fade-out as the exit animation.
     */
    private void finishWithRefresh() {
        FreshEvent refrshEvent = new FreshEvent(8);
        EventBus.getDefault().post(refrshEvent);
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    /**
     * The disposable is dropped when the container does not exist yet or has already been cleared
     * in onDestroy.
     */
    public void add(Disposable d) {
        if (mCompositeDisposable != null)
            mCompositeDisposable.add(d);
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending timer, so no dialog is pushed after the activity is destroyed.
        if (mCompositeDisposable != null) mCompositeDisposable.dispose();
        mCompositeDisposable = null;
        ActivityManagerUtil.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below for Umeng page statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
