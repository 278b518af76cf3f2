/*
 * Uploads the media files picked for a post one at a time to Qiniu storage, then publishes the
 * post through ApiUtils.dynamicRelease. The media list and the post data arrive as intent extras.
 * A persistent notification and UploadEvent posts on EventBus report the start, the per-file
 * progress and the completion. mediaList is consumed from the front: each successful upload
 * records a URL and a width×height string, removes item 0 and calls uploadNextMedia again. When
 * the list is empty, the gathered data is joined with "|" and released. finishUpload ends every
 * path and stops the service.
 */
package com.belraren.common.dynamicservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.belraren.common.R;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.event.ReleaseRewardEvent;
import com.belraren.common.event.UploadEvent;
import com.belraren.common.utils.OSUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.DynamicReleaseResponse;
import com.belraren.net.http.response.DynamicUploadEntity;
import com.belraren.net.http.utils.LogUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 动态上传
 */
public class DynamicUploadService extends Service {
    /**
     * Queue of files still to upload. uploadNextMedia always works on index 0 and the success
     * callback removes it, so the list shrinks until it is empty.
     */
    List<LocalMedia> mediaList;

    private DynamicUploadEntity uploadEntity;
    private UploadManager uploadManager;
    private ArrayList<String> uploadedUrls;//存放上传后的图片或视频地址
    /**
     * Filled in the same order as uploadedUrls, one "width x height" entry per file, for example
     * "1080x1920".
     */
    private ArrayList<String> mediaSizes;//存放图片或视频宽高
    /**
     * Set from the first successful upload ("VIDEO" or "IMAGE") and not reset in this class, so
     * the whole batch is labelled by its first file.
     */
    private String uploadType;//上传的文件种类，图片还是视频
    /**
     * Overwritten on every completed upload, so only the last video's duration reaches the release
     * call; image uploads set it to "".
     */
    private String videoDuration;//视频时长

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // super.onStartCommand returns a sticky mode, so the system may restart the service with a
        // null intent; this branch stops the service instead of reading missing extras.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mediaList = intent.getParcelableArrayListExtra("upload_data");
        uploadEntity = intent.getParcelableExtra("upload_dynamic");
        uploadManager = new UploadManager(com.belraren.net.http.manager.HostSetting.qiniu());
        uploadedUrls = new ArrayList<>();
        mediaSizes = new ArrayList<>();
        //可以操作通知栏了
        notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android O and later a channel must exist before notify. Its id must match the
        // setChannelId value below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  //创建消息通道
            NotificationChannel channel = new NotificationChannel("com.pm.upload", "上传服务", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        // Kept as a field because the progress callback updates this view's progress bar and then
        // re-notifies the same notification object.
        notificationViews = new RemoteViews(getPackageName(), R.layout.layout_dynamic_upload);
        //实例化Notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getPackageName())
                .setContentText("上传中...")//内容
                .setContentTitle("正在上传")//标题
                .setChannelId("com.pm.upload")
                .setDefaults(Notification.DEFAULT_LIGHTS)//只使用默认指示灯
                .setPriority(NotificationCompat.PRIORITY_MAX)//设置为重要消息
                .setCustomContentView(notificationViews)//自定义的进度条视图
                .setSmallIcon(R.drawable.ic_logo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setCategory(NotificationCompat.CATEGORY_PROGRESS);

        }

        notification = builder.build();
        //实例化Intent，此处是实例化一个空的Intent,并不指向一个活动
        Intent pIntent = new Intent();
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, pIntent, 0); //实例化一个PendingIntent
        notification.contentIntent = contentIntent;
        // Plain assignment: it replaces any flags the builder set with the ongoing flag alone, so
        // the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        //发送一个通知
        notificationManager.notify(notificationId, notification);

