/*
 * A floating coin widget is built either in code or from XML. In code it takes a coin count, an
 * image URL and the seconds left, given directly or through a FloatTaskResponse; from XML it reads
 * the cValue and cSize attributes. The code path inflates the coin layout as a child, shows the
 * count in a custom font under a "N金币" title and loads the image with Glide. When seconds remain,
 * it runs an RxJava countdown that writes each remaining time into the title. ACTION_DOWN taps
 * reach the listener only while the title contains "金币", and the countdown restores that title at
 * its end only if a listener is set by then; destory stops the timer.
 */
package com.telvavex.module_task.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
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
import com.belraren.common.utils.BelraRenTimeUtils;
import com.belraren.net.http.response.FloatTaskResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 描述：悬浮简单自定义view*/

public class TaskFloatingCoin extends RelativeLayout {
    private TextView valueView;
    private TextView titleView;
    private ImageView coinImage;
    private String coinValue;
    private float coinSize;
    /**
     * Holds the countdown subscription so destory can dispose it; it is null until the first add
     * and again after destory.
     */
    protected CompositeDisposable mCompositeDisposable;
    private OnTaskEventListener listener;

    public TaskFloatingCoin(Context context, int coinNum, String imgUrl, int leftSecondsNum) {
        super(context);
        init(context,coinNum,imgUrl,leftSecondsNum);
    }

    /**
     * Set after the delegating constructor returns, so it is still null while init runs; it is
     * passed to the listener on each accepted tap.
     */
    FloatTaskResponse taskResponse;

    public TaskFloatingCoin(Context context, FloatTaskResponse taskResponse) {
        // Reads rewardDesc.coin, img and leftSecond before anything else runs, so a null response
        // or rewardDesc throws here, outside init's try.
        this(context,taskResponse.rewardDesc.coin,taskResponse.img,taskResponse.leftSecond);
        this.taskResponse = taskResponse;
    }

    private void init(Context context, int coinNum, String imgUrl, int leftSecondsNum){
        try{
            // Inflated with no parent, so the layout root's own layout_ attributes are ignored and
            // addView gives it default RelativeLayout params.
            View view=LayoutInflater.from(context).inflate(R.layout.module_task_item_floating_coin,null);
            addView(view);
            valueView = (TextView) findViewById(R.id.tvValue);
            titleView = (TextView) findViewById(R.id.tvTitle);
            coinImage = (ImageView) findViewById(R.id.ivCoin);
            applyFont(context, valueView);
            // Concatenated to a String so setText takes text, because setText with a bare int
            // would look up a string resource.
            valueView.setText(""+coinNum);
            titleView.setText(coinNum+"金币");
            if (coinImage != null) {
                Glide.with(context).load(imgUrl).into(coinImage);
            }
            // Zero means no countdown, so the "N金币" title stays and taps are accepted at once.
            if (leftSecondsNum != 0){
                timeCount(leftSecondsNum, coinNum);
            }
        }catch (Exception e){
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
                // The title text doubles as the countdown state: it holds the time string while
                // counting and "N金币" otherwise. With a null titleView, as in XML-built coins,
                // every tap passes.
                if (titleView == null || titleView.getText().toString().contains("金币")){//倒计时结束后才回调
                    listener.onTaskClick(this,taskResponse);
                }else {
                    ToastUtils.showShort("等待倒计时结束再领金币吧！");
                }

            }
        }
        // The listener call does not consume the event; the return value is whatever
        // RelativeLayout's own handling decides.
        return super.onTouchEvent(me);
    }

    /**
     * XML path: inflates the layout straight into this view and only reads attributes here; the
     * child views are bound later in onFinishInflate.
     */
    public TaskFloatingCoin(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.module_task_item_floating_coin, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Coin);
        coinValue = typedArray.getString(R.styleable.Coin_cValue);
        // The default 48 is a plain number, and setCoinSize later passes whatever value is read
        // here through dp2px.
        coinSize = typedArray.getDimension(R.styleable.Coin_cSize, 48);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // titleView is not looked up here, so it stays null for XML-built coins.
        valueView = findViewById(R.id.tvValue);
        coinImage = findViewById(R.id.ivCoin);
        if (!TextUtils.isEmpty(coinValue)) {
            setUpValue(coinValue);
        }
        setCoinSize(coinSize);
    }


    public void setUpValue(String value) {
        valueView.setText(value);
    }

    /**
     * Makes the coin image a square of size dp, converted to pixels; the image must already have
     * layout params.
     */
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
        // interval emits 0, 1, 2 and so on, one per second, and take(time + 1) keeps time + 1
        // ticks; map turns tick n into the text for time − n seconds. For time = 3 the title shows
        // the texts for 3, 2, 1 and 0, then completion calls showCoinTitle. Ticks are observed on
        // the main thread, so the TextView is updated there, and errors are ignored.
        add(Observable.interval(0, 1,TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
                // 设置执行次数（注意：加时间补偿，不然 onComplete 不会被调用）
                .take(time + 1)
                //数据转换，Long 转成对应的时间字符串
                .map(aLong -> {
                    //这里可以修改返回的时间格式
                    return BelraRenTimeUtils.secondToMinute(time - aLong);
                })
                //在 io 线程执行，也是就是在子线程执行
                .subscribeOn(Schedulers.io())
                //指定主线程
                .observeOn(AndroidSchedulers.mainThread())
                //订阅接收
                .subscribe(timeDown -> {
                    //计时中.......
                    setTitleText(timeDown);
                }, throwable -> {
                }, () -> {
                    //倒计时完成，显示金币额度
                    showCoinTitle(needPrizeNum);
                }));
    }


    private void setTitleText(String timeDown) throws Exception {
        //计时中.......
        if (titleView == null) {
            return;
        }else {
            titleView.setText(timeDown);
        }
    }

    private void showCoinTitle(int needPrizeNum) throws Exception {
        // The coin title comes back only when a listener is set; without one the title keeps the
        // last countdown text.
        if (listener != null&& titleView!=null) {
            titleView.setText(needPrizeNum + "金币");
        }
    }

    public void add(Disposable mDisposables) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
            mCompositeDisposable.add(mDisposables);
        }
    }

    /**
     * Disposing stops a running countdown, so no later tick or completion touches the title;
     * nulling the field lets a later add create a new composite.
     */
    public void destory(){
        if(mCompositeDisposable!=null)
            mCompositeDisposable.dispose();
        mCompositeDisposable=null;
    }

    public void setOnCoinEventListener(OnTaskEventListener onCoinEventListener) {
        listener = onCoinEventListener;
    }

    /**
     * Implemented by the host. onTaskClick gets this view and the response given at construction,
     * which is null when the view is built from a count and URL alone or from XML.
     */
    public interface OnTaskEventListener {
        /**
         * Callback on coin click
         */
        void onTaskClick(TaskFloatingCoin taskFloatingCoin, FloatTaskResponse data);

        /**
         * Callback on countdown finish
         */
        void onCountDownFinish();
    }
}
