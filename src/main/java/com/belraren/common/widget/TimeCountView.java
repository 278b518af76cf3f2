/*
 * Shows a countdown to a start time. setData turns a number of seconds into an absolute end time
 * and runs a one-second CountDownTimer that writes minutes and seconds into the inflated layout.
 * At zero the view swaps to a formatted start-date label and fires the finish callback. The saved
 * end time and date text let pause and resume rebuild the timer from the wall clock, and
 * isFinishTime checks the same end time.
 */
package com.belraren.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belraren.common.R;
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.custom.widget.DINBoldTypeFaceTextView;

public class TimeCountView extends RelativeLayout{

    /**
     * Current timer; null after pause, and replaced on every positive setData.
     */
    private CountTimer countTimer;
    private TextView startTimeText;

    private TextView secondText;
    private LinearLayout leftTimeLayout;

    public void setCallBack(finishCallBack callBack) {
        this.callBack = callBack;
    }

    private finishCallBack callBack;


    public interface finishCallBack{
        void timeFinish();
    }

    private DINBoldTypeFaceTextView minuteText;
    /**
     * Start date kept from setData; resume and onFinish reuse it, and while it is empty resume
     * does nothing.
     */
    private String dateText;
    /**
     * Absolute wall-clock end in milliseconds; 0 until setData is first called.
     */
    private long endTimeMillis;


    public TimeCountView(Context context) {
        super(context);
        initView(context);
    }

    public TimeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private  void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.layout_time_count,this);
        startTimeText = (TextView) findViewById(R.id.tvNextRewardTime);
        minuteText = (DINBoldTypeFaceTextView) findViewById(R.id.tvTimeMinute);
        secondText = (TextView) findViewById(R.id.tvTimeSecond);
        leftTimeLayout = (LinearLayout) findViewById(R.id.llLeftTime);
    }


    /**
     * time is in seconds. Example: setData(90, d) at wall time T sets the end to T + 90000 and
     * starts a 90-second timer, while 0 or a negative value shows the start label and calls the
     * callback at once.
     */
    public void setData(long time, String startDateTime){
        if(leftTimeLayout == null){
            return;
        }
        this.dateText = startDateTime;
        time = time * 1000;
        endTimeMillis = System.currentTimeMillis() + time;
        if(time > 0){
            leftTimeLayout.setVisibility(VISIBLE);
            startTimeText.setVisibility(GONE);
            // A CountDownTimer keeps the duration it was built with, so each start cancels the
            // old timer and builds one with the time given.
            if(countTimer != null) {
                countTimer.cancel();
            }
            countTimer = new CountTimer(time, 1000);
            countTimer.start();
        }else {
            leftTimeLayout.setVisibility(GONE);
            startTimeText.setVisibility(VISIBLE);
            startTimeText.setText(String.format("%s开始", BelraRenTimeUtils.stringToString(startDateTime, BelraRenTimeUtils.format8)));
            if (callBack != null) {
                callBack.timeFinish();
            }
        }
    }

    /**
     * endTimeMillis is kept so resume can work out how much time is left.
     */
    public void pause(){
        if(countTimer != null){
            countTimer.cancel();
        }
        countTimer = null;
    }

    public void resume(){
        if(!TextUtils.isEmpty(dateText) && endTimeMillis > 0){
            // Paused with 90 s left and resumed 30 s later, this passes 60 and starts a fresh
            // 60-second timer; integer division drops spare milliseconds, and once the end has
            // passed the value is zero or negative, so the finish branch runs.
            setData((endTimeMillis - System.currentTimeMillis()) / 1000,dateText);
        }
    }

    /**
     * True only once now is strictly past the end; before any setData the end is 0, so this
     * returns true.
     */
    public boolean isFinishTime(){
        long l = endTimeMillis - System.currentTimeMillis();
        if(l < 0){
            return true;
        }
        return false;
    }


    class CountTimer extends CountDownTimer {

        public CountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(minuteText != null) {
                // Remaining milliseconds become whole seconds before formatting, so 65400 ms gives
                // 65.
                minuteText.setText(BelraRenTimeUtils.getMin(millisUntilFinished / 1000));
                secondText.setText(BelraRenTimeUtils.getSecond(millisUntilFinished / 1000));
            }
        }

        @Override
        public void onFinish() {
            // Passing 0 reuses setData's finish branch, so the label switches and the callback
            // fires.
            setData(0,dateText);
        }
    }
}
