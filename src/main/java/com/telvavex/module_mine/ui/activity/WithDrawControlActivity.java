/*
 * Drives a WeChat cash withdrawal screen in two phases. With no withdraw ID in the intent, it
 * starts WeChat authorization through MobAuth right away. The result arrives by EventBus in
 * onAuthComplete, which either binds WeChat or asks the presenter to apply for the withdrawal. The
 * presenter then calls back bindWxSuccess, applyWithDrawResult, withDrawStatus or withDrawFail.
 * Once an ID is known, either from the intent or from applyWithDrawResult, the confirm area is
 * replaced by a status area. That area shows the amount, times, account, step graphics per status
 * code and any split amounts, followed by a grid of task cards loaded separately.
 */
package com.telvavex.module_mine.ui.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.luck.picture.lib.tools.DoubleUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.adapter.SplitAdapter;
import com.telvavex.module_mine.adapter.TaskCardAdapter;
import com.telvavex.module_mine.contract.WithDrawContract;
import com.telvavex.module_mine.present.WithDrawPresent;
import com.telvavex.module_mine.ui.view.WithDrawControlPageLoadingView;
import com.telvavex.module_mine.utils.IconAniUtils;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.constants.TaskUtils;
import com.belraren.common.event.MobAuthEvent;
import com.belraren.common.mob.auth.MobAuth;
import com.belraren.common.utils.SchemeUtils;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TractUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.custom.widget.TitleBarLayout;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.QueryStatusResponse;
import com.belraren.net.http.response.TaskActiveListResponse;
import com.belraren.net.http.response.entity.SplitEntity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 现金提现控制中心
 */
public class WithDrawControlActivity extends BaseUIActivity<WithDrawPresent> implements WithDrawContract.IWithDrawView {

    @BindView(R.id.tvSureWithdraw)
    TextView tvSureWithdraw;
    @BindView(R.id.tvMoney)
    DINBoldTypeFaceTextView tvMoney;
    @BindView(R.id.stvWithDrawMoney)
    SuperTextView stvWithDrawMoney;
    @BindView(R.id.tvWeChatName)
    SuperTextView tvWeChatName;
    @BindView(R.id.lvWithdrawStep0)
    LottieAnimationView lvWithdrawStep0;
    @BindView(R.id.tvTimeApply)
    TextView tvTimeApply;
    @BindView(R.id.tvTimeSH)
    TextView tvTimeSH;
    @BindView(R.id.tvReason)
    TextView tvReason;
    @BindView(R.id.ivWithdrawStep1)
    ImageView ivWithdrawStep1;
    @BindView(R.id.ivWithdrawStepFail)
    ImageView ivWithdrawStepFail;
    @BindView(R.id.tvWithdrawStatus)
    TextView tvWithdrawStatus;
    @BindView(R.id.tvWithdrawStatusLast)
    TextView tvWithdrawStatusLast;
    @BindView(R.id.tvTimeLast)
    TextView tvTimeLast;
    @BindView(R.id.stvWithDrawId)
    SuperTextView stvWithDrawId;
    @BindView(R.id.rlConfirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.rlStatus)
    RelativeLayout rlStatus;
    @BindView(R.id.splitView)
    RecyclerView splitView;
    @BindView(R.id.tvReason2)
    TextView tvReason2;
    @BindView(R.id.rvTaskCard)
    RecyclerView rvTaskCard;
    @BindView(R.id.rlMoneyContainer)
    RelativeLayout rlMoneyContainer;
    TaskCardAdapter taskCardAdapter;
    private SplitAdapter splitAdapter;


    //提现ID
    private String withdrawId;
    //金额
    private int money;
    /**
     * Read from the intent and used only to pick the back behaviour in onBackImageClick.
     */
    private boolean fromNewPocket;

    /**
     * This auth type is passed to MobAuth.auth and compared with event.getType() in
     * onAuthComplete, so auth events of any other type are ignored here.
     */
    private static final int MOB_WECHAT_AUTH = 2;


