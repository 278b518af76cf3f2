/*
 * Builds and sends a post made of picked images or a single video, with a theme, an optional
 * title, content and location. initView prepares the picker styles, the media and theme lists and
 * the keyboard listener, then opens the gallery at once. Picked media come back through
 * onActivityResult, or through onNewIntent for a rendered cloud video, and land in selectedMedia,
 * which the image adapter shows. The presenter loads the themes and returns them to
 * setDynamicTypeList. publish checks the input and fills uploadEntity, then either asks the
 * presenter for an upload token, whose callback setQiniuToken starts DynamicUploadService, or
 * hands a cloud video straight to the presenter's release call.
 */
package com.telvavex.module_square.ui.activity;

import com.belraren.net.http.manager.HostSetting;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.event.PicVideoEvent;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.PictureStyleUtils;
import com.telvavex.module_square.R;
import com.telvavex.module_square.R2;
import com.telvavex.module_square.mvp.contract.DynamicPublishContract;
import com.telvavex.module_square.mvp.presenter.DynamicPublishPresenter;
import com.telvavex.module_square.ui.adapter.DynamicPublishImageAdapter;
import com.telvavex.module_square.ui.adapter.DynamicPublishThemeAdapter;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.dynamicservice.DynamicUploadService;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.utils.AndroidBug5497Workaround;
import com.belraren.common.utils.FileUtil;
import com.belraren.common.utils.SpaceDecoration;
import com.belraren.common.utils.StringUtil;
import com.belraren.common.utils.TransparentBarUtil;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.common.utils.permission.PermissionHelper;
import com.belraren.common.widget.FullyLinearLayoutManager;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.response.DynamicTypeResponse;
import com.belraren.net.http.response.DynamicUploadEntity;
import com.belraren.net.http.utils.LogUtils;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:发布动态
 **/
public class DynamicPublishActivity extends BaseUIActivity<DynamicPublishPresenter> implements BaseQuickAdapter.OnItemChildClickListener,DynamicPublishContract.View {
    /**
     * Kept equal to maxSelectNum minus the number of picked items; it is recomputed after each
     * change to selectedMedia.
     */
    private int remainSelectNum;
    private int maxSelectNum = 9;

    @BindView(R2.id.recycler_pictures)
    RecyclerView      recyclerPictures;
    @BindView(R2.id.et_content)
    EditText          etContent;
    @BindView(R2.id.et_title)
    EditText          etTitle;
    @BindView(R2.id.recycler_theme)
    RecyclerView      recyclerTheme;
    @BindView(R2.id.cb_save_local)
    CheckBox          cbSaveLocal;
    @BindView(R2.id.rl_root)
    RelativeLayout    rlRoot;
    @BindView(R2.id.t_publish)
    TextView          tPublish;
    @BindView(R2.id.tv_title_text)
    TextView          tvTitleText;
    @BindView(R2.id.tv_content_text)
    TextView          tvContentText;
    @BindView(R2.id.tvLocation)
    SuperTextView     tvLocation;