        // One UploadEvent object is mutated and reposted for the start, progress and complete
        // stages, so subscribers all receive the same instance.
        uploadEvent = new UploadEvent(17);
        uploadEvent.setType(UploadEvent.TYPE_START);
        // For dynamic type "2" the thumbnail is the first file's raw path. For "1" it is the
        // processed path chosen by getThumbnailPath.
        if (mediaList.size() > 0) {
            if (TextUtils.equals("2", uploadEntity.getDynamicType())) {
                uploadEvent.setThumbImg(mediaList.get(0).getPath());
            } else if (TextUtils.equals("1", uploadEntity.getDynamicType())) {
                uploadEvent.setThumbImg(getThumbnailPath());
            }
        }
        EventBus.getDefault().post(uploadEvent);
        // Starts only the first upload; each further upload is started from the previous one's
        // completion callback.
        uploadNextMedia();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Picks the file to use for item 0. A cut-only file gives the cut path; a compressed file, cut
     * or not, gives the compressed path; otherwise the original path is used. A non-empty AndroidQ
     * path overrides all of these. This path is also the file that uploadNextMedia sends.
     */
    private String getThumbnailPath() {
        String thumbnailPath;
        if (mediaList.get(0).isCut() && !mediaList.get(0).isCompressed()) {
            // 裁剪过,未压缩,使用裁剪后的图片
            thumbnailPath = mediaList.get(0).getCutPath();
        } else if (mediaList.get(0).isCompressed() || (mediaList.get(0).isCut() && mediaList.get(0).isCompressed())) {
            // 压缩过,使用压缩后的图片
            thumbnailPath = mediaList.get(0).getCompressPath();
        }
        // 原图
        else {
            thumbnailPath = mediaList.get(0).getPath();
        }
        if (!TextUtils.isEmpty(mediaList.get(0).getAndroidQToPath())) {
            thumbnailPath = mediaList.get(0).getAndroidQToPath();
        }
        return thumbnailPath;

    }

    NotificationManager notificationManager;
    Notification notification;
    RemoteViews notificationViews;
    /**
     * Fixed id shared by notify and cancel, so each progress update replaces the same
     * notification.
     */
    int notificationId = 10101;


