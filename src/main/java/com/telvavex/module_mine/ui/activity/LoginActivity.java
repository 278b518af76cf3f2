/*
 * Hosts a single login fragment in a ViewPager and passes automatic third-party login requests to
 * it. initView reads the launch extras fromNewPocket, is_main_exist and autoLoginType, and gets
 * the fragment through an ARouter route that carries the first and third of them. It also shows
 * the help link only when a user id is stored. A later intent delivered to this instance goes
 * through onNewIntent to the fragment's WeChat or QQ auto-login. The EventBus is enabled, and a
 * task reward event opens a reward dialog route after two seconds, but only when the launch intent
 * said the main module is absent.
 */
package com.telvavex.module_mine.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.telvavex.module_mine.ui.fragment.LoginFragment;
import com.belraren.common.adapter.BaseMagicIndicatorFragmentAdapter;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.TaskRewardEvent;
import com.belraren.common.utils.DialogManager;
import com.belraren.common.utils.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseUIActivity implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.loginPager)
    ViewPager loginPager;
    @BindView(R2.id.ivLoginClose)
    ImageView ivLoginClose;
    @BindView(R2.id.tvHelp)
    TextView tvHelp;
    //由新人红包弹出
    public boolean fromNewPocket;
    //app主模块是否存在
    public boolean isMainExist;
    /**
     * Set in resetScreenOrientation and null until initView has run, which is why onNewIntent
     * checks it before use.
     */
    private LoginFragment loginFragment;
    private BaseMagicIndicatorFragmentAdapter adapter;

    @Override
    public CharSequence getBarTitle() {
        return null;
    }


    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra yields -1, which matches neither branch, so nothing is started; for
        // example 2 starts WeChat auto-login and 1 starts QQ.
        int type = intent.getIntExtra("autoLoginType", -1);
        if (loginFragment != null) {
            if (type == 2) {
                loginFragment.autoLoginWechat();
            } else if (type == 1) {
                loginFragment.autoLoginQQ();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_login_register;
    }




    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
        setTitleBarEnable(false);
        resetScreenOrientation();
        // TextUtils.isEmpty treats both null and an empty id as not logged in, which hides the
        // help link.
        tvHelp.setVisibility(TextUtils.isEmpty(UserInfoUtil.getUserId()) ? View.GONE :View.VISIBLE);
    }

    /**
     * Builds the pager with its one login page and records the launch extras in the public fields
     * before the fragment is created.
     */
    private void resetScreenOrientation() {
        adapter = new BaseMagicIndicatorFragmentAdapter(getSupportFragmentManager());
        fromNewPocket = getIntent().getBooleanExtra("fromNewPocket", false);
        isMainExist = getIntent().getBooleanExtra("is_main_exist", true);
        int autoLoginType = getIntent().getIntExtra("autoLoginType", -1);
        // The fragment is resolved by route path and cast, so the route must map to a
        // LoginFragment. The first launch's autoLoginType travels as a route argument, while later
        // requests arrive through onNewIntent instead.
        loginFragment = (LoginFragment) ARouter.getInstance().build("/module_mine/fragment/login")
                .withBoolean("fromNewPocket", fromNewPocket)
                .withInt("autoLoginType", autoLoginType)
                .navigation();
        adapter.getFragmentList().add(loginFragment);
        loginPager.setAdapter(adapter);
        // All three page callbacks below are empty, so registering this listener has no visible
        // effect.
        loginPager.addOnPageChangeListener(this);
    }

    @OnClick({R2.id.ivLoginClose, R2.id.tvHelp})
    public void onViewClicked(View view) {
        // Clicks are matched against R ids, while the bindings above use R2 ids for the same
        // views.
        if (view.getId() == R.id.ivLoginClose) {
            finish();
            // Called right after finish so that this exit uses no enter animation and a fade-out
            // for the closing screen.
            overridePendingTransition(0, android.R.anim.fade_out);
        } else if (view.getId() == R.id.tvHelp) {
            //反馈帮助页
            ARouter.getInstance().build("/module_common/activity/web")
                    .withString("mUrl", "http://h5.example/helpCenter/feedback/")
                    .withString("title", "反馈帮助")
                    .navigation();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * 任务中心结束回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskRewardEvent(TaskRewardEvent event) {
        // The reward dialog is only shown from here when the launch intent reported that the main
        // module is absent.
        if (!isMainExist) {
            if (event.getList() != null && event.getList().size() >= 0) {
                // The DialogManager flag is set immediately, before the delayed navigation below
                // runs.
                DialogManager.getInstance().setLoginRewardWithOutMain(true);
                // Observable.timer emits once after 2 seconds on RxJava's computation scheduler by
                // default, so the navigation runs off the main thread.
                Observable.timer(2, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The cast requires the event list to be an ArrayList of Parcelable items;
                        // any other list type throws ClassCastException inside the timer callback.
                        ARouter.getInstance().build("/module_app/activity/dialog")
                                .withParcelableArrayList("object", (ArrayList<? extends Parcelable>) event.getList())
                                .withBoolean("pocket", event.isNewPocket())
                                .navigation();
                    }
                });
            }
        }
    }
}
