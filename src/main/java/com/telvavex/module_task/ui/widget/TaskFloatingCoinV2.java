/*
 * A floating coin widget is built in code from a string coin count, image URL and seconds left,
 * given directly or through a FloatTaskResponseV2.PoolBean, or from XML with cValue and cSize. The
 * code path inflates the coin layout, shows the count in a custom font under a "N金币" title and
 * loads the image with Glide. If the parsed seconds are non-zero, it counts down once a second,
 * writing "Ns" into both the value and the title in a darker color. At the end the title gets
 * "N金币" again; if a listener is set, the value and its color are also restored and
 * onCountDownFinish fires. Taps reach the listener only while the title contains "金币", and destory
 * stops the timer.
 */
package com.telvavex.module_task.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.telvavex.module_task.R;
import com.belraren.net.http.response.FloatTaskResponseV2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描述：悬浮简单自定义view*/

public class TaskFloatingCoinV2 extends RelativeLayout {
    private TextView valueView;
    private TextView titleView;
    private ImageView coinImage;
    private String coinValue;
    private float coinSize;
    /**
     * Holds the countdown subscription for destory; it is null until the first add and again after
     * destory.
     */
    protected CompositeDisposable mCompositeDisposable;
    private OnTaskEventListener listener;

    public TaskFloatingCoinV2(Context context, String coinNum, String imgUrl, String leftSecondsNum) {
        super(context);
        init(context, coinNum, imgUrl, leftSecondsNum);
    }

    /**
     * Set after the delegating constructor returns, so it is null during init; it is passed to
     * onTaskClick.
     */
    FloatTaskResponseV2.PoolBean poolBean;

    public TaskFloatingCoinV2(Context context, FloatTaskResponseV2.PoolBean poolBean) {
        // coin and leftSecond are passed on as strings; a null poolBean or rewardDesc throws here,
        // outside init's try.
        this(context, poolBean.rewardDesc.coin, poolBean.img, poolBean.leftSecond);
        this.poolBean = poolBean;
    }