    void uploadNextMedia() {
        if (uploadEntity != null && mediaList != null && mediaList.size() != 0) {
            // Resets the bar to 0 for each file, so progress is shown per file, not for the whole
            // batch.
            notificationViews.setProgressBar(R.id.pb_progress, 100, 0, false);
            notificationViews.setTextViewText(R.id.tv_title, "正在上传...");
            String thumbPath = getThumbnailPath();
            // Key = "pm" + device id + current millis + the file name after the last "/". For
            // "/x/a.png" the next line cuts the last ".png" and appends ".jpg", or ".mp4" for
            // video, giving "pm<id><millis>a.jpg".
            String key = "pm" + OSUtil.getDeviceId(getApplication()) + System.currentTimeMillis() + thumbPath.substring(thumbPath.lastIndexOf("/") + 1);
            int dotIndex = key.lastIndexOf(".");
            key = (dotIndex >= 0 ? key.substring(0, dotIndex) : key) + (PictureMimeType.eqVideo(mediaList.get(0).getMimeType()) ? ".mp4" : ".jpg");
            uploadManager.put(thumbPath, key, uploadEntity.getToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        // Guards against the queue having been emptied before the callback runs,
                        // so remove(0) below cannot fail.
                        if (mediaList == null || mediaList.size() == 0) {
                            return;
                        }
                        if (TextUtils.isEmpty(uploadType)) {
                            uploadType = PictureMimeType.eqVideo(mediaList.get(0).getMimeType()) ? "VIDEO" : "IMAGE";
                        }
                        //存放宽高
                        mediaSizes.add(mediaList.get(0).getWidth() + "x" + mediaList.get(0).getHeight());
                        //移除上传完成后的一条数据
                        mediaList.remove(0);
                        // For video the returned "video" and "img" URLs are stored as one
                        // "video|cover" entry, which releaseDynamic splits again. If no video URL
                        // comes back, the prefix plus key is stored without a cover.
                        if (TextUtils.equals("VIDEO", uploadType))
                        {
                            String video = response.optString(("video"));
                            String bgImg = response.optString("img");
                            if(!TextUtils.isEmpty(video))
                            {
                                uploadedUrls.add(video+"|"+bgImg);
                            }
                            else
                            {
                                uploadedUrls.add(uploadEntity.getUrlPrefix() + key);
                            }

                            videoDuration = response.optString("duration");
                        } else {
                            String pic = response.optString("pic");
                            if(!TextUtils.isEmpty(pic))
                            {
                                uploadedUrls.add(pic);
                            }
                            else
                            {
                                uploadedUrls.add(uploadEntity.getUrlPrefix() + key);
                            }
                            videoDuration = "";
                        }

                        // Chains to the next file only after this one succeeds. A failure at any
                        // file goes to finishUpload(false) below, and nothing is released.
                        uploadNextMedia();
                        LogUtils.e("zjz", "【qiniu_complete】key=" + key + "---" + response.toString() + "--" + videoDuration);
                    } else {
                        finishUpload(false);
                    }
                }
            }, new UploadOptions(null, mediaList.get(0).getMimeType(), true, new UpProgressHandler() {
                @Override
                public void progress(String key, double percent) {
                    // The handler reports a fraction; for example 0.456 gives 45 on the 0–100 bar.
                    int p = (int) (percent * 100);
                    notificationViews.setProgressBar(R.id.pb_progress, 100, p, false);
                    uploadEvent.setType(UploadEvent.TYPE_PROGRESS);
                    uploadEvent.setProgress(p);
                    EventBus.getDefault().post(uploadEvent);
                    notificationManager.notify(notificationId, notification);
                }
            }, null));

        } else {
            // Queue empty: release if at least one file uploaded; a batch that started empty
            // finishes with false.
            if (uploadedUrls.size() != 0) {
                releaseDynamic();
            } else {
                finishUpload(false);
            }
        }
    }

    private UploadEvent uploadEvent;

    /**
     * useLocation is passed into the complete event. The release path passes true when the entity
     * has a non-empty city. stopSelf leads to onDestroy, which removes the notification.
     */
    private void finishUpload(boolean useLocation) {
        //是否使用了位置添加
        uploadEvent.setType(UploadEvent.TYPE_COMPLETE);
        uploadEvent.setLocation(useLocation);
        EventBus.getDefault().post(uploadEvent);

        stopSelf();
    }

    //发布动态
    private void releaseDynamic() {
        StringBuilder sbVideo = new StringBuilder();//保存视频
        StringBuilder sbImages = new StringBuilder();//图片or视频封面
        StringBuilder sbPicSize = new StringBuilder();//尺寸
        // IMAGE entries are joined with "|". Each VIDEO entry is split on a literal "|". For
        // ["v1|c1","v2"] the result is video "v1|v2" and images "c1|v2?vframe/jpg/offset/0",
        // because an entry with no cover gets a first-frame URL.
        for (int i = 0; i < uploadedUrls.size(); i++) {
            if (uploadType.equals("IMAGE")) {
                sbImages.append(uploadedUrls.get(i));
                if (i != uploadedUrls.size() - 1) {
                    sbImages.append("|");
                }
            }  else if (uploadType.equals("VIDEO")) {
                String[] imgs = uploadedUrls.get(i).split("[|]");
                if(imgs.length>1)
                {
                    LogUtils.i("zjz","视频上传imgs[0]="+imgs[0]+",==imgs[1]="+imgs[1]);
                    sbVideo.append(imgs[0]);//视频地址
                    sbImages.append(imgs[1]);//视频封面
                }
                else
                {
                    sbVideo.append(imgs[0]);//视频地址
                    sbImages.append(imgs[0] + "?vframe/jpg/offset/0");//视频封面
                }

                if (i != uploadedUrls.size() - 1) {
                    sbVideo.append("|");
                    sbImages.append("|");
                }
            }
        }
        // Sizes are joined the same way, for example "720x1280|1080x1920", in upload order.
        for (int i = 0; i < mediaSizes.size(); i++) {
            sbPicSize.append(mediaSizes.get(i));
            if (i != mediaSizes.size() - 1) {
                sbPicSize.append("|");
            }
        }
        String images = sbImages.toString();
        String video = sbVideo.toString();

        String picSize = sbPicSize.toString();

        //上传图文&视频
        ApiUtils.dynamicRelease(getApplication(),
                uploadEntity.getContent(),
                uploadEntity.getTitle(),
                images,
                picSize,
                uploadType,
                uploadEntity.getTags(),
                video,
                uploadEntity.getVisibility(),
                videoDuration,
                uploadEntity.getLatitude(),
                uploadEntity.getLongitude(),
                uploadEntity.getCity(),
                uploadEntity.getPosition(),
                "",
                new DefaultObserver<BaseResponse<DynamicReleaseResponse>>() {
                    // Reports the new dynamic's id and reward fields from the response through a
                    // ReleaseRewardEvent.
                    @Override
                    public void onSuccess(BaseResponse<DynamicReleaseResponse> response) {
                        EventBus.getDefault().post(new ReleaseRewardEvent(true, response.getData().dynamicId, response.getData().specialReward, response.getData().taskReward));
                    }

                    // The complete event and stopSelf come from this callback, not from onSuccess.
                    @Override
                    public void onCompleteRequest() {
                        finishUpload(!TextUtils.isEmpty(uploadEntity.getCity()));
                    }
                });
    }

    /**
     * Returns null, so the service cannot be bound; it works only through start intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Null when the service is destroyed before onStartCommand has set the manager, so there
        // is no notification to cancel.
        if (notificationManager != null) {
            try {
                notificationManager.cancel(notificationId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("zjz", "service_destroy");
        super.onDestroy();
    }
}