    @Override
    public WithDrawPresent ProvidePresent() {
        return new WithDrawPresent(this, this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_withdraw_control;
    }

    @Override
    public void initIntentData() {
        // The amount arrives as an integer in hundredths of the displayed value, so 150 is shown
        // as 1.5 after StringUtil.formatDouble. A missing extra gives 0, which onAuthComplete
        // later rejects.
        money = getIntent().getIntExtra("rmbs", 0);
        tvMoney.setCustomText(StringUtil.formatDouble(money * 1.0 / 100));
        fromNewPocket = getIntent().getBooleanExtra("fromNewPocket", false);
        withdrawId = getIntent().getStringExtra("withdraw_id");
    }

    @Override
    public void initView() {
        // Without an ID the screen starts WeChat authorization at once, and the flow continues in
        // onAuthComplete.
        if (TextUtils.isEmpty(withdrawId)) {
            //没有提现ID时先进行微信授权
            MobAuth.auth(MOB_WECHAT_AUTH);
        } else {
            //查询提现状态
            setButtonsVisibility(View.GONE, View.GONE);
            setupResultTitleBar();
            // The confirm and status areas were both hidden just above. withDrawStatus reveals the
            // status area when this query returns.
            getPresent().queryWithDrawStatus(withdrawId);
            TaskUtils.showOpenPushDialog(this, true);
        }
    }

    /**
     * Builds the four-column task card grid and starts loading it. The page stays on the loading
     * layout until setTaskActiveList switches back to the content layout. This runs on every
     * withDrawStatus call, so each status result creates a new adapter and reloads the list.
     */
    private void initTaskCard() {
        taskCardAdapter = new TaskCardAdapter(R.layout.module_mine_item_task_card_type);
        rvTaskCard.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvTaskCard.setNestedScrollingEnabled(false);
        rvTaskCard.setAdapter(taskCardAdapter);
        taskCardAdapter.setOnItemClickListener((adapter, view, position) -> onTaskCardClick(adapter, view, position));
        showLoadingLayout();
        getPresent().queryTaskActiveList();
    }

    /**
     * A card with no appScheme does nothing when tapped. For other cards, repeat taps within a
     * 1500 ms window are dropped before SchemeUtils opens the scheme.
     */
    private void onTaskCardClick(BaseQuickAdapter adapter, View view, int position) {
        TaskActiveListResponse taskActiveListResponse = taskCardAdapter.getItem(position);
        if (!TextUtils.isEmpty(taskActiveListResponse.appScheme)) {
            if (DoubleUtils.isFastDoubleClick(1500L)) {
                return;
            }
            SchemeUtils.goScheme(getActivity(), taskActiveListResponse.appScheme, true);
        }
    }

    @Override
    public void setTaskActiveList(List<TaskActiveListResponse> taskActiveListResponseList) {
        showContentLayout();
        // An empty list hides the grid completely, but the content layout is still shown.
        rvTaskCard.setVisibility(taskActiveListResponseList.size() > 0 ? View.VISIBLE : View.GONE);
        // IconAniUtils is cleared and then given the new list before the adapter receives that
        // same list.
        IconAniUtils.clear();
        IconAniUtils.setUpAniNum(taskActiveListResponseList);
        taskCardAdapter.replaceData(taskActiveListResponseList);
    }


    /**
     * The first argument sets the confirm area's visibility and the second sets the status area's.
     */
    private void setButtonsVisibility(int buttonVisible, int statusVisible) {
        rlConfirm.setVisibility(buttonVisible);
        rlStatus.setVisibility(statusVisible);
    }

    /**
     * withDrawStatus always passes exactly one VISIBLE among the three values. playAnimation runs
     * whether or not the animation view is visible.
     */
    private void setStepVisibility(int step0Visible, int step1Visible, int stepFailVisible) {
        lvWithdrawStep0.setVisibility(step0Visible);
        lvWithdrawStep0.playAnimation();
        ivWithdrawStep1.setVisibility(step1Visible);
        ivWithdrawStepFail.setVisibility(stepFailVisible);
    }

    /**
     * The last-status row is made visible only here, and only for status codes 2, 3 and 4.
     */
    private void showLastStatus(String statusLast, String timeLast) {
        tvWithdrawStatusLast.setVisibility(View.VISIBLE);
        tvTimeLast.setVisibility(View.VISIBLE);
        tvWithdrawStatusLast.setText(statusLast);
        tvTimeLast.setText(timeLast);
    }

    /**
     * Shows the bound WeChat name and disables the row, so tapping it no longer starts
     * authorization again.
     */
    @Override
    public void bindWxSuccess(String wxName) {
        tvWeChatName.setRightString(wxName);
        tvWeChatName.setEnabled(false);
    }

    @Override
    public void applyWithDrawResult(String withdrawId) {
        //跳转到提现状态
        setupResultTitleBar();
        getPresent().queryWithDrawStatus(withdrawId);
    }

    /**
     * Sets the result title, adds a feedback and help text action that opens the web route, and
     * registers the "WithDrawResult" tracking page.
     */
    private void setupResultTitleBar() {
        titleBar.setTitle("提现申请进度");
        titleBar.addAction(new TitleBarLayout.TextAction("反馈&帮助") {
            @Override
            public void performAction(View v) {
                ARouter.getInstance().build("/module_common/activity/web").withString("mUrl", "http://h5.app.example/mini/helpCenter/feedback/").withString("title", "反馈与帮助").navigation();
            }
        });
        TractUtil.getInstance().addTrackUrl("WithDrawResult", this);
    }

    @Override
    public void withDrawStatus(BaseResponse<QueryStatusResponse> queryStatusResponse) {
        initTaskCard();
        setButtonsVisibility(View.GONE, View.VISIBLE);
        stvWithDrawMoney.setRightString((queryStatusResponse.getData().money * 1.0 / 100) + "元");
        tvTimeApply.setText(queryStatusResponse.getData().applyTime);
        tvTimeSH.setText(queryStatusResponse.getData().applyTime);
        stvWithDrawId.setRightString(queryStatusResponse.getData().accountInfo);

        // tvReason2 starts hidden and is shown only for split results. Status "3" hides it again
        // below.
        tvReason2.setVisibility(View.GONE);
        // A split result needs isSplit == 1 and a non-empty splitMoneyList, and it uses step image
        // 3. Otherwise a single arrival hint is shown and step image 2 is used.
        if (queryStatusResponse.getData().isSplit == 1 && queryStatusResponse.getData().splitMoneyList != null && queryStatusResponse.getData().splitMoneyList.size() > 0) {
            tvReason2.setVisibility(View.VISIBLE);
            showSplitResult(queryStatusResponse.getData().splitMoneyList,
                    queryStatusResponse.getData().newTime,
                    queryStatusResponse.getData().needTime,
                    queryStatusResponse.getData().accountInfo);
        } else {
            tvReason.setText(buildArrivalHint(queryStatusResponse.getData().accountInfo,
                    queryStatusResponse.getData().needTime));
            ivWithdrawStep1.setImageResource(R.drawable.icon_withdraw_step_2);
        }

        //审核状态
        String status = queryStatusResponse.getData().status;
        // The status code picks the step graphic: "1" shows only the Lottie step, "3" and "4" show
        // the step image, and "2" shows the fail image. Codes 2, 3 and 4 also fill the last-status
        // row with passTime, using reason as the text for 2 and 3. Any other code leaves the step
        // views as the layout set them.
        if (TextUtils.equals(status, "1")) {
            setStepVisibility(View.VISIBLE, View.GONE, View.GONE);
        } else if (TextUtils.equals(status, "4")) {
            //已到账
            setStepVisibility(View.GONE, View.VISIBLE, View.GONE);
            showLastStatus("审核通过，已到账", queryStatusResponse.getData().passTime);
        } else if (TextUtils.equals(status, "2")) {
            //审核失败
            setStepVisibility(View.GONE, View.GONE, View.VISIBLE);
            showLastStatus(queryStatusResponse.getData().reason, queryStatusResponse.getData().passTime);
        } else if (TextUtils.equals(status, "3")) {
            setStepVisibility(View.GONE, View.VISIBLE, View.GONE);
            showLastStatus(queryStatusResponse.getData().reason, queryStatusResponse.getData().passTime);
            tvReason2.setVisibility(View.GONE);
        }
    }

    /**
     * The horizontal list and its adapter are created on the first split result only. Later
     * results reuse them and just replace the data.
     */
    private void showSplitResult(List<SplitEntity> splitMoneyList,
                                 String newTime,
                                 String needTime,
                                 String accountInfo) {
        if (splitAdapter == null) {
            splitView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            splitAdapter = new SplitAdapter();
            splitView.setAdapter(splitAdapter);
        }
        splitView.setVisibility(View.VISIBLE);
        splitAdapter.setNewData(splitMoneyList);
        ivWithdrawStep1.setImageResource(R.drawable.icon_withdraw_step_3);

        String newTimeStr = "现到账时长";
        String oldTimeStr = "原到账时长";
        // The first %s receives the number of split entries, and the two time values fill the
        // labelled slots.
        String msg = String.format("已为你拆分%s笔金额审核，加快到账速度\n" + newTimeStr + ":%s " + oldTimeStr + ":%s", splitMoneyList.size(), newTime, needTime);
        SpannableString sp = new SpannableString(msg);
        // span covers the label, the colon and the time value
        int i = msg.indexOf(oldTimeStr);
        // For example, if needTime is "3天" (2 characters), the span covers 5 label characters, 1
        // colon and 2 value characters, which is 8 in total, so exactly "原到账时长:3天" is struck
        // through.
        sp.setSpan(new StrikethroughSpan(), i, i + oldTimeStr.length() + 1 + needTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int i2 = msg.indexOf(newTimeStr);
        // The same length rule applies here: the colour covers the new-time label, the colon and
        // the value, and stops before the space that follows.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#26DF8C")), i2, i2 + newTimeStr.length() + 1 + newTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReason.setText(sp);

        tvReason2.setText(String.format("审核通过后将转入你的微信（%s）,可前往：微信/我/支付/钱包/账单）中查看", accountInfo));
    }

    /**
     * The highlight starts at the first occurrence of newTime in content. That is just after the
     * fixed prefix, unless the prefix itself contains that text. An empty newTime gives a
     * zero-length span at index 0.
     */
    private Spannable buildArrivalHint(String wxAccount, String newTime) {
        String newTimeStr = newTime;
        String content = "审核通过后，预计" + newTime + "内转入你的微信(" + wxAccount + ")，可前往(微信/我/支付/钱包/账号)中查看";
        SpannableString sp = new SpannableString(content);
        int i = content.indexOf(newTimeStr);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#26DF8C")), i, i + newTimeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * A withDrawFail callback closes the screen without showing a message here.
     */
    @Override
    public void withDrawFail() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthComplete(MobAuthEvent event) {
        // Only events of this screen's auth type are handled, and they are delivered on the main
        // thread.
        if (event.getType() == MOB_WECHAT_AUTH) {
            String wxName = UserInfoUtil.getUserInfo("wxName");
            // With no stored WeChat name, the auth data is used to bind WeChat, and bindWxSuccess
            // then updates the row. With a stored name, the same data is sent with the withdrawal
            // application instead.
            if (TextUtils.isEmpty(wxName)) {
                getPresent().bindWeiXin(event.getHeadPic(), event.getNickname(), event.getOpenId(), event.getSex(), event.getUnionId());
            } else {
                // A zero or negative amount, such as the 0 from a missing "rmbs" extra, shows a
                // toast and closes the screen before any request is made.
                if (money <= 0) {
                    ToastUtils.showShort("提现金额有误");
                    finish();
                    return;
                }
                getPresent().applyWithDraw(money, event.getHeadPic(), event.getNickname(), event.getOpenId(), event.getSex(), event.getUnionId());
            }
        }

    }

    @Override
    public void onBackImageClick() {
        if (!TextUtils.isEmpty(withdrawId)) {
            finish();
        } else if (fromNewPocket) {
            if (rlConfirm.getVisibility() == View.VISIBLE) {
                super.onBackImageClick();
            } else {
                ARouter.getInstance().build("/module_app/activity/main").withInt("selectPosition", 0).navigation();
            }
        } else {
            super.onBackImageClick();
        }
    }

    /**
     * Confirm requires a login check and an already stored WeChat name before it starts
     * authorization, and that result leads to applyWithDraw in onAuthComplete. Tapping the WeChat
     * row always starts authorization.
     */
    @OnClick({R.id.tvSureWithdraw, R.id.tvWeChatName})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvSureWithdraw) {
            if (UserInfoUtil.isLogin(true)) {
                String wxName = UserInfoUtil.getUserInfo("wxName");
                if (TextUtils.isEmpty(wxName)) {
                    ToastUtils.showShort("请先绑定微信账号");
                } else {
                    MobAuth.auth(MOB_WECHAT_AUTH);
                }
            }
        } else if (view.getId() == R.id.tvWeChatName) {
            MobAuth.auth(MOB_WECHAT_AUTH);
        }
    }

    /**
     * Returns this page's loading placeholder view for its load states.
     */
    @Override
    public Callback getLoadingStatus() {
        return new WithDrawControlPageLoadingView();
    }

    @Override
    public CharSequence getBarTitle() {
        return "提现到微信";
    }

    /**
     * Opts this screen into EventBus delivery, which onAuthComplete depends on to receive
     * MobAuthEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

}
