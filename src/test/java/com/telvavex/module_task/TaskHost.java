package com.telvavex.module_task;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belraren.common.api.DefaultObserver;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.TaskListResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import host.AppHost;

/** Helpers for the task-area tests: the task tab, shown dialogs and their texts. */
public final class TaskHost {

    private TaskHost() {
    }

    /** First launch to Main, then a tap on the bottom bar's task tab. */
    public static Activity toTaskTab() {
        Activity main = AppHost.toMain();
        View tab = main.findViewById(main.getResources().getIdentifier("rl_task", "id", main.getPackageName()));
        tab.performClick();
        AppHost.idleFor(1500);
        return main;
    }

    /**
     * As Android does, each activity opened from now on reads a parceled copy of its start intent: Robolectric
     * hands over the caller's own Intent, whose lists the caller may change afterwards (the sign-in dialog
     * consumes the reward list it shares with the reward screen's intent).
     */
    public static void parcelIntents() {
        AppHost.app().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                Parcel parcel = Parcel.obtain();
                activity.getIntent().writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                Intent copy = Intent.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                copy.setExtrasClassLoader(activity.getClassLoader());
                activity.setIntent(copy);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Dialogs now showing, latest last. */
    public static List<Dialog> shownDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.add(d);
            }
        }
        return out;
    }

    /** Texts of every showing dialog and of the current activity. */
    public static List<String> screenTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog d : shownDialogs()) {
            out.addAll(AppHost.texts(d.getWindow().getDecorView()));
        }
        if (AppHost.current() != null) {
            out.addAll(AppHost.texts(AppHost.current().getWindow().getDecorView()));
        }
        return out;
    }

    public static View byId(View root, String name) {
        return root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
    }

    /** Dismisses every showing dialog (the startup authorisation and new-user popups) until none is left. */
    public static void closeDialogs() {
        for (int i = 0; i < 10 && !shownDialogs().isEmpty(); i++) {
            for (Dialog d : shownDialogs()) {
                d.dismiss();
            }
            AppHost.idleFor(300);
        }
    }

    /** Asks the server through the app's own ApiUtils call and returns the response data. */
    @SuppressWarnings("unchecked")
    public static <T> T server(Consumer<DefaultObserver<BaseResponse<T>>> call) {
        Object[] box = new Object[2];
        call.accept(new DefaultObserver<BaseResponse<T>>() {
            @Override
            public void onSuccess(BaseResponse<T> response) {
                box[0] = response.getData();
                box[1] = Boolean.TRUE;
            }

            @Override
            public void onFail(BaseResponse<T> response) {
                box[1] = Boolean.FALSE;
            }
        });
        AppHost.runUntil(() -> box[1] != null, 10000);
        return (T) box[0];
    }

    /** The task row with this id in the task tab's three lists, or null. */
    public static TaskListResponse taskRow(Activity main, String taskId) {
        for (String list : new String[]{"rvEveryDay", "rvNovice", "rvAdvance"}) {
            RecyclerView rv = (RecyclerView) byId(main.getWindow().getDecorView(), list);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            for (Object item : adapter.getData()) {
                if (item instanceof TaskListResponse && taskId.equals(((TaskListResponse) item).taskId)) {
                    return (TaskListResponse) item;
                }
            }
        }
        return null;
    }

    /** Taps the button of the task row with this id, as the user does in the task tab. */
    public static boolean clickTask(Activity main, String taskId) {
        for (String list : new String[]{"rvEveryDay", "rvNovice", "rvAdvance"}) {
            RecyclerView rv = (RecyclerView) byId(main.getWindow().getDecorView(), list);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
            List<?> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) instanceof TaskListResponse && taskId.equals(((TaskListResponse) data.get(i)).taskId)) {
                    int position = i + adapter.getHeaderLayoutCount();
                    RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
                    if (holder == null) { // the list was not laid out yet: lay it out at full height
                        rv.measure(View.MeasureSpec.makeMeasureSpec(main.getWindow().getDecorView().getWidth(), View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rv.getMeasuredHeight());
                        holder = rv.findViewHolderForAdapterPosition(position);
                    }
                    if (holder == null) {
                        throw new IllegalStateException("row " + taskId + " not laid out in " + list);
                    }
                    return byId(holder.itemView, "btnTask").performClick();
                }
            }
        }
        return false;
    }

    /** Runs the app until a dialog of this type shows, closing the other popups that come first. */
    public static boolean untilDialog(Class<?> type, long ms) {
        return AppHost.runUntil(() -> {
            if (dialogShown(type)) {
                return true;
            }
            for (Dialog d : shownDialogs()) {
                d.dismiss();
            }
            return false;
        }, ms);
    }

    public static boolean dialogShown(Class<?> type) {
        for (Dialog d : shownDialogs()) {
            if (type.isInstance(d)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <D extends Dialog> D dialog(Class<D> type) {
        for (Dialog d : shownDialogs()) {
            if (type.isInstance(d)) {
                return (D) d;
            }
        }
        return null;
    }
}
