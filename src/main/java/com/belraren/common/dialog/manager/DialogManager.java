package com.belraren.common.dialog.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 弹窗队列:所有DialogBean经此排队,每个页面一次只显示一个,当前弹窗关闭后再显示该页面的下一个。
 * 下层页面显示中的弹窗不挡上层页面(如WholeTrasnsDialogActivity)的弹窗。
 */
public class DialogManager {

    private static final DialogManager instance = new DialogManager();

    private final LinkedList<DialogBean> queue = new LinkedList<>();

    /**
     * 各页面当前显示中的弹窗
     */
    private final Map<Context, DialogBean> current = new HashMap<>();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return instance;
    }

    /**
     * 入队,该页面空闲时立即显示
     */
    public synchronized void pushToQueue(DialogBean dialogBean) {
        if (dialogBean == null) {
            return;
        }
        queue.offer(dialogBean);
        showNext();
    }

    /**
     * @return 没有弹窗在显示,也没有弹窗在排队
     */
    public synchronized boolean canShow() {
        return current.isEmpty() && queue.isEmpty();
    }

    private synchronized void showNext() {
        DialogBean next;
        while ((next = pollFree()) != null) {
            final DialogBean bean = next;
            final Context screen = screenOf(bean.getContext());
            current.put(screen, bean);
            bean.setDissMissListener(new DialogDisMissListener() {
                @Override
                public void onDissMiss() {
                    synchronized (DialogManager.this) {
                        if (current.get(screen) == bean) {
                            current.remove(screen);
                            showNext();
                        }
                    }
                }
            });
            bean.show();
            // 没有可显示的弹窗(该类型不构建弹窗,或Activity已结束)时直接显示下一个
            if (current.get(screen) == bean && (bean.dialog == null || !bean.dialog.isShowing())) {
                current.remove(screen);
            }
        }
    }

    /**
     * 取出第一个所在页面没有弹窗在显示的排队弹窗
     */
    private DialogBean pollFree() {
        for (Iterator<DialogBean> it = queue.iterator(); it.hasNext(); ) {
            DialogBean bean = it.next();
            if (!current.containsKey(screenOf(bean.getContext()))) {
                it.remove();
                return bean;
            }
        }
        return null;
    }

    /**
     * 弹窗所在的页面(Dialog的Context是包着Activity的ContextWrapper)
     */
    private static Context screenOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
