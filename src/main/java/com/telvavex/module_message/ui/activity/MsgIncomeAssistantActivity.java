/*
 * Shows coin income totals for a day, week or month period chosen by a radio group, fetching each
 * period's figures with ApiUtils.queryGoldIncomeStat. initView disables the group, starts the day
 * query and places the income list fragment. The first successful day response fixes startMillis,
 * which labels the day and month periods and allows the buttons to be enabled. Changing the
 * selection sets dateType, relabels the period and queries again. The listener and the callbacks
 * share dateType and startMillis, and a response whose period no longer matches dateType is
 * dropped.
 */
package com.telvavex.module_message.ui.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.telvavex.module_message.R;
import com.telvavex.module_message.R2;
import com.telvavex.module_message.present.IncomeAssistantPresent;
import com.telvavex.module_message.ui.fragment.MsgIncomeAssistantFragment;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.IncomeAssisResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;

public class MsgIncomeAssistantActivity extends BaseUIActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R2.id.tvIncomeTime)
    TextView            tvIncomeTime;
    @BindView(R2.id.IncomeRadioGroup)
    RadioGroup          IncomeRadioGroup;
    @BindView(R2.id.tvIncomeByTask)
    DINBoldTypeFaceTextView tvIncomeByTask;
    @BindView(R2.id.tvIncomeByOther)
    DINBoldTypeFaceTextView tvIncomeByOther;
    @BindView(R2.id.tvIncomeTotal)
    DINBoldTypeFaceTextView tvIncomeTotal;
    @BindView(R2.id.llMessageTop)
    LinearLayout        llMessageTop;

    /**
     * Period code sent to the server and compared by the callbacks: "1" for the day button, "2"
     * for week, "3" for month. It starts at the day period.
     */
    private String dateType = "1";
    /**
     * Start of the day period in epoch milliseconds. 0 means not yet known, and only a day
     * response that arrives while it is still 0 sets it.
     */
    private long   startMillis = 0;

    @Override
    public int getContentViewId() {
        return R.layout.module_message_actiivty_income_assistant;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        if (i == R.id.rbtnDay) {
            dateType = "1";
            tvIncomeTime.setText(String.format("今天（%s）", TimeUtils.millis2String(startMillis, BelraRenTimeUtils.format13)));

        } else if (i == R.id.rbtnWeek) {
            dateType = "2";
            // The week label comes from the date helpers alone and does not use startMillis.
            tvIncomeTime.setText(String.format("本周（%s-%s）", BelraRenTimeUtils.getCurrentMonday(), BelraRenTimeUtils.getPreviousSunday()));

        } else if (i == R.id.rbtnMonth) {
            dateType = "3";
            tvIncomeTime.setText(String.format("本月（%s）", TimeUtils.millis2String(startMillis, BelraRenTimeUtils.format22)));
        }

        // The request carries the new dateType, so a slower response for the previous period fails
        // the equality check in the callbacks and is skipped.
        getPageData(dateType);
        SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);

    }

    public void getPageData(String dateType) {

        // Inside the observer, dateType is the method parameter, meaning the requested period, and
        // it is compared with the activity's field of the same name.
        ApiUtils.queryGoldIncomeStat(this, dateType, new DefaultObserver<BaseResponse<IncomeAssisResponse>>(this, showNetErrorView()) {
            @Override
            public void onSuccess(BaseResponse<IncomeAssisResponse> response) {

                // A response for a period that is no longer selected is ignored.
                if (!dateType.equals(MsgIncomeAssistantActivity.this.dateType)) return;
                // A null payload returns before showContentLayout, leaving the previous figures
                // and view state as they were.
                if (response.getData() == null) return;
                tvIncomeTotal.setText(String.valueOf(response.getData().totalCoins));
                tvIncomeByOther.setText(String.valueOf(response.getData().inviteNewCoins));
                tvIncomeByTask.setText(String.valueOf(response.getData().taskCoins));
                // An empty startDate falls back to the device clock; otherwise the string is
                // parsed with the "yyyy-MM-dd" pattern, which yields local midnight of that day.
                if (dateType.equals("1") && startMillis == 0) {
                    startMillis = TextUtils.isEmpty(response.getData().startDate) ? System.currentTimeMillis() : TimeUtils.string2Millis(response.getData().startDate, "yyyy-MM-dd");
                    tvIncomeTime.setText(String.format("今天（%s）", TimeUtils.millis2String(startMillis, BelraRenTimeUtils.format13)));
                }

                showContentLayout();

            }

            @Override
            public void onFail(BaseResponse<IncomeAssisResponse> response) {
                // The base failure handling runs first; the "--" placeholders are shown only if
                // the failed request is still for the selected period.
                super.onFail(response);
                if (!dateType.equals(MsgIncomeAssistantActivity.this.dateType)) return;
                tvIncomeTotal.setText("--");
                tvIncomeByOther.setText("--");
                tvIncomeByTask.setText("--");

            }

            @Override
            public void onCompleteRequest() {
                // Runs after success or failure and re-enables the group that initView disabled
                // before the first query. Its buttons are enabled once startMillis is set.
                IncomeRadioGroup.setEnabled(true);
                if (startMillis != 0) setRadioButtonsEnabled(true);
                super.onCompleteRequest();
            }
        });

    }

    @Override
    public void initView() {
        IncomeRadioGroup.setOnCheckedChangeListener(this);

        // Buttons stay disabled until a day-type query has set startMillis.
        IncomeRadioGroup.setEnabled(false);
        setRadioButtonsEnabled(false);
        getPageData(dateType);

        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.flIncome, MsgIncomeAssistantFragment.newInstance(), "income").commitAllowingStateLoss();

    }

    /**
     * Toggles every child of the group, because the group's own enabled flag does not change its
     * children.
     */
    private void setRadioButtonsEnabled(boolean enabled) {
        for (int i = 0; i < IncomeRadioGroup.getChildCount(); i++) {
            IncomeRadioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Retries the current period and posts FreshEvent(5) on the default EventBus.
     */
    @Override
    public void onNetWorkErrorClick() {
        getPageData(dateType);
        EventBus.getDefault().post(new FreshEvent(5));

    }


    /**
     * No presenter is created; the activity calls ApiUtils directly.
     */
    @Override
    public IncomeAssistantPresent ProvidePresent() {
        return null;
    }

    @Override
    public CharSequence getBarTitle() {
        return "收入助手";
    }


}
