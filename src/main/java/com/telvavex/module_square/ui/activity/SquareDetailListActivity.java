package com.telvavex.module_square.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.ui.little.LittlePageConfig;
import com.telvavex.module_square.ui.fragment.KSContentAllianceFragment;
import com.telvavex.module_square.ui.fragment.VideoPlayFragment;
import com.telvavex.module_square.ui.fragment.yl.HTLittleVideoFragment;
import com.belraren.common.R;
import com.belraren.common.basemvp.activity.BaseActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.utils.TransparentBarUtil;

/**
 * 动态详情页（/module_square/activity/squareDetailList）。按来源承载一个详情fragment：
 * 带 dynamicId 时为 VideoPlayFragment（动态详情列表 + 右滑用户页），fromSdkVideo=2 或 mode 2 为快手内容页，
 * mode 1 为内容SDK小视频列表。
 */
public class SquareDetailListActivity extends BaseActivity {

    /**
     * VideoPlayFragment 当前所在页：0 动态详情，1 用户页。详情页只在0页时续播视频
     */
    public static int curMainPage = 0;

    private static final String KEY_PAGE_CONFIG = "page_config";
    private static final String KEY_MODE = "mode";

    /**
     * @param pageConfig mode 1 时的小视频列表配置，可为null
     * @param mode       1 内容SDK小视频列表，2 快手内容页
     */
    public static void start(Context context, LittlePageConfig pageConfig, int mode) {
        Intent intent = new Intent(context, SquareDetailListActivity.class);
        intent.putExtra(KEY_PAGE_CONFIG, pageConfig);
        intent.putExtra(KEY_MODE, mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransparentBarUtil.setStatusBar(this, true, false, R.color.transparent);
        curMainPage = 0;
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, createDetailFragment())
                    .commitAllowingStateLoss();
        }
    }

    private Fragment createDetailFragment() {
        Intent intent = getIntent();
        int mode = intent.getIntExtra(KEY_MODE, 0);
        if (mode == 1) {
            return HTLittleVideoFragment.newInstance((LittlePageConfig) intent.getSerializableExtra(KEY_PAGE_CONFIG), true);
        }
        if (mode == 2 || intent.getIntExtra("fromSdkVideo", 0) == 2) {
            return KSContentAllianceFragment.newInstance(true);
        }
        return VideoPlayFragment.newInstance(intent.getStringExtra("otherUserId"), intent.getStringExtra("dynamicId"),
                intent.getStringExtra("fromTagId"), intent.getStringExtra("taskId"), intent.getStringExtra("recordId"),
                intent.getStringExtra("fromType"), intent.getBooleanExtra("needShowUserPage", true));
    }

    /**
     * 内容由fragment提供，不使用布局
     */
    @Override
    public int layoutResID() {
        return 0;
    }

    @Override
    public void init() {
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }
}
