/*
 * Wraps a Context to post plain notifications and download-progress notifications. On Android O
 * and later, the constructor registers the "default" channel before any builder is created,
 * because builders on those versions are bound to that channel ID. The NotificationManager is
 * looked up lazily and cached. Plain notifications use ID 1 unless the caller passes an ID, and
 * progress notifications use ID 0, so a new post replaces the earlier one with the same ID.
 */
package com.belraren.update_app;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

/**
 * <p>
 * <p>
 * 描述: 通知栏
 * *
 */
public class NotificationUtils extends ContextWrapper {

    /**
     * Null until getNotificationManager first runs, then reused.
     */
    private NotificationManager notificationManager;

    /**
     * Must match the ID used both when creating the channel and in the O-and-later builders.
     */
    public static final String CHANNEL_ID = "default";

    public NotificationUtils(Context context) {
        super(context);
        // NotificationChannel exists only from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Default Channel", NotificationManager.IMPORTANCE_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canBypassDnd = channel.canBypassDnd();
        }

        channel.enableLights(true);
        channel.setLightColor(Color.RED);

        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            boolean canShowBadge = channel.canShowBadge();
        }

        channel.enableVibration(true);
        channel.getAudioAttributes();
        channel.getGroup();
        channel.setBypassDnd(true);
        channel.setVibrationPattern(new long[]{100, 100, 200});

        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            boolean shouldShowLights = channel.shouldShowLights();
        }


        // Registered after all settings are applied, so the channel is created with them.
        getNotificationManager().createNotificationChannel(channel);
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void sendNotification(String title, String content) {
        NotificationCompat.Builder builder = createBuilder(title, content);
        // Fixed ID 1, so each call replaces the previous notification from this overload.
        getNotificationManager().notify(1, builder.build());
    }

    private NotificationCompat.Builder createBuilder(String title, String content) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            // Before O no channel is needed, so the builder takes only a context.
            builder = new NotificationCompat.Builder(getApplicationContext());
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setAutoCancel(true);
        return builder;
    }

    public void sendNotification(int id,String title, String content) {
        NotificationCompat.Builder builder = createBuilder(title, content);
        // A caller-chosen ID lets several notifications coexist; passing 1 or 0 replaces the plain
        // or progress notification respectively.
        getNotificationManager().notify(id, builder.build());
    }

    /*
        更新进度显示
      */
    public void sendNotificationProgress(String title, String content,
                                         int progress, PendingIntent contentIntent) {
        NotificationCompat.Builder builder = createProgressBuilder(title, content, progress, contentIntent);
        // Fixed ID 0, so every progress update redraws one notification instead of stacking new
        // ones.
        getNotificationManager().notify(0,builder.build());
    }

    private NotificationCompat.Builder createProgressBuilder(String title,String content,int progress,PendingIntent contentIntent) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
        }
        builder.setContentTitle(title); //任务名称
        builder.setContentText(content); //任务进度

        //当progress > 0 && progress < 100时候 进度条一直显示
        if (progress > 0 && progress < 100) {
            //第3个参数表示是否为不确定进度
            builder.setProgress(100, progress, false);
        } else {
            //进度不在0到100之间时，隐藏进度条并显示下载完成
            builder.setProgress(0, 0, false);
            // E.g. progress 50 shows a half-full bar with the caller's text, while 0, 100, or any
            // value outside 1 to 99 hides the bar and overrides the caller's content text.
            builder.setContentText("下载完成");
        }
        builder.setAutoCancel(true);//点击通知后自动取消通知
        builder.setWhen(System.currentTimeMillis());//设置通知被创建的时间
        builder.setContentIntent(contentIntent);//点击通知时触发的意图

        return builder;
    }
}
