/*
 * Shows a withdrawal page: a three-column grid of cash tiers from the server, the coin balance
 * with its yuan value, and one action button whose text, color and enabled state are recomputed
 * for the selected tier. loadWithdrawData fetches the tier list and the balance in two separate
 * requests. refreshWithdrawButton and updateUnlockProgress both read the shared fields
 * selectedIndex, selectedEntity and moneyBalance, so they must run again whenever any of these
 * changes. A click on the button walks a fixed chain of checks before it routes to the record
 * screen: balance, earlier tier, login streak, cash-out flag, ads, invites, captcha, phone and
 * bound account. The button text also serves as state: a passed captcha sets a text that later
 * clicks compare against, so the captcha is skipped and a reward video plays first.
 */
package com.telvavex.module_mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.hubert.guide.util.LogUtil;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravitro.adlibrary.entity.bean.AdInfoBean;
import com.dravitro.adlibrary.sdk.BBAdNative;
import com.dravitro.adlibrary.sdk.BBAdSLot;
import com.dravitro.adlibrary.sdk.BBAdSdk;
import com.dravitro.adlibrary.sdk.BBNativeAd;
import com.luozm.captcha.Captcha;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.contract.WithDrawContract;
import com.telvavex.module_mine.present.WithDrawPresent;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.dialog.BindPhoneDialog;
import com.belraren.common.event.BaseEvent;
import com.belraren.common.event.MainEvent;
import com.belraren.common.event.MobAuthEvent;
import com.belraren.common.mob.auth.MobAuth;
import com.belraren.common.utils.ActivityManagerUtil;
import com.belraren.common.utils.PMReportEventUtils;
import com.belraren.common.utils.PMUtils;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.SizeLabel;
import com.belraren.common.utils.SpannableStringUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.widget.DragVerDialog;
import com.belraren.custom.widget.CustomProgView;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.TitleBarLayout;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.QueryStatusResponse;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.belraren.net.http.response.entity.BalanceEntity;
import com.belraren.net.http.response.entity.WithDrawEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:提现
 */
public class WithDrawActivity extends BaseUIActivity<WithDrawPresent> implements WithDrawContract.IWithDrawView, BindPhoneDialog.BindPhoneClickListener {

