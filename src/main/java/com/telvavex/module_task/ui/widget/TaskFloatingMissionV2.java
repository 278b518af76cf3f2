/*
 * A floating mission card is filled from a FloatTaskResponseV2.PoolBean: an image loaded with
 * Glide, the title text, and the reward coin text in a custom font. Each ACTION_DOWN forwards this
 * view and the pool bean to the click listener, if one is set.
 */
package com.telvavex.module_task.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvavex.module_task.R;
import com.belraren.net.http.response.FloatTaskResponseV2;

/**
 * 描述：悬浮简单自定义view*/

public class TaskFloatingMissionV2 extends RelativeLayout {
    private ImageView imageView;
    private TextView valueView;
    private TextView titleView;
    private OnTaskClickListener clickListener;
    /**
     * Leaves the card empty and poolBean null, so a tap passes null to the listener.
     */
    public TaskFloatingMissionV2(Context context) {
        super(context);

    }
    FloatTaskResponseV2.PoolBean poolBean;
    public TaskFloatingMissionV2(Context context, FloatTaskResponseV2.PoolBean poolBean) {
        super(context);
        // Stored before populate, so taps still carry the bean even if populating fails.
        this.poolBean = poolBean;
        populate(context,poolBean);
    }

    private void populate(Context context, FloatTaskResponseV2.PoolBean poolBean){
        try {
            // Inflated without a parent, so the layout root's own layout_ attributes are dropped
            // and addView applies default params.
            View view=LayoutInflater.from(context).inflate(R.layout.module_task_item_floating_mission,null);
            addView(view);
            imageView = (ImageView) findViewById(R.id.ivImg);
            titleView = ((TextView) findViewById(R.id.tvTitle));
            valueView = (TextView) findViewById(R.id.tvValue);
            applyFont(context, valueView);

            Glide.with(context).load(poolBean.img).into(imageView);
            titleView.setText(poolBean.title);
            // coin is a String here, so a null value shows as "null".
            valueView.setText(""+poolBean.rewardDesc.coin);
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
            if (clickListener != null) {
                clickListener.onMissionClick(this, poolBean);
            }

        }
        // The listener call does not consume the event; the return value is RelativeLayout's own
        // result.
        return super.onTouchEvent(me);
    }


    /**
     * A later call replaces the listener, and passing null stops forwarding taps.
     */
    public void setOnMissionClickListener(OnTaskClickListener onMissionClickListener) {
        this.clickListener = onMissionClickListener;
    }

    public interface OnTaskClickListener {
        /**
         * Callback on mission click
         */
        void onMissionClick(TaskFloatingMissionV2 taskFloatingMission, FloatTaskResponseV2.PoolBean poolBean);
    }
}
