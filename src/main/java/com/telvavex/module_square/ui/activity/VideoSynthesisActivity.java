/*
 * Uploads the photos passed in the launching intent, has the presenter turn them into a video from
 * a template, loops the rendered result and hands its address to the publish screen; in preview
 * mode it only plays a given video. initView reads the extras and then, unless previewing, asks
 * the presenter for a token with the media list. The presenter calls back uploadProgres,
 * uploadResult and rending, which drive the progress text, submit the asset list and finally play
 * the render. playVideo builds its cover from tlUrl in both modes, so that extra must be present.
 */
package com.telvavex.module_square.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.danikula.videocache.cache.PreloadManager;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.GenerateContract;
import com.telvavex.module_square.mvp.presenter.GeneratePresent;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.event.OpenGallery;
import com.belraren.common.utils.ImageLoaderUtil;
import com.belraren.common.widget.JzvdStdFull;
import com.belraren.custom.widget.HorizontalProgressBar;
import com.belraren.net.http.response.entity.AssetsEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoSynthesisActivity extends BaseUIActivity<GeneratePresent> implements GenerateContract.IGenerateView {
    @BindView(R.id.videoPlay)
    JzvdStdFull videoPlay;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.uploadProgress)
    HorizontalProgressBar uploadProgress;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;

    /**
     * Photos to upload; its size is the progress bar's maximum and the denominator of the upload
     * text.
     */
    private  List<LocalMedia> mediaList;
    private String tlVersion;
    private String tlid;
    private String tlUrl;
    private String duration;
    private String imgRatio;
    private String videoUrl;
    /**
     * Template asset names; only those containing "re_img" receive uploaded photo URLs in
     * uploadResult.
     */
    private List<String> tlAssets;
    /**
     * Stays null until rending reports a finished video; Next then passes it to the publish
     * screen.
     */
    private String renderUrl;
    private boolean preview;

    @Override
    public GeneratePresent ProvidePresent() {
        return new GeneratePresent(this, this);
    }

    @Override
    public void initView() {
        // The extras must be read first, because the token request below uses mediaList and the
        // preview flag.
        setTitleBarEnable(false);
        resetScreenOrientation();
        if (!preview)
            getPresent().getToken(mediaList);
    }

    private void resetScreenOrientation() {
        mediaList = getIntent().getParcelableArrayListExtra("mediaList");
        tlid = getIntent().getStringExtra("tlid");
        tlVersion = getIntent().getStringExtra("tlVersion");
        tlUrl = getIntent().getStringExtra("tlurl");
        duration = getIntent().getStringExtra("duration");
        imgRatio = getIntent().getStringExtra("imgRatio");
        tlAssets = getIntent().getStringArrayListExtra("tlAssets");
        preview = getIntent().getBooleanExtra("preview",false);
        videoUrl = getIntent().getStringExtra("videoUrl");
        // Preview plays the given videoUrl at once and skips uploading altogether.
        if (preview){//预览合成
            playVideo(videoUrl);
        }else{
            // With nothing to upload the screen closes, and the return keeps the progress views
            // untouched.
            if(mediaList == null || mediaList.size() == 0){
                finish();
                return;
            }
            // For example, three photos give a maximum of 3 and the text "(0/3)".
            uploadProgress.setMax(mediaList.size());
            tvUpload.setText(String.format("照片上传中…(%s/%s)", 0, mediaList.size()));
        }

    }


    @Override
    public int getContentViewId() {
        return R.layout.module_square_generate_video;
    }

    @Override
    public int backGroundColor() {
        return ContextCompat.getColor(this, R.color.black);
    }

    @Override
    public int statusBarColor() {
        return R.color.black;
    }

    @Override
    public boolean statusBarDarkFont() {
        return false;
    }


    @OnClick({R.id.ivClose, R.id.btnNext})
    public void onViewClicked(View view) {
        // Posting OpenGallery lets a subscriber reopen the gallery before this screen fades out.
        if (view.getId() == R.id.ivClose) {
            //回到相册页面
            EventBus.getDefault().post(new OpenGallery());
            finish();
            overridePendingTransition(0,R.anim.picture_anim_fade_out);
        } else if (view.getId() == R.id.btnNext) {
            // In preview, Next just closes; otherwise it opens the publish screen with the render
            // address, render=true, duration, ratio and template URL.
            if(preview){
                finish();
                overridePendingTransition(0,R.anim.picture_anim_fade_out);
            }else {
                ARouter.getInstance().build("/module_square/activity/dynamicPublish")
                        .withString("videoUrl",renderUrl)
                        .withBoolean("render",true)
                        .withString("duration",duration)
                        .withString("imgRatio",imgRatio)
                        .withString("tlurl",tlUrl)
                        .navigation();
            }

        }
    }

    @Override
    public void showLoading(boolean show) {
        llLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void uploadResult(List<String> list) {
        // An empty upload result submits nothing and leaves the current state as is.
        if (list.size() == 0) {
            return;
        }
        List<AssetsEntity> assetList = new ArrayList<>();
        // Index i counts all asset names, not just matches, and wraps over the uploads. With names
        // [re_img1, text, re_img2] and uploads [a, b], re_img1 gets a (0%2) and re_img2 also gets
        // a (2%2).
        for (int i = 0; i < tlAssets.size(); i++) {
            if (tlAssets.get(i).contains("re_img")) {
                AssetsEntity assetsEntity = new AssetsEntity();
                assetsEntity.name = tlAssets.get(i);
                assetsEntity.value = list.get(i % list.size());
                assetList.add(assetsEntity);
            }
        }
        // The matched pairs are sent to the presenter as Gson JSON, along with the template id and
        // version.
        getPresent().generateVideo(tlid, tlVersion, new Gson().toJson(assetList));
    }

    @Override
    public void uploadProgres(int progress) {
        // The callback may arrive off the main thread, so the update is posted to it. The
        // binding's unbind nulls tvUpload, so a late update is dropped.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(tvUpload == null)
                    return;
                tvUpload.setText(String.format("照片上传中…(%s/%s)", progress, mediaList.size()));
                uploadProgress.setProgress(progress);
            }
        });

    }

    @Override
    public void rending(boolean rending, String url) {
        // True means rendering finished: play the url, dispose the presenter's pending work and
        // keep the url for Next. False shows the synthesis message and hides the upload bar.
        if (rending) {
            llLoading.setVisibility(View.GONE);
            playVideo(url);
            getPresent().dispose();
            renderUrl = url;
        } else {
            llLoading.setVisibility(View.VISIBLE);
            tvUpload.setText("正在合成,请稍后");
            uploadProgress.setVisibility(View.GONE);
        }
    }

    private void playVideo(String video_url) {
        // The address is queued for preloading, and the player gets whatever play URL the preload
        // manager returns for it.
        PreloadManager.getInstance(this).addPreloadTask(video_url,100);
        // Next becomes usable only once there is a video playing.
        btnNext.setEnabled(true);
        JZDataSource dataSource = new JZDataSource(PreloadManager.getInstance(this).getPlayUrl(video_url));
        dataSource.looping = true;
        videoPlay.setUp(dataSource, Jzvd.SCREEN_NORMAL);
        videoPlay.startVideo();
        // 封面取模板地址的第一帧
        String coverUrl = tlUrl;
        // The suffix is appended only once, e.g. ".../t.mp4" becomes
        // ".../t.mp4?vframe/jpg/offset/1", and an already suffixed URL is kept unchanged.
        if (!tlUrl.endsWith("?vframe/jpg/offset/1")) {
            coverUrl += "?vframe/jpg/offset/1";
        }
        ImageLoaderUtil.load(coverUrl, videoPlay.posterImageView);
        getPresent().showGuide(this);
    }

    @Override
    public void onDestroy() {
        // Preload tasks and players are released before super so nothing keeps playing after the
        // screen is gone.
        PreloadManager.getInstance(this).removeAllPreloadTask();
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public CharSequence getBarTitle() {
        return null;
    }

}