    /**
     * Bound views; tvWithDrawNow is checked for null before use in refreshWithdrawButton and in
     * the captcha success callback.
     */
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvTotalCoin)
    DINBoldTypeFaceTextView tvTotalCoin;
    @BindView(R.id.rvMoney)
    RecyclerView rvMoney;
    @BindView(R.id.tvDescTitle)
    TextView tvDescTitle;
    @BindView(R.id.tvWithdrawDesc)
    TextView tvWithdrawDesc;
    @BindView(R.id.tvWithDrawNow)
    TextView tvWithDrawNow;
    @BindView(R.id.tvWithDrawNowRule)
    TextView tvWithDrawNowRule;
    @BindView(R.id.rlDesc)
    RelativeLayout rlDesc;
    @BindView(R.id.wxState)
    SuperTextView wxState;
    @BindView(R.id.stvIncome)
    SuperTextView stvIncome;
    @BindView(R.id.llTheProg)
    LinearLayout llTheProg;
    @BindView(R.id.customProgView)
    CustomProgView customProgView;
    @BindView(R.id.tvWithDrawNeed)
    TextView tvWithDrawNeed;

    @BindView(R.id.fl_ad)
    FrameLayout fl_ad;


    private BindPhoneDialog bindPhoneDialog;

    /**
     * Adapter for the tier grid; each load replaces its data wholesale, and position 0 becomes the
     * default selection.
     */
    private BaseQuickAdapter<WithDrawEntity, BaseViewHolder> moneyAdapter;
    /**
     * Adapter position of the highlighted tier. convert compares each holder's position against
     * it, so it must be updated before notifyDataSetChanged.
     */
    private int selectedIndex = 0;
    /**
     * Tier at selectedIndex. It is null before the first list arrives or when the list is empty,
     * and most checks return early on null.
     */
    private WithDrawEntity selectedEntity;
    /**
     * Balance in yuan: coinBalance divided by 10000, so 35000 coins gives 3.5. It is compared
     * against tier money / 100.
     */
    private float moneyBalance;
    /**
     * Raw coin balance from the C1 entry of the balance response, shown unchanged in tvTotalCoin.
     */
    private long coinBalance;
    /**
     * 标识符，是否是从新版本钱包任务列表过来的，true 以及是新版钱包任务列表 false老版钱包任务列表
     */
    private boolean fromNewPocket;

    //处理onNewIntent()后调用onResume()方法重复刷新数据的问题
    private boolean newIntentReceived;

    /**
     * onNewIntent runs before onResume when the activity is brought back. The flag lets onResume
     * skip its own load, so the data is fetched only once.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 更新数据（重新加载）
        newIntentReceived = true;
        loadWithdrawData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!newIntentReceived) {
            loadWithdrawData();
        }
        // Cleared every time so that a later plain resume loads again.
        newIntentReceived = false;
        // Reads the top activity from the app-wide manager. The push dialog is shown only when
        // that activity's simple class name is WithDrawControlActivity.
        String activityName = ActivityManagerUtil.getAppManager().currentActivity().getClass().getSimpleName();
        if (TextUtils.equals(activityName, "WithDrawControlActivity")) {
            TaskUtils.showOpenPushDialog(this, true);
        }
    }

    @Override
    public WithDrawPresent ProvidePresent() {
        return new WithDrawPresent(this, this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_withdraw;
    }

    @Override
    public void initView() {
        resetScreenOrientation();
        // Each tier cell shows its amount in yuan and the coin equivalent. The selected cell gets
        // the green border and the check mark, and it also updates tvWithDrawNeed.
        moneyAdapter = new BaseQuickAdapter<WithDrawEntity, BaseViewHolder>(R.layout.module_mine_item_withdraw_money) {

            @Override
            public void convert(BaseViewHolder holder, WithDrawEntity item) {
                // Under the 30B plan, only the tier with money 30 shows a tip. The tip says
                // tomorrow while hasTotalSignNum is below needTotalSignNum (for example 2 of 3),
                // and says available otherwise.
                if (TextUtils.equals("30B", TaskUtils.get30PLan())) {
                    if (item.money == 30) {
                        holder.setVisible(R.id.rlWithDarwTips, true);
                        holder.setText(R.id.tvTips, item.hasTotalSignNum < item.needTotalSignNum ? "明日可提现" : "可提现");
                    } else {
                        holder.setVisible(R.id.rlWithDarwTips, false);
                    }
                } else {
                    holder.setVisible(R.id.rlWithDarwTips, false);
                }

                holder.setGone(R.id.rlBorder, true);
                if (holder.getAdapterPosition() == selectedIndex) {
                    setItemBackground(mContext, holder.getView(R.id.rlBorder),
                            mContext.getResources().getDrawable(R.drawable.shape_5_stroke_1_53e597));
                    setMoneyText(mContext, holder.getView(R.id.tvMoney), holder.getView(R.id.tvMoneyToCoin),
                            true, item);
                    holder.setVisible(R.id.ivSelected, true);
                    // A side effect of binding: the needed-coin label follows whichever holder
                    // matches selectedIndex, as money * 100. For example, money 30 gives 3000.
                    tvWithDrawNeed.setText(item.money * 100 + "");
                } else {
                    setItemBackground(mContext, holder.getView(R.id.rlBorder),
                            mContext.getResources().getDrawable(R.drawable.shape_5_stroke_1_black20));
                    setMoneyText(mContext, holder.getView(R.id.tvMoney), holder.getView(R.id.tvMoneyToCoin),
                            false, item);
                    holder.setVisible(R.id.ivSelected, false);
                }
            }
        };
        // Three tiers per row.
        rvMoney.setLayoutManager(new GridLayoutManager(this, 3));
        moneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            onMoneyItemClick(adapter, view, position);
        });
        rvMoney.setAdapter(moneyAdapter);
    }

    /**
     * Tiers of type "2" act as links: a click opens their appScheme and never changes the
     * selection.
     */
    private void onMoneyItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (TextUtils.equals("2", moneyAdapter.getItem(position).type)) {
            SchemeUtils.goScheme(this,moneyAdapter.getItem(position).appScheme);
            return;
        }
        // Clicking the tier that is already selected does nothing. Otherwise the income text,
        // title, grid highlight, button and progress are refreshed in that order.
        if (position != selectedIndex) {
            selectedIndex = position;
            selectedEntity = moneyAdapter.getItem(selectedIndex);
            stvIncome.setLeftString(selectedEntity.cashoutDesc);
            // money is in hundredths of a yuan, so 500 shows as 5.0元.
            tvDescTitle.setText(selectedEntity.money / 100d + "元提现要求");
            moneyAdapter.notifyDataSetChanged();
            // 刷新按钮
            refreshWithdrawButton();
            updateUnlockProgress(selectedEntity.money, selectedEntity.serialDays, selectedEntity.needSerialDays);
        }
    }

    /**
     * Fills the requirement text and the progress bar for the given tier. Tiers placed after the
     * first pending tier count their streak as 0.
     */
    private void updateUnlockProgress(int money, int serialDays, int needSerialDays) {
        //获得第一个待解锁的下标
        int index = findFirstPendingIndex(moneyAdapter.getData());

        // A met streak shows the unlocked message. Otherwise the count reads 0/needSerialDays when
        // the selected tier comes after the first pending index, and the real serialDays when it
        // does not.
        if (serialDays >= needSerialDays) {
            tvWithdrawDesc.setText(SpannableStringUtils.getBuilder("")
                    .append("已解锁")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.black_60))
                    .append(StringUtil.formatDouble(money / 100d) + "元")
                    .setForegroundColor(Color.parseColor("#F26B59"))
                    .append("提现档位")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.black_60))
                    .create());
        } else {
            tvWithdrawDesc.setText(SpannableStringUtils.getBuilder("")
                    .append("连续登录")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.black_60))
                    .append((selectedIndex > index ? "0" : String.valueOf(serialDays)) + "/" + needSerialDays + "天")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.black))
                    .append("即可解锁")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.black_60))
                    .append(StringUtil.formatDouble(money / 100d) + "元")
                    .setForegroundColor(Color.parseColor("#F26B59"))
                    .append("提现档位")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.black_60))
                    .create());
        }

        // A tier with no streak requirement hides the bar entirely, which also avoids dividing by
        // zero.
        if (needSerialDays == 0) {
            llTheProg.setVisibility(View.GONE);
        } else {
            // 选中档位在第一个待解锁档位之后时进度按0计算
            String value = "";
            if (selectedIndex <= index) {
                value += serialDays;
            } else {
                value += 0;
            }
            llTheProg.setVisibility(View.VISIBLE);
            // Rounded percentage: serialDays 2 of needSerialDays 7 gives 2/7*100 = 28.57, which
            // rounds to 29.
            customProgView.setProg(Math.round((Float.valueOf(value) / needSerialDays) * 100));
        }
    }

    /**
     * 寻找第一个待解锁的下标，没有则返回0
     */
    private int findFirstPendingIndex(List<WithDrawEntity> data) {
        // A tier counts as pending when times exceeds getTimes. With no pending tier the result is
        // 0, so selectedIndex > index then holds for every tier after the first.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).times > data.get(i).getTimes) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void initData() {
        // isTranslucentActivity fills the bound-account row from the stored wxName, and then the
        // banner is requested.
        isTranslucentActivity();
        loadBannerAd3();
    }
    @Override
    public void initIntentData() {
        // Passed on unchanged to the record screen in both navigation paths.
        fromNewPocket = getIntent().getBooleanExtra("fromNewPocket", false);
    }

    /**
     * 标题栏添加收入记录按钮
     */
    private void resetScreenOrientation() {
        // resetScreenOrientation adds a title action that routes to the income screen.
        addTitleAction(new TitleBarLayout.TextAction("收入记录") {
            @Override
            public void performAction(View view) {
                ARouter.getInstance().build("/module_mine/activity/myincome")
                        .navigation();
            }
        });
    }

    @Override
    public int actionTitleColor() {
        return com.telvavex.module_mine.R.color.black_80;
    }

    /**
     * 显示微信绑定状态
     */
    private void isTranslucentActivity() {
        // An empty wxName means no account is bound, so the row stays clickable to start auth.
        // Otherwise the row shows the name, is disabled and gets a transparent icon.
        String wx = UserInfoUtil.getUserInfo("wxName");


        if (TextUtils.isEmpty(wx)) {
            wxState.setRightString("微信");
            wxState.setEnabled(true);
        }else {
            wxState.setRightString(wx);
            wxState.setEnabled(false);
            wxState.setRightIcon(getResources().getDrawable(R.drawable.shape_transparent_36));
        }
    }

    /**
     * 连续登陆天数是否满足
     *
     * @return
     */
    private boolean isSerialDaysMet() {
        // A needSerialDays of 0 counts as met. Otherwise serialDays must reach it, so 5 of 7 is
        // not met.
        if (selectedEntity == null) return false;
        return selectedEntity.needSerialDays == 0 ? true
                : selectedEntity.serialDays >= selectedEntity.needSerialDays;
    }

    /**
     * 显示绑定手机号对话框
     */
    private void showBindPhoneDialog() {
        // The dialog is created once and reused. This activity receives its get-code and submit
        // callbacks.
        if (bindPhoneDialog == null) {
            bindPhoneDialog = new BindPhoneDialog(this);
            bindPhoneDialog.setBindPhoneClickListener(this);
        }
        bindPhoneDialog.show();
    }


    private void openWithdrawHelp() {
        ARouter.getInstance().build("/module_common/activity/web")
                .withString("mUrl", "http://h5.app.example/mini/helpCenter/withdrawHelp")
                .navigation();
    }


    /**
     * Both branches render the amount in yuan with a smaller unit through SizeLabel(14) and differ
     * only in color. The coin line is money * 100.
     */
    private void setMoneyText(Context context, TextView money, TextView moneyToCoin, boolean on,
                              WithDrawEntity item) {
        if (on) {
            money.setTextColor(Color.parseColor("#53E597"));
            money.setText(Html.fromHtml("<font color='#53E597'>" + StringUtil.formatDouble(item.money / 100d) + "</font> <size> 元</size>", null, new SizeLabel(14)));
            moneyToCoin.setText("=" + item.money * 100 + "金币");
        } else {
            money.setTextColor(Color.parseColor("#000000"));
            money.setText(Html.fromHtml("<font color='#000000'>" + StringUtil.formatDouble(item.money / 100d) + "</font><size> 元</size>", null, new SizeLabel(14)));
            moneyToCoin.setText("=" + item.money * 100 + "金币");
        }
    }

    private void setItemBackground(Context context, RelativeLayout rlBorder, Drawable drawable) {
        rlBorder.setBackground(drawable);
    }

    /**
     * 加载数据
     */
    private void loadWithdrawData() {
        // The tier request decides between the content layout and the error layout. On success the
        // selection resets to index 0, so a reload always discards the previous choice.
        ApiUtils.queryWithDrawList(this, new DefaultObserver<BaseResponse<List<WithDrawEntity>>>(this, showNetErrorView()) {
            @Override
            public void onSuccess(BaseResponse<List<WithDrawEntity>> response) {
                moneyAdapter.replaceData(response.getData());
                selectedIndex = 0;
                // getItem gives null for an empty list; the content is then shown with no tier
                // selected.
                selectedEntity = moneyAdapter.getItem(0);
                if (selectedEntity == null) {
                    showContentLayout();
                    return;
                }
                tvDescTitle.setText(selectedEntity.money / 100d + "元提现要求");
                stvIncome.setLeftString(selectedEntity.cashoutDesc);
                showContentLayout();
                refreshWithdrawButton();
                updateUnlockProgress(selectedEntity.money, selectedEntity.serialDays, selectedEntity.needSerialDays);
            }

            @Override
            public void onFail(BaseResponse<List<WithDrawEntity>> response) {
                showNetErrorLayout();
            }
        });
        // The balance request runs alongside the tier request, so either may finish first.
        // refreshWithdrawButton returns early until selectedEntity exists, and both callbacks call
        // it.
        ApiUtils.queryBalance(this, null, new DefaultObserver<BaseResponse<List<BalanceEntity>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BalanceEntity>> response) {
                List<BalanceEntity> data = response.getData();
                for (int i = 0; i < data.size(); i++) {
                    BalanceEntity item = data.get(i);
                    // Only the first entry with moneyType C1 is used. Its coins are divided by
                    // 10000, formatted, then parsed back to a float.
                    if (item != null && TextUtils.equals(item.moneyType, "C1")) {
                        coinBalance = item.balance;
                        moneyBalance = Float.valueOf(StringUtil.formatDouble(item.balance/10000d));
                        refreshWithdrawButton();
                        break;
                    }
                }
                // The labels are set even when no C1 entry exists; they then show the previous or
                // initial values.
                tvTotalCoin.setText(coinBalance + "");
                tvTotalMoney.setText(moneyBalance + "");
            }
        });
    }

    @Override
    public void onNetWorkErrorClick() {
        loadWithdrawData();
    }

    /**
     * 获取验证码点击
     *
     * @param phone
     */
    @Override
    public void getCodeClick(String phone) {
        // Requests a verification code for the phone entered in the dialog; success needs no
        // change on this screen.
        ApiUtils.getPhoneCode(WithDrawActivity.this, phone, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }
        });
    }

    /**
     * 绑定手机号提交点击
     *
     * @param phone
     * @param code
     */
    @Override
    public void submitClick(final String phone, String code) {
        ApiUtils.bindPhone(WithDrawActivity.this, code, phone, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The phone is stored and the dialog closes only on success.
                bindSuccess(phone);
            }
        });
    }

    public void bindSuccess(String phone) {
        // The phone number and userType 1 are stored locally before the dialog is closed.
        UserInfoUtil.saveUserInfo("phoneNo", phone);
        UserInfoUtil.saveUserInfo("userType", "1");
        if (bindPhoneDialog != null) bindPhoneDialog.dismiss();
        ToastUtils.showLong("绑定成功");
    }

    @Override
    public void setTaskActiveList(List<TaskActiveListResponse> responseList) {

    }

    @Override
    public void applyWithDrawResult(String result) {

    }

    @Override
    public void withDrawStatus(BaseResponse<QueryStatusResponse> queryStatusResponseBaseResponse) {

    }

    @Override
    public void withDrawFail() {
    }

    /**
     * Chooses the button text and state in priority order: an earlier tier to unlock, too little
     * balance, an unmet streak, the server's cash-out flag, and finally the ready state with its
     * ad, invite and sign-in requirements.
     */
    private void refreshWithdrawButton() {
        if (moneyBalance < 0 || selectedEntity == null || tvWithDrawNow == null) return;
        // The requirement panel is hidden whenever the balance cannot cover the tier, for example
        // 0.2 yuan against money 30 (0.3 yuan).
        rlDesc.setVisibility(moneyBalance < selectedEntity.money / 100d ? View.GONE : View.VISIBLE);
        //获得第一个待解锁的下标
        int index = findFirstPendingIndex(moneyAdapter.getData());
        // A tier beyond the first pending one is blocked, and the text names that pending tier;
        // for example, money 30 there gives 请先提现0.3元.
        if (selectedIndex > index) {
            tvWithDrawNow.setText("请先提现" + moneyAdapter.getData().get(index).money / 100d + "元");
            updateWithdrawButton(false);
            return;
        }
        if (moneyBalance < selectedEntity.money / 100d) {
            tvWithDrawNow.setText("可提现金额不足");
            updateWithdrawButton(false);
        } else if (!isSerialDaysMet()) {
            tvWithDrawNow.setText("连续登录" + selectedEntity.serialDays + "/" + selectedEntity.needSerialDays + "天即可提现" + StringUtil.formatDouble(selectedEntity.money / 100d) + "元");
            // Left enabled so that a click can send the user on to complete the logins.
            updateWithdrawButton(true);
        } else if (!selectedEntity.isCanCashOut) {
            long leftSecond = selectedEntity.leftSecond;
            // A nonzero leftSecond shows a countdown span; zero shows that today's withdrawal is
            // already used.
            if (leftSecond != 0) {
                tvWithDrawNow.setText(StringUtil.getTagSpanAdv(StringUtil.getLeftTimeInt(leftSecond), StringUtil.getLeftTimeUint(leftSecond) + "后可再提现", Color.parseColor("#4D26DF8C"), Color.parseColor("#ffffffff"), 16));
                updateWithdrawButton(false);
            } else {
                tvWithDrawNow.setText("今日已提现1次，明日可再提现");
                updateWithdrawButton(false);
            }

        } else {
            tvWithDrawNow.setText("立即提现");
            updateWithdrawButton(true);
            // The ad check and then the invite check each overwrite the text, so when both are
            // short the invite message wins. The button stays enabled so the click chain can route
            // the user.
            if (selectedEntity.hasViewAdNum < selectedEntity.needViewAdNum) {
                String adText = String.format("再看%s个广告视频可提现"
                        , selectedEntity.needViewAdNum - selectedEntity.hasViewAdNum);
                tvWithDrawNow.setText(adText);
            }
            if (selectedEntity.hasInviteNum < selectedEntity.needInviteNum) {
                String inviteText = String.format("再邀请%s个新用户可提现"
                        , selectedEntity.needInviteNum - selectedEntity.hasInviteNum);
                tvWithDrawNow.setText(inviteText);
            }
            // Under 30B, an unmet sign-in count disables the button but keeps its text.
            if ("30B".equals(TaskUtils.get30PLan())
                    && selectedEntity.hasTotalSignNum < selectedEntity.needTotalSignNum) {
                updateWithdrawButton(false);
            }
        }
    }

    /**
     * The only place that sets the text color, background and enabled state together.
     */
    private void updateWithdrawButton(boolean canWithdraw) {
        if (canWithdraw) {
            tvWithDrawNow.setTextColor(Color.parseColor("#FFFFFF"));
            tvWithDrawNow.setBackground(getResources().getDrawable(R.drawable.shape_4_color_main));
        } else {
            tvWithDrawNow.setTextColor(Color.parseColor("#CCFFFFFF"));
            tvWithDrawNow.setBackground(getResources().getDrawable(R.drawable.shape_4_color_sub));
        }
        tvWithDrawNow.setEnabled(canWithdraw);
    }

    /**
     * 绑定微信成功后相关操作
     */
    @Override
    public void bindWxSuccess(String wxName) {
        // Puts the row into the same state as the bound branch of isTranslucentActivity.
        wxState.setRightString(wxName);
        wxState.setEnabled(false);
        ToastUtils.showLong("绑定成功");
    }

    /**
     * 显示验证码对话框
     */
    private void showCaptchaDialog() {
        // Success waits one second, then closes the dialog and switches the button text. Failure
        // waits one second, then resets the puzzle. Both max failures and timeout close the dialog
        // and post BaseEvent(64, 2).
        DragVerDialog.showDialogWithRes(getActivity(), R.drawable.ver, new Captcha.CaptchaListener() {
            @Override
            public String onAccess(long time, Captcha captcha) {
                if (captcha == null) return "";
                captcha.postDelayed(() ->
                                onVerifyPassed()
                        , 1000);
                return "验证通过";
            }

            @Override
            public String onFailed(int failCount, Captcha captcha) {
                if (captcha == null) return "";
                captcha.postDelayed(() ->
                                resetCaptcha(captcha)
                        , 1000);
                return "验证失败，请重试";
            }

            @Override
            public String onMaxFailed() {
                DragVerDialog.dialogDismiss();
                //验证次数超出最大值时调用
                EventBus.getDefault().post(new BaseEvent<>(64, 2));
                return "失败次数已经达到最大值";
            }

            @Override
            public void onTimeOut() {
                DragVerDialog.dialogDismiss();
                EventBus.getDefault().post(new BaseEvent<>(64, 2));
            }

            private void onVerifyPassed() {
                if (tvWithDrawNow == null) return;
                DragVerDialog.dialogDismiss();
                // onViewClicked compares against this exact text to skip the captcha and play a
                // reward video first.
                tvWithDrawNow.setText("观看广告·立即提现");
                updateWithdrawButton(true);
            }

            private void resetCaptcha(Captcha captcha) {
                captcha.reset(false);
            }
        });
    }


    /**
     * 加载banner广告
     */
    private void loadBannerAd3() {
        // 创建广告请求参数AdSlot
        BBAdSLot adSlot = new BBAdSLot.Builder()
                .setAdPid("1013") //广告id
                .setHeight(fl_ad.getHeight())
                .setWidth(ScreenUtils.getScreenWidth())
                .setRatioWidth(375)
                .setRatioHeight(61)
                .build();
        // The banner uses pid 1013, the screen width, the container's height at the moment of this
        // call, and a 375:61 ratio.
        BBAdNative mTTAdNative = BBAdSdk.getAdManager().createAdNative(getActivity());
        mTTAdNative.loadBannerAd(adSlot, new BBAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeAdLoad(List<BBNativeAd> ads) {
                LogUtil.i("图片加载 ");
                if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                    BBNativeAd ban = ads.get(0);
                    View adView = ban.getNativeView();

                    // Any earlier parent of the ad view is cleared so the view can be added to
                    // fl_ad.
                    if (null != adView.getParent()) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    if (adView.getParent() == null && fl_ad != null) {
                        //清除FrameLayout原有内容后再添加广告
                        fl_ad.removeAllViews();
                        fl_ad.addView(adView);
                    }
                    ban.setInteractionListener(new BBNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(AdInfoBean adInfoBean) {
                            // Each click and each exposure is reported through two separate
                            // reporting calls.
                            PMReportEventUtils.reportADClick(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
                        }

                        @Override
                        public void onAdTimeOver() {
                        }

                        @Override
                        public void onAdShow(AdInfoBean adInfoBean) {
                            PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                            PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
                        }

                        @Override
                        public void onAdSkip() {
                        }
                    });
                }

            }
        });
    }

    /**
     * 激励视频--不奖励
     */
    public void loadRewartVideoNoReward(Context activity) {
        // Reward video with pid 1007. Nothing is granted; closing the ad is what continues the
        // withdrawal.
        BBAdSLot adSlot = new BBAdSLot.Builder()
                .setAdPid("1007") //广告id
                .build();
        BBAdNative mTTAdNative = BBAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadRewardVideoAd(adSlot, new BBAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onADClose(AdInfoBean adInfoBean) {
                // Reads selectedEntity when the ad closes and uses the same route and extras as
                // the direct path in onViewClicked, then closes this screen.
                ARouter.getInstance().build("/module_mine/activity/withdrawrecord_control")
                        .withInt("rmbs", selectedEntity.money)
                        //传递标识
                        .withBoolean("fromNewPocket", fromNewPocket)
                        .navigation();
                finish();
            }

            @Override
            public void onADShow(AdInfoBean adInfoBean) {
            }

            @Override
            public void onADClick(AdInfoBean adInfoBean) {
                PMReportEventUtils.reportADClick(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportClickAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }

            @Override
            public void onVideoComplete(AdInfoBean adInfoBean) {
            }

            @Override
            public void onRewardVerify(AdInfoBean adInfoBean) {
            }

            @Override
            public void onADExpose(AdInfoBean adInfoBean) {
                // Exposure also shows a tip toast besides the reports.
                ToastUtils.showShort(getActivity().getResources().getString(com.belraren.common.R.string.text_look_video_ad_tips));
                PMReportEventUtils.reportADExposure(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), adInfoBean.dataType);
                PMReportEventUtils.reportExposeAd(getActivity(), String.valueOf(adInfoBean.getSeqId()), adInfoBean.getPid(), "");
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthComplete(MobAuthEvent event) {
        // 微信认证completed
        if (event.getType() == 2) {
            // 绑定微信
            if (TextUtils.isEmpty(UserInfoUtil.getUserInfo("wxName"))) {
                // Binds only when no name is stored yet, so type 2 events are ignored for an
                // account that is already bound.
                getPresent().bindWeiXin(event.getHeadPic(), event.getNickname(), event.getOpenId(), event.getSex(), event.getUnionId());
            }
        }
    }

    @OnClick({R.id.tvWithDrawNow, R.id.tvWithDrawNowRule, R.id.wxState})
    public void onViewClicked(View view) {
        // Each failed check returns, so at most one action happens per click and the order of the
        // checks decides which action wins.
        if (view.getId() == R.id.tvWithDrawNow) {
            if (selectedEntity == null) {
                return;
            }
            // The click stops here when isLogin(true) returns false.
            if (!UserInfoUtil.isLogin(true)) return;
            // 余额不足无法提现
            if (moneyBalance < selectedEntity.money / 100d) {
                ToastUtils.showLong("可提现金额不足");
                return;
            }else if (tvWithDrawNow.getText().toString().contains("请先提现")){
                return;
            } else if (!isSerialDaysMet()) {//连续登陆未达到天数要求
                // An unmet streak posts MainEvent(3) and closes this screen instead of showing an
                // error.
                EventBus.getDefault().post(new MainEvent(3));
                finish();
                return;
            } else if (!selectedEntity.isCanCashOut) {
                return;
            } else if (selectedEntity.hasViewAdNum < selectedEntity.needViewAdNum) {//跳转到看广告界面
                SchemeUtils.goScheme(this, "{\"SchemeName\":\"watchAdVideo\"}");
                if (selectedEntity.money == 30){
                    PMReportEventUtils.reportButtonClick(this,"","withDrawVideo");
                }
                return;
            } else if (selectedEntity.hasInviteNum < selectedEntity.needInviteNum) {//跳转到邀请好友界面
                SchemeUtils.goScheme(this, selectedEntity.appScheme);
                return;
            } else if (PMUtils.isLessATime(UserInfoUtil.getUserInfo("regTime"), 1)
                    && !TextUtils.equals(tvWithDrawNow.getText(), "观看广告·立即提现")) {
                //判断是否需要验证验证码
                showCaptchaDialog();
                return;
            } else {
                // 1. 判断是否绑定手机号
                if (UserInfoUtil.isBindPhone()) {
                    // 2. 判断是否绑定微信
                    if (TextUtils.isEmpty(UserInfoUtil.getUserInfo("wxName"))) {
                        // Starts auth of type 2; its result arrives as a MobAuthEvent in
                        // onAuthComplete.
                        MobAuth.auth(2);
                    } else {
                        // 判断是否需要看广告
                        if (TextUtils.equals(tvWithDrawNow.getText(), "观看广告·立即提现")) {
                            loadRewartVideoNoReward(getActivity());
                            return;
                        }
                        // 跳转到提现页

                        ARouter.getInstance().build("/module_mine/activity/withdrawrecord_control")
                                .withInt("rmbs", selectedEntity.money)
                                .withBoolean("fromNewPocket", fromNewPocket)
                                .navigation();
                    }
                } else {
                    // 绑定手机号
                    showBindPhoneDialog();
                }
            }
        } else if (view.getId() == R.id.tvWithDrawNowRule) {
            openWithdrawHelp();
        } else if (view.getId() == R.id.wxState) {
            // The account row starts the same auth as the unbound branch of the button.
            MobAuth.auth(2);
        }
    }

    @Override
    public CharSequence getBarTitle() {
        return "提现";
    }

    @Override
    public boolean useEventBus() {
        // onAuthComplete is the EventBus subscriber in this class.
        return true;
    }
}