    /**
     * One list backs the image adapter, the picker's preselection, the preview screens and the
     * upload service intent, so an in-place change shows up everywhere it is used.
     */
    private ArrayList<LocalMedia> selectedMedia    = new ArrayList<>();
    /**
     * Position of the highlighted theme in themeAdapter's data; -1 means none is highlighted, so
     * there is no previous item to clear.
     */
    private int                   selectedThemeIndex = -1;
    private UploadManager               uploadManager;
    private DynamicPublishImageAdapter  imageAdapter;
    private PictureParameterStyle       pictureStyle;
    private PictureCropParameterStyle   cropStyle;
    private PictureWindowAnimationStyle windowAnimationStyle;
    private DynamicUploadEntity         uploadEntity;
    private DynamicPublishThemeAdapter  themeAdapter;
    /**
     * Last keyboard height measured by the layout listener; starts at 0 and is used only to skip
     * layouts where the height has not changed.
     */
    private int                         keyboardHeight;
    private String themeId;
    private String locationTitle;
    private String adCode;
    private String poiId;
    private double latitude;
    private double longitude;
    /**
     * Handles the picker's preview-delete broadcast. It removes the deleted position from
     * selectedMedia and animates its removal in the image adapter.
     */
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch ( intent.getAction()) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    int position = intent.getExtras().getInt("position");
                    // Positions at or past the adapter's item count are ignored, so a late or
                    // repeated broadcast cannot remove an index that is not shown.
                    if (position < imageAdapter.getItemCount()) {
                        selectedMedia.remove(position);
                        imageAdapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    @Override
    public CharSequence getBarTitle() {
        return "发布";
    }

    @Override
    public int getContentViewId() {
        return R.layout.module_square_activity_dynamic_publish;
    }

    @Override
    public DynamicPublishPresenter ProvidePresent() {
        return new DynamicPublishPresenter(this, this);
    }

    @Override
    public void initView() {
        // Must run before the gallery or preview opens, because both read pictureStyle and
        // cropStyle.
        isTranslucentActivity();
        uploadManager = new UploadManager(HostSetting.qiniu());
        remainSelectNum = maxSelectNum - selectedMedia.size();
        // Runs on the content root so the layout resizes around the soft keyboard while the bars
        // are translucent.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        //设置图片选择器
        imageAdapter = new DynamicPublishImageAdapter(this);
        recyclerPictures.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerPictures.setAdapter(imageAdapter);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(12));
        recyclerPictures.addItemDecoration(itemDecoration);
        // Tapping the filled image cell previews that item; tapping the add cell reopens the
        // gallery with isFirst false.
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.iv_fill){
                    previewMedia(position);
                }else if (view.getId()==R.id.rl_image){
                    openGallery2(false);
                }
            }
        });
        uploadEntity = new DynamicUploadEntity();
        themeAdapter = new DynamicPublishThemeAdapter(this);
        recyclerTheme.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        SpaceDecoration itemDecoration2 = new SpaceDecoration(SizeUtils.dp2px(6));
        recyclerTheme.addItemDecoration(itemDecoration2);
        // Theme chip clicks go to this activity's own onItemChildClick, which keeps only one theme
        // highlighted.
        themeAdapter.setOnItemChildClickListener(this);
        recyclerTheme.setAdapter(themeAdapter);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Renders "N/500" and colours the digits of N, e.g. 12 chars gives
                // "12/500" with "12" coloured. The colour is grey at length 0 and green otherwise.
                tvContentText.setText(StringUtil.getColorSpan(String.format("%d/500", editable.length()), 0, String.valueOf(editable.length()).length(), Color.parseColor(editable.length() == 0 ? "#59000000" : "#ff26DF8C")));
            }
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The coloured span covers 1 character for lengths up to 9 and 2 characters above
                // that, e.g. 15 chars gives "15/20" with "15" coloured; the 20 limit means the
                // count never reaches 3 digits.
                tvTitleText.setText(StringUtil.getColorSpan(String.format("%d/20", editable.length()), 0, editable.length() > 9 ? 2 : 1, Color.parseColor(editable.length() == 0 ? "#59000000" : "#ff26DF8C")));

            }
        });
        // Despite its name, this installs the keyboard listener that shows or hides the publish
        // button.
        resetScreenOrientation();
        // The picker opens right away. On this first open selectedMedia is empty, so
        // isAllCloudVideo returns true and no preselection is passed.
        openGallery2(true);
        // Unregistered in onDestroy with the same action string.
        BroadcastManager.getInstance(getActivity()).registerReceiver(deleteReceiver,
                "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * 根据软键盘弹起状态设置发送按钮
     */
    private void resetScreenOrientation() {
        // Fires on every layout pass. The work after the early return runs only when the keyboard
        // height changes.
        rlRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //获取当前界面可视部分
                DynamicPublishActivity.this.rlRoot.getWindowVisibleDisplayFrame(r);
                //获取状态栏高度
                int screenHeight = TransparentBarUtil.getStatusBarHeight();
                //根视图高度
                int heightDifference = DynamicPublishActivity.this.rlRoot.getRootView().getHeight();

                // The visible frame's top is pinned to the status bar height, so the status bar
                // does not count as keyboard height. For example, a root of 2000 px, a 60 px bar
                // and a visible bottom of 2000 give 2000 - 1940 = 60.
                if (r.top != screenHeight) {
                    //可视区域顶部以状态栏高度为准
                    r.top = screenHeight;
                }
                //根视图高度减去可视区域高度，即软键盘所占高度
                heightDifference = heightDifference - (r.bottom - r.top);

                // The keyboard height is the root height minus the visible height. It is stored
                // before the visibility change, so the same height does not toggle the button
                // again.
                if (heightDifference == keyboardHeight) {
                    // 软键盘高度没有改变，则退出
                    return;
                }
                keyboardHeight = heightDifference;

                // Heights under 300 px count as keyboard hidden, which shows publish. With a
                // keyboard open, for example a visible bottom of 1200 gives 2000 - 1140 = 860 and
                // hides it.
                if (keyboardHeight < 300) {
                    tPublish.setVisibility(View.VISIBLE);
                } else {
                    tPublish.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 文件预览
     */
    private void previewMedia(int position) {
        // When every item is a cloud video, the preview goes to the video screen and always uses
        // item 0, whatever position was tapped.
        if (isAllCloudVideo()) {
            ARouter.getInstance().build("/module_square/activity/generateVideo")
                    .withString("tlurl", selectedMedia.get(0).getPath())
                    .withString("videoUrl", selectedMedia.get(0).getTuVideoUrl())
                    .withBoolean("preview", true)
                    .navigation();
            return;
        }
        // 预览图片或视频
        if (selectedMedia.size() > 0) {
            // The tapped position indexes selectedMedia directly, so it must match the adapter's
            // media positions.
            LocalMedia media = selectedMedia.get(position);
            // Videos play in the external player; every other MIME group opens the swipeable
            // preview over the whole list, starting at position.
            int mediaType = PictureMimeType.getMimeType(media.getMimeType());
            switch (mediaType) {
                case PictureConfig.TYPE_VIDEO:
                    PictureSelector.create(this).externalPictureVideo(media.getPath());
                    break;
                default:
                        PictureSelector.create(this)
                                .setPictureStyle(pictureStyle)// 动态自定义相册主题
                                .isNotPreviewDownload(true)// 预览图片长按是否可以下载
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectedMedia);
                    break;
            }
        }
    }

    @Override
    public void initData() {
        getPresent().getDynamicType();
    }

    private void openGallery2(boolean isFirst) {
        // Each gallery call requests PictureConfig.CHOOSE_REQUEST, which onActivityResult uses to
        // tell picker results apart from the location result.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())// 相册 媒体类型 PictureMimeType.ofAll()、ofImage()、ofVideo()、ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_white_style)// xml设置主题
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否使用自定义相机
                .setLanguage(-1)// 设置语言
                .setPictureStyle(pictureStyle)// 动态自定义相册主题
                .setPictureCropStyle(cropStyle)// 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(windowAnimationStyle)// 自定义相册启动退出动画
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .maxSelectNum(maxSelectNum)// 最大选择数量 int
                .videoMinSecond(10)// 视频最短时长（秒）
                .videoMaxSecond(60 * 6)// 视频最长时长（秒）
                .minVideoSelectNum(1)// 视频最小选择数量
                .maxVideoSelectNum(1)// 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数 int
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isPublishDynamic(true)
                .isFirstPublic(isFirst)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .queryMaxFileSize(20)// 只查多少M以内的图片、视频、音频  单位M
                .withAspectRatio(16, 9)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .selectionMedia(isAllCloudVideo()?null:selectedMedia)// 是否传入已选图片
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }

    /**
     * Fills in pictureStyle and cropStyle. The crop style takes the status bar font flag from the
     * white picture style, so the two themes stay consistent.
     */
    private void isTranslucentActivity() {
        pictureStyle = PictureStyleUtils.getWhiteStyle(this);
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.picture_color_white),
                ContextCompat.getColor(this, R.color.picture_color_white),
                ContextCompat.getColor(this, R.color.picture_color_black),
                pictureStyle.isChangeStatusBarFontColor);
    }

    @OnClick({R2.id.t_publish,R2.id.tvLocation})
    public void onViewClicked(View view) {
        // Publishing needs a logged-in user, checked by isLogin(true), and is skipped on a fast
        // repeat tap. This is on top of the binder's own click debouncing.
        if (view.getId() == R.id.t_publish) {
            if (UserInfoUtil.isLogin(true) && !DoubleUtils.isFastDoubleClick()) {

                publish();
            }

        }else if (view.getId() == R.id.tvLocation) {
            // The location screen opens only through the permission helper's granted callback.
            PermissionHelper.requestLocation(()->openLocationPage());

        }
    }
    private void openLocationPage() {
        // Passes the current poiId so the location screen can show the existing choice. Its result
        // comes back under request code 10002.
        ARouter.getInstance().build("/module_square/activity/location").withString("poiID",poiId).navigation(this,10002);
    }
    /**
     * 发布动态
     */
    private void publish() {
        // Two checks must pass before any upload state is changed: at least one media item and a
        // theme id.
        if (selectedMedia.size() == 0) {
            ToastUtils.showShort("请选择图片或视频");
            return;
        }
        if (TextUtils.isEmpty(themeId)) {
            ToastUtils.showShort("请选择主题");
            return;
        }
        // These defaults are used when the first item is neither video nor image. Video gives type
        // "1" with kind "1" for an mp4 file and "2" otherwise; an image gives type "1" for the
        // dynamic type, kind "1" and type "2".
        String kind = "2";
        String type = "1";
        // Only the first item decides the media kind. The picker does not allow images and video
        // together, so it stands for the whole selection.
        if (PictureMimeType.eqVideo(selectedMedia.get(0).getMimeType())) {//视频上传
            uploadEntity.setDynamicType("2");
            type = "1";
            String fileType = FileUtil.getFileType(getMediaPath());
            LogUtils.e("zjz", "fileType=" + fileType);
            if (!TextUtils.isEmpty(fileType) && fileType.equals("mp4")) {
                kind = "1";
            } else {
                kind = "2";
            }
        } else if (PictureMimeType.eqImage(selectedMedia.get(0).getMimeType())) {//图片上传
            uploadEntity.setDynamicType("1");
            kind = "1";
            type = "2";
        }
        // The theme id and a fixed visibility of "1" are always set. Title and content are set
        // only when not empty, so an entity reused by a second tap keeps earlier non-empty values.
        uploadEntity.setTags(themeId);//主题id
        uploadEntity.setVisibility("1");//可见范围
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            uploadEntity.setContent(etContent.getText().toString());
        }
        if (!TextUtils.isEmpty(etTitle.getText().toString())) {
            uploadEntity.setTitle(etTitle.getText().toString());
        }

        // A location from the location screen is used only when both adCode and poiId are set.
        // Otherwise the coordinates saved in CommonConfig are used if both are positive, and in
        // that case no position title is set.
        if (!TextUtils.isEmpty(adCode)&&!TextUtils.isEmpty(poiId)) {
            uploadEntity.setLatitude(latitude);
            uploadEntity.setLongitude(longitude);
            // Turns a district code into its city code by keeping four digits and adding "00",
            // e.g. "110105" becomes "110100". Codes shorter than 6 characters are kept as they
            // are.
            uploadEntity.setCity(adCode.length()>=6?adCode.substring(0,4)+"00":adCode);
            uploadEntity.setPosition(locationTitle);
        }else if (SPUtils.getInstance("CommonConfig").getFloat("latitude") > 0
                && SPUtils.getInstance("CommonConfig").getFloat("longitude") > 0) {
            float lat = SPUtils.getInstance("CommonConfig").getFloat("latitude");
            float lng = SPUtils.getInstance("CommonConfig").getFloat("longitude");
            String code = SPUtils.getInstance("CommonConfig").getString("adCode");
            uploadEntity.setLatitude(lat);
            uploadEntity.setLongitude(lng);
            uploadEntity.setCity(code.length()>=6?code.substring(0,4)+"00":code);
        }
        // The dynamicIndex preference records which upload path was taken: 1 for upload to storage
        // and 0 for a cloud video. The storage path continues in setQiniuToken once the presenter
        // has the token.
        if (!isAllCloudVideo()) {
            com.luck.picture.lib.tools.SPUtils.getInstance().put("dynamicIndex", 1);
            getPresent().getQiniuToken(type, kind);
        } else {//走图探上传
            com.luck.picture.lib.tools.SPUtils.getInstance().put("dynamicIndex", 0);
            // A cloud video needs no file upload. The entity is released at once with the first
            // item's video URL, image ratio, duration and thumbnail path.
            getPresent().dynamicRelease(uploadEntity, selectedMedia.get(0).getTuVideoUrl(), selectedMedia.get(0).getTuImgRadio(), selectedMedia.get(0).getTuDuration(), selectedMedia.get(0).getPath());
        }

    }

    /**
     * 获取要上传的媒体文件路径
     */
    private String getMediaPath() {
        String path = null;
        // Order of choice: the crop path if cropped and not compressed, the original path if not
        // compressed, otherwise the compressed path. A non-empty Android Q copy path then
        // overrides all of them.
        if (selectedMedia.get(0).isCut() && !selectedMedia.get(0).isCompressed()) {
            path = selectedMedia.get(0).getCutPath();
        } else if ((!selectedMedia.get(0).isCompressed()) && (!selectedMedia.get(0).isCut() || !selectedMedia.get(0).isCompressed())) {
            path = selectedMedia.get(0).getPath();
        } else {
            path = selectedMedia.get(0).getCompressPath();
        }
        if (!TextUtils.isEmpty(selectedMedia.get(0).getAndroidQToPath())) {
            path = selectedMedia.get(0).getAndroidQToPath();
        }
        return path;
    }


    @Override
    public void setQiniuToken(String token, String UrlPrefix) {
        // An empty token does nothing: no service starts and the screen stays open.
        if (!TextUtils.isEmpty(token)) {
            uploadEntity.setToken(token);
            uploadEntity.setUrlPrefix(UrlPrefix);
            Intent intent = new Intent(this, DynamicUploadService.class);
            intent.putParcelableArrayListExtra("upload_data", selectedMedia);
            intent.putExtra("upload_dynamic", uploadEntity);
            startService(intent);
            // After handing the media and entity to the background service, the app goes to the
            // main screen on its first tab and first square tab. The upload goes on without this
            // activity.
            ARouter.getInstance().build("/module_app/activity/main").withInt("selectPosition", 0).withInt("squarePosition",0).navigation();

        }
    }

    @Override
    public void setDynamicTypeList(List<DynamicTypeResponse> list) {
        // An empty or null list leaves the theme adapter unchanged, so themeId stays null and
        // publish will ask for a theme.
        if (list == null || list.size() == 0) {
            return;
        }

        // Preselects the first theme whose id is "1" and marks it in the data before setNewData,
        // so the adapter draws it selected.
        for (int i = 0; i < list.size(); i++) {
            DynamicTypeResponse entity = list.get(i);
            if (entity.id.equals("1")) {
                entity.isSelected = true;
                selectedThemeIndex = i;
                themeId = entity.id;
                break;
            }
        }
        themeAdapter.setNewData(list);
    }

    @Override//主题
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_theme) {
            // Tapping the chip that is already selected does nothing, so the selection cannot be
            // toggled off.
            if (selectedThemeIndex == position) {
                return;
            }
            themeId = themeAdapter.getData().get(position).id;
            themeAdapter.getData().get(position).isSelected = true;
            // The new item is marked before the old one is cleared, and selectedThemeIndex is
            // updated last, because the clearing step needs the old index.
            if (selectedThemeIndex >= 0) {
                themeAdapter.getData().get(selectedThemeIndex).isSelected = false;
            }
            themeAdapter.notifyDataSetChanged();
            selectedThemeIndex = position;
        }
    }

    @Override
    public boolean useEventBus() {
        // Registers this activity with EventBus so onPicVIdeoEvent receives PicVideoEvent.
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the deleteReceiver registered in initView, so a preview delete broadcast after
        // this screen is gone does not reach it.
        if (deleteReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
        super.onDestroy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // This result comes from openLocationPage. The return keeps it away from the picker
            // branch, and an empty title falls back to a default label.
            if (requestCode==10002&&resultCode== RESULT_OK){
                locationTitle = data.getStringExtra("adTitle");
                adCode = data.getStringExtra("adCode");
                latitude= data.getDoubleExtra("Latitude",0);
                longitude= data.getDoubleExtra("Longitude",0);
                poiId = data.getStringExtra("poiID");
                tvLocation.setLeftString(TextUtils.isEmpty(locationTitle)?"此刻坐标":locationTitle);
                return;
            }
            // 图片选择结果回调
            if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker result replaces the whole list. A re-pick therefore returns the full
                // selection, including the items preselected through selectionMedia.
                List<LocalMedia> rs = PictureSelector.obtainMultipleResult(data);
                selectedMedia.clear();
                selectedMedia.addAll(rs);
                // A video selection allows only one cell, while images allow up to 9.
                imageAdapter.setSelectMax(isFirstMediaVideo()?1:9);
                imageAdapter.setNewData(selectedMedia);//更新数据
                remainSelectNum = maxSelectNum - selectedMedia.size();
            }
    }

    /**
     * 生成视频跳转
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPicVIdeoEvent(PicVideoEvent event) {
        // Opens the create-video screen whenever a PicVideoEvent is posted, on the main thread.
        ARouter.getInstance().build("/module_square/activity/createVideo").navigation();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with render=true are handled. They replace the selection with one cloud
        // video, which later routes publish and preview down the cloud-video path.
        if (intent != null && intent.getBooleanExtra("render", false)) {
            String videoUrl = intent.getStringExtra("videoUrl");
            String tlUrl = intent.getStringExtra("tlurl");
            String duration = intent.getStringExtra("duration");
            String imgRatio = intent.getStringExtra("imgRatio");
            LocalMedia media = new LocalMedia();
            // The path is the thumbnail URL with a fixed query suffix appended, so it can be shown
            // as an image cell.
            media.setPath(tlUrl + "?vframe/jpg/offset/1");
            media.setMimeType("video");
            media.setTuDuration(duration);
            media.setTuImgRadio(imgRatio);
            media.setTuVideoUrl(videoUrl);
            selectedMedia.clear();
            selectedMedia.add(media);
            imageAdapter.setSelectMax(1);
            imageAdapter.setNewData(selectedMedia);//更新数据
            remainSelectNum = maxSelectNum - selectedMedia.size();
        }
    }

    /**
     * True when every item's video URL contains the fixed cloud marker. It also returns true for
     * an empty list, because the loop never runs.
     */
    private boolean isAllCloudVideo() {
        boolean allCloud = false;
        for (int i = 0; i < selectedMedia.size(); i++) {
            if (TextUtils.isEmpty(selectedMedia.get(i).getTuVideoUrl()) || !selectedMedia.get(i).getTuVideoUrl().contains("tutucloud")) {
                return allCloud;
            }
        }
        allCloud = true;
        return allCloud;
    }
    private boolean isFirstMediaVideo(){
        if (selectedMedia!=null&&selectedMedia.size()>0){
            // Checks only the first item's MIME type; an empty or null list counts as not a video.
            return PictureMimeType.eqVideo(selectedMedia.get(0).getMimeType());
        }
        return false;
    }
}
