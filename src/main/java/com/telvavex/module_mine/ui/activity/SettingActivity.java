/*
 * Settings screen that shows the app version, the notification and auto-download switches and the
 * cache size, and sends each row tap to another screen, a dialog or the presenter. The presenter
 * from ProvidePresent does the cache and version work and answers through totalCacheSize and
 * handleVersionReuslt; initData starts the cache-size query, while a version check starts only
 * when the update row is tapped. Update dialogs and the logout row pass work on by posting
 * EventBus events instead of acting directly.
 */
package com.telvavex.module_mine.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.telvavex.module_mine.contract.SettingContract;
import com.telvavex.module_mine.present.SettingPresent;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.dialog.PromptCenterDialog;
import com.belraren.common.dialog.UpdatePromptDialog;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.UpdateEvent;
import com.belraren.common.utils.OSUtil;
import com.belraren.common.utils.UMengChannelUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.response.VersionInfo;
import com.belraren.update_app.CheckVersionTool;
import com.belraren.update_app.UpdateAppBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
public class SettingActivity extends BaseUIActivity<SettingPresent> implements SettingContract.ISetView, SuperTextView.OnRightImageViewClickListener {
    @BindView(R2.id.rlSettingEditInfo)
    SuperTextView rlSettingEditInfo;

    @BindView(R2.id.rlSettingPrivacy)
    SuperTextView rlSettingPrivacy;
    @BindView(R2.id.rlSettingPush)
    SuperTextView rlSettingPush;
    @BindView(R2.id.rlSettingClearCache)
    SuperTextView rlSettingClearCache;
    @BindView(R2.id.rlAutoDownload)
    SuperTextView rlAutoDownload;
    @BindView(R2.id.rlSettingCheckUpdate)
    SuperTextView rlSettingCheckUpdate;

    @BindView(R2.id.rlSettingAbout)
    SuperTextView rlSettingAbout;
    @BindView(R2.id.rlExitLogin)
    SuperTextView rlExitLogin;


    @BindView(R2.id.rlExitLoginHead)
    View rlExitLoginHead;
    @BindView(R2.id.rlExitLoginFoot)
    View rlExitLoginFoot;



    @Override
    public SettingPresent ProvidePresent() {
        return new SettingPresent(this, this);
    }

    @Override
    public void initView() {
        // Only the push row uses this activity as its switch listener; the auto-download row gets
        // its own listener in setupAutoDownload.
        setDivideLine(true);
        rlSettingPush.setRightImageViewClickListener(this);
    }