    private void init(Context context, String coinNum, String imgUrl, String leftSecondsNum) {
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.module_task_item_floating_coin, null);
            addView(view);
            valueView = (TextView) findViewById(R.id.tvValue);
            titleView = (TextView) findViewById(R.id.tvTitle);
            coinImage = (ImageView) findViewById(R.id.ivCoin);
            applyFont(context, valueView);
            // A null coinNum shows as "null" here and in the title as "null金币".
            valueView.setText("" + coinNum);
            titleView.setText(coinNum + "金币");
            if (coinImage != null) {
                Glide.with(context).load(imgUrl).into(coinImage);
            }
            // Integer.valueOf throws NumberFormatException on null, empty or non-numeric text; the
            // catch below prints it, and the view keeps its count and title with no countdown.
            int time = Integer.valueOf(leftSecondsNum);
            if (time != 0) {
                // The coin string is parsed only here, so it too must be an integer for the
                // countdown to start; a failure is caught the same way.
                timeCount(time, Integer.valueOf(coinNum));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyFont(Context context, TextView valueView) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/font_coin.ttf");
        valueView.setTypeface(typeface);
    }


    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != listener) {
                // The countdown also writes to titleView, so taps are held until it ends.
                if (titleView == null || titleView.getText().toString().contains("金币")) {//标题含金币时才回调
                    // poolBean is null when the view is built from the string constructor or from
                    // XML.
                    listener.onTaskClick(this, poolBean);
                } else {
                    ToastUtils.showShort("等待倒计时结束再领金币吧！");
                }

            }
        }
        // The listener call does not consume the event; the return value is RelativeLayout's own
        // result.
        return super.onTouchEvent(me);
    }

    public TaskFloatingCoinV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_task_item_floating_coin, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Coin);
        coinValue = typedArray.getString(R.styleable.Coin_cValue);
        coinSize = typedArray.getDimension(R.styleable.Coin_cSize, 48);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        valueView = findViewById(R.id.tvValue);
        // Initial value color for XML-built coins, the same ARGB value showCountdownValue restores
        // at the end of a countdown.
        valueView.setTextColor(Color.parseColor("#FFF26B59"));
        coinImage = findViewById(R.id.ivCoin);
        if (!TextUtils.isEmpty(coinValue)) {
            setUpValue(coinValue);
        }
        setCoinSize(coinSize);
    }


    public void setUpValue(String value) {
        valueView.setText(value);
    }

    public void setCoinSize(float size) {
        ViewGroup.LayoutParams layoutParams = coinImage.getLayoutParams();
        layoutParams.width = layoutParams.height = SizeUtils.dp2px(size);
        coinImage.setLayoutParams(layoutParams);
    }

    /**
     * 开始倒计时
     *
     * @param time 从这个时间开始倒计时
     * @param needPrizeNum 倒计时结束后显示的金币数
     */
    public void timeCount(final long time, final int needPrizeNum) {
        // For time = 3, ticks 0 to 3 map to "3", "2", "1" and "0" (time − tick, then made a
        // String) and are shown as "3s" to "0s". take(time + 1) includes that final 0 tick before
        // completion calls showCountdownValue. Updates run on the main thread, and errors are
        // ignored.
        add(Observable.interval(0, 1, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
                // 设置执行次数（注意：加时间补偿，不然 onComplete 不会被调用）
                .take(time + 1)
                //数据转换，Long 转成对应的时间字符串
                .map(aLong -> {
                    //这里可以修改返回的时间格式
                    return time - aLong + "";
                })
                //在 io 线程执行，也是就是在子线程执行
                .subscribeOn(Schedulers.io())
                //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅接收
                .subscribe(timeDown -> {
                    //计时中.......
                    setValueText(timeDown);
                }, throwable -> {
                }, () -> {
                    //倒计时完成，显示金币额度
                    showCountdownValue(needPrizeNum);
                }));
    }


    private void setValueText(String timeDown) throws Exception {
        //计时中.......
        if (valueView == null) {
            return;
        } else {
            valueView.setText(timeDown + "s");
            // Switches to the countdown color on every tick; showCountdownValue switches it back.
            valueView.setTextColor(Color.parseColor("#B42D00"));
            if (titleView != null) {
                titleView.setText(timeDown + "s");
            }
        }
    }

    private void showCountdownValue(int needPrizeNum) throws Exception {
        // The title is restored whatever the listener, so the tap check passes after completion.
        // The value text and color are reset only when a listener is set; otherwise the value
        // keeps "0s".
        if (titleView != null) {
            titleView.setText(needPrizeNum + "金币");
        }
        if (listener != null) {
            if (valueView != null) {
                valueView.setText("" + needPrizeNum);
                valueView.setTextColor(Color.parseColor("#FFF26B59"));
            }
            // Fires only here, on countdown completion, and only if a listener is set at that
            // moment.
            listener.onCountDownFinish();
        }
    }

    public void add(Disposable mDisposables) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
            mCompositeDisposable.add(mDisposables);
        }
    }

    /**
     * Disposing stops a running countdown, so neither ticks nor completion update the views;
     * nulling the field lets a later add create a new composite.
     */
    public void destory() {
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
        mCompositeDisposable = null;
    }

    public void setOnCoinEventListener(OnTaskEventListener onCoinEventListener) {
        listener = onCoinEventListener;
    }

    /**
     * Implemented by the host. onTaskClick receives this view and the stored poolBean, and
     * onCountDownFinish fires when a countdown completes.
     */
    public interface OnTaskEventListener {
        /**
         * Callback on coin click
         */
        void onTaskClick(TaskFloatingCoinV2 taskFloatingCoin, FloatTaskResponseV2.PoolBean poolBean);

        /**
         * Callback on countdown finish
         */
        void onCountDownFinish();
    }
}
