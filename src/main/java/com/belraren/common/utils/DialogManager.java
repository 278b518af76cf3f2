package com.belraren.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前正在显示的BaseDialog(BaseDialog.show()/dismiss()时通知),
 * 以及"主页外存在登录奖励"标记。
 */
public class DialogManager {

    private static final DialogManager instance = new DialogManager();

    /**
     * 正在显示的弹窗(类名),后显示的在末尾
     */
    private final List<String> showingDialogs = new ArrayList<>();

    /**
     * 主页外(无主模块时)已有登录奖励弹窗待显示,主页此时不自动签到
     */
    private boolean loginRewardWithOutMain;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return instance;
    }

    public synchronized void showDialog(String dialogName) {
        showingDialogs.add(dialogName);
    }

    public synchronized void dismissDialog() {
        if (!showingDialogs.isEmpty()) {
            showingDialogs.remove(showingDialogs.size() - 1);
        }
    }

    /**
     * @return 当前没有BaseDialog在显示
     */
    public synchronized boolean empty() {
        return showingDialogs.isEmpty();
    }

    public boolean isLoginRewardWithOutMain() {
        return loginRewardWithOutMain;
    }

    public void setLoginRewardWithOutMain(boolean loginRewardWithOutMain) {
        this.loginRewardWithOutMain = loginRewardWithOutMain;
    }
}