    @Override
    public void initData() {
        // The update row shows the installed version name.
        rlSettingCheckUpdate.setRightString(AppUtils.getAppVersionName());
        // The push switch mirrors the system notification state, not a stored preference.
        rlSettingPush.setRightIcon(NotificationUtils.areNotificationsEnabled() ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        // The size arrives later in totalCacheSize, which fills the cache row.
        getPresent().getCacheSize();
        setupAutoDownload();

        // When the stored user type equals "5", the logout row is hidden together with the two
        // views above and below it.
        if("5".equals(UserInfoUtil.getUserType())){
            rlExitLogin.setVisibility(View.GONE);
            rlExitLoginHead.setVisibility(View.GONE);
            rlExitLoginFoot.setVisibility(View.GONE);
        }
    }

    /**
     * 自动下载开关
     */
    private void setupAutoDownload() {
        // A one-element array lets the anonymous listener change the value, since captured locals
        // must be effectively final.
        boolean[] flags = new boolean[1];
        // Defaults to on when the key has never been saved.
        flags[0] = SPUtils.getInstance().getBoolean("sp_auto_download", true);
        rlAutoDownload.setRightIcon(flags[0] ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        rlAutoDownload.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Flips the in-memory value, redraws the icon, then saves it, so the icon and the
                // stored preference stay in step across restarts.
                flags[0] = !flags[0];
                rlAutoDownload.setRightIcon(flags[0] ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                SPUtils.getInstance().put("sp_auto_download", flags[0]);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_setting;
    }


    /**
     * One handler serves the six click-bound rows; the push and auto-download rows are absent
     * because their switch icons have their own listeners.
     */
    @OnClick({R2.id.rlSettingEditInfo, R2.id.rlSettingPrivacy, R2.id.rlSettingClearCache, R2.id.rlSettingCheckUpdate, R2.id.rlSettingAbout, R2.id.rlExitLogin})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rlSettingEditInfo) {
            // The profile editor opens only when the login check passes; otherwise the tap does
            // nothing here.
            if (UserInfoUtil.isLogin(true))
                ARouter.getInstance().build("/module_mine/activity/editUserInfo").navigation();
        } else if (view.getId() == R.id.rlSettingPrivacy) {
            ARouter.getInstance().build("/module_mine/activity/bindAccount").navigation();
        } else if (view.getId() == R.id.rlSettingClearCache) {//清理缓存
            showClearCacheDialog();
        } else if (view.getId() == R.id.rlSettingCheckUpdate) {//检查版本更新
            // The answer comes back in handleVersionReuslt.
            getPresent().queryVersion();
        } else if (view.getId() == R.id.rlSettingAbout) {
            // Opens the shared web page screen, passing a fixed address and title as extras.
            ARouter.getInstance().build("/module_common/activity/web")
                    .withString("mUrl", "http://h5.app.example/mini/helpCenter")
                    .withString("title", "关于示例应用")
                    .navigation();
        } else if (view.getId() == R.id.rlExitLogin) {
            // Logout is posted as event code 64 with payload 1; this screen does nothing more
            // itself.
            EventBus.getDefault().post(new BaseEvent<Object>(64, 1));
        }
    }

    /**
     * 展示清除缓存的对话框
     */
    private void showClearCacheDialog() {
        new PromptCenterDialog.Builder(this)
                .setDialogTitle("提示")
                .setDialogContent(getString(R.string.clear_cache))
                .setDialogLeftColor(R.color.color_text2)
                .setClickListener(new PromptCenterDialog.DialogClickListener() {
                    @Override
                    public void rightClick() {
                        // Sends back the size text shown on the row, which is the value last
                        // delivered to totalCacheSize.
                        getPresent().clearCache(rlSettingClearCache.getRightString());
                    }

                    @Override
                    public void leftClick() {

                    }
                }).build().show();
    }

    @Override
    public void handleVersionReuslt(VersionInfo versionInfoBean) {


        // When this install's channel is in the returned list, the check ends with the up-to-date
        // toast and no dialog, whatever version data came back.
        if (versionInfoBean.cidlist.contains(UMengChannelUtil.getChannel(this))) {
            ToastUtils.showShort(R.string.text_new_Version);
            return;
        }

        // Copies the server fields into the bean that CheckVersionTool inspects to decide which of
        // the callbacks below to invoke.
        UpdateAppBean mUpdateBean = new UpdateAppBean().setCurVersion(versionInfoBean.curVersion)
                .setMinVersion(versionInfoBean.minVersion)
                .setNotifyVersion(versionInfoBean.notifyVersion)
                .setcVersion(versionInfoBean.cVersion)
                .setContent(versionInfoBean.content)
                .setUrl(versionInfoBean.url);
        CheckVersionTool.getInstance().handleVerInfo(this, mUpdateBean, new CheckVersionTool.OnUpdateInfoCallBack() {
            @Override
            public void forceUpdate(UpdateAppBean updateAppBean) {

                // The forced-update dialog cannot be closed by tapping outside or pressing back;
                // declining ends the process, and its dismiss listener also calls exitApp.
                new UpdatePromptDialog.Builder(SettingActivity.this)
                        .setDialogTitle(new StringBuilder("发现新版本V").append(updateAppBean.getCurVersion()).toString())
                        .setDialogContent(updateAppBean.getContent())
                        .setDialogLeftStr("暂不更新")
                        .setDialogRightStr("立即更新")
                        .setDialogLeftColor(R.color.color_text3)
                        .setDialogRightColor(R.color.color_text1)
                        .setContentScroll(true)
                        .setCancelOutside(false)
                        .setClickListener(new UpdatePromptDialog.DialogClickListener() {
                            @Override
                            public void leftClick() {
                                // Declining a forced update terminates the whole process.
                                System.exit(0);
                            }

                            @Override
                            public void rightClick() {
                                // Accepting hands the download address to the update handler
                                // through postUpdateEvent.
                                postUpdateEvent(updateAppBean.getUrl(), true);
                            }
                        }).build().pressBackToClose(false).onDismissListener(() -> exitApp()).show();
            }

            private static void exitApp() {
                System.exit(0);
            }

            @Override
            public void promptUpdate(UpdateAppBean updateBean) {
                // Optional update: the left button has no action of its own, so the user can keep
                // the current version.
                new UpdatePromptDialog.Builder(SettingActivity.this)
                        .setDialogTitle(new StringBuilder("发现新版本V").append(updateBean.getCurVersion()).toString())
                        .setDialogContent(updateBean.getContent())
                        .setDialogLeftStr("暂不更新")
                        .setDialogRightStr("立即更新")
                        .setDialogLeftColor(R.color.color_text3)
                        .setDialogRightColor(R.color.color_text1)
                        .setContentScroll(true)
                        .setCancelOutside(false)
                        .setClickListener(new UpdatePromptDialog.DialogClickListener() {
                            @Override
                            public void rightClick() {
                                postUpdateEvent(updateBean.getUrl(), true);
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).build().show();
            }

            @Override
            public void noNewVerion() {
                ToastUtils.showShort(R.string.text_new_Version);
            }

            @Override
            public void hasNewVersionUpdate(UpdateAppBean updateBean) {
                // Same dialog as promptUpdate; the two differ only in which callback
                // CheckVersionTool chose.
                new UpdatePromptDialog.Builder(SettingActivity.this)
                        .setDialogTitle(new StringBuilder("发现新版本V").append(updateBean.getCurVersion()).toString())
                        .setDialogContent(updateBean.getContent())
                        .setDialogLeftStr("暂不更新")
                        .setDialogRightStr("立即更新")
                        .setDialogLeftColor(R.color.color_text3)
                        .setDialogRightColor(R.color.color_text1)
                        .setContentScroll(true)
                        .setCancelOutside(false)
                        .setClickListener(new UpdatePromptDialog.DialogClickListener() {
                            @Override
                            public void rightClick() {
                                postUpdateEvent(updateBean.getUrl(), true);
                            }

                            @Override
                            public void leftClick() {

                            }
                        }).build().show();
            }
        });
    }

    private void postUpdateEvent(String url, boolean show) {
        // Event code 36 carries the address and the show flag; it is posted non-sticky, so only
        // subscribers registered at that moment receive it.
        UpdateEvent event = new UpdateEvent(36);
        event.setUrl(url);
        event.setNeedShow(show);
        EventBus.getDefault().post(event);
    }

    @Override
    public CharSequence getBarTitle() {
        return "设置";
    }

    @Override
    public void onClickListener(ImageView imageView) {
        // Hands off to the notification request; the switch icon is not changed here but refreshed
        // in onActivityResult.
        OSUtil.requestNotify(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 re-reads the notification state; other results leave the push
        // icon unchanged.
        if (10001 == requestCode) {
            rlSettingPush.setRightIcon(NotificationUtils.areNotificationsEnabled() ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        }
    }

    /**
     * 缓存大小回调
     */
    @Override
    public void totalCacheSize(String cacheSize) {
        // This text is what showClearCacheDialog later passes back to the presenter when clearing.
        rlSettingClearCache.setRightString(cacheSize);
    }
}
