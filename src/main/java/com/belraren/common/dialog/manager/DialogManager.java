package com.belraren.common.dialog.manager;

import java.util.LinkedList;

/**
 * 弹窗队列:所有DialogBean经此排队,一次只显示一个,当前弹窗关闭后再显示下一个。
 */
public class DialogManager {

    private static final DialogManager instance = new DialogManager();

    private final LinkedList<DialogBean> queue = new LinkedList<>();

    /**
     * 当前显示中的弹窗
     */
    private DialogBean current;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return instance;
    }

    /**
     * 入队,空闲时立即显示
     */
    public synchronized void pushToQueue(DialogBean dialogBean) {
        if (dialogBean == null) {
            return;
        }
        queue.offer(dialogBean);
        if (current == null) {
            showNext();
        }
    }

    /**
     * @return 没有弹窗在显示,也没有弹窗在排队
     */
    public synchronized boolean canShow() {
        return current == null && queue.isEmpty();
    }

    private synchronized void showNext() {
        while (current == null && !queue.isEmpty()) {
            final DialogBean bean = queue.poll();
            current = bean;
            bean.setDissMissListener(new DialogDisMissListener() {
                @Override
                public void onDissMiss() {
                    synchronized (DialogManager.this) {
                        if (current == bean) {
                            current = null;
                            showNext();
                        }
                    }
                }
            });
            bean.show();
            // 没有可显示的弹窗(该类型不构建弹窗,或Activity已结束)时直接显示下一个
            if (current == bean && (bean.dialog == null || !bean.dialog.isShowing())) {
                current = null;
            }
        }
    }
}
