package com.telvavex.module_square.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.module_square.R;
import com.telvavex.module_square.ui.adapter.PattenAdapter;
import com.telvavex.module_square.ui.viewholder.PicVideoHolder;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.OpenGallery;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.widget.JzvdStdFull;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.TemplateResponse;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片生成视频：选模板（上方预览模板视频，下方"模板N"列表），再选照片，
 * 把模板与照片交给 /module_square/activity/generateVideo 合成。
 */
public class CreateVideoActivity extends BaseUIActivity {

    BannerViewPager<TemplateResponse, PicVideoHolder> bvPatten;
    RecyclerView rvPatten;

    private PattenAdapter pattenAdapter;
    private final List<TemplateResponse> templates = new ArrayList<>();
    private int selectIndex;

    @Override
    public int getContentViewId() {
        return R.layout.module_square_activity_create_video;
    }

    @Override
    public CharSequence getBarTitle() {
        return "选择模板";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public BaseMvpPresent ProvidePresent() {
        return null;
    }

    @Override
    public void initView() {
        bvPatten = findViewById(R.id.bvPatten);
        rvPatten = findViewById(R.id.rvPatten);
        pattenAdapter = new PattenAdapter();
        pattenAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectTemplate(position);
            bvPatten.setCurrentItem(position);
        });
        rvPatten.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvPatten.setAdapter(pattenAdapter);
        findViewById(R.id.btnSelectPic).setOnClickListener(v -> openGallery());
    }

    @Override
    public void initData() {
        ApiUtils.dynamicTemplate(this, new DefaultObserver<BaseResponse<List<TemplateResponse>>>(this, true) {
            @Override
            public void onSuccess(BaseResponse<List<TemplateResponse>> response) {
                if (response.getData() == null || response.getData().isEmpty()) {
                    showEmptyLayout("暂无模板");
                    return;
                }
                templates.clear();
                templates.addAll(response.getData());
                List<String> urls = new ArrayList<>();
                for (TemplateResponse template : templates) {
                    urls.add(template.tplUrl);
                }
                pattenAdapter.setNewData(urls);
                bvPatten.setCanLoop(false)
                        .setAutoPlay(false)
                        .setOnPageChangeListener(new OnPageChangeListenerAdapter() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                selectTemplate(position);
                            }
                        })
                        .setHolderCreator(PicVideoHolder::new)
                        .create(templates);
                selectTemplate(0);
                showContentLayout();
            }
        });
    }

    /**
     * 选中模板：高亮列表项并播放该模板的预览视频
     */
    private void selectTemplate(int position) {
        if (position < 0 || position >= templates.size()) return;
        selectIndex = position;
        pattenAdapter.setSelectPosition(position);
        Jzvd.releaseAllVideos();
        JzvdStdFull player = bvPatten.findViewWithTag(position);
        if (player != null) {
            player.setUp(new JZDataSource(templates.get(position).tplUrl), Jzvd.SCREEN_NORMAL);
            player.startVideo();
        }
    }

    /**
     * 照片数按模板中 re_img 素材的个数，至少1张
     */
    private void openGallery() {
        if (templates.isEmpty()) return;
        int imageNum = 0;
        List<String> assets = templates.get(selectIndex).assets;
        if (assets != null) {
            for (String asset : assets) {
                if (asset != null && asset.contains("re_img")) {
                    imageNum++;
                }
            }
        }
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(Math.max(1, imageNum))
                .minSelectNum(1)
                .isCamera(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK || templates.isEmpty()) return;
        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
        if (mediaList == null || mediaList.isEmpty()) return;
        TemplateResponse template = templates.get(selectIndex);
        ARouter.getInstance().build("/module_square/activity/generateVideo")
                .withParcelableArrayList("mediaList", new ArrayList<>(mediaList))
                .withString("tlid", template.tplId)
                .withString("tlVersion", template.tplVersion)
                .withString("tlurl", template.tplUrl)
                .withString("duration", template.duration)
                .withString("imgRatio", template.imgRatio)
                .withStringArrayList("tlAssets", template.assets == null ? new ArrayList<>() : new ArrayList<>(template.assets))
                .navigation();
    }

    /**
     * 合成页点关闭返回时重新选照片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenGallery(OpenGallery event) {
        openGallery();
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
