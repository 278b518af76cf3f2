/*
 * Lets the user write feedback text, attach up to four screenshots and post both to the server.
 * Editing the text updates a character count. Tapping the trailing empty item in the horizontal
 * photo list opens the gallery picker, and its result, under request code 188, is appended to
 * selectedMedia and to the adapter. On submit, text without photos goes straight to
 * submitFeedback. With photos, a Qiniu upload token is fetched, each photo is uploaded, and the
 * joined URLs are sent once every upload has reported back. A successful post swaps the form for a
 * completion panel, and the continue button resets the form for another round.
 */
package com.telvavex.module_mine.ui.activity;

import com.belraren.net.http.manager.HostSetting;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureStyleUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.R2;
import com.telvavex.module_mine.adapter.FeedBackPhotoAdapter;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.utils.CheckUtils;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.TokenEntity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 反馈意见界面
 */
public class FeedBackActivity extends BaseUIActivity implements TextWatcher, BaseQuickAdapter.OnItemClickListener {
    @BindView(R2.id.etMineFeedBack)
    EditText etMineFeedBack; //意见反馈
    @BindView(R2.id.tvInputFeedNums)
    TextView tvInputFeedNums;//用户输入的字符个数
    @BindView(R2.id.tvFeedPhotoNum)
    TextView tvFeedPhotoNum;//用户选择的图片个数
    @BindView(R2.id.rvFeedPhoto)
    RecyclerView rvFeedPhoto; //显示选择的图片
    @BindView(R2.id.feedScrollView)
    NestedScrollView feedScrollView;
    @BindView(R2.id.btnFeedSUbmit)
    Button btnFeedSUbmit; //提交按钮
    @BindView(R2.id.animationViewBack)
    LottieAnimationView animationView; //操作成功动画
    @BindView(R2.id.llFeedComplete)
    LinearLayout llFeedComplete;
    private FeedBackPhotoAdapter photoAdapter; //截图适配器

    private int maxPhotoCount = 4; //图片的最大数量
    private int remainingPhotoCount = 4; //可选的剩余图片数量
    /**
     * These counters and imageUrls are reset in resetForm and when an upload starts.
     */
    private int successCount; //上传成功的次数
    private int failCount; //上传失败的次数
    private List<String> imageUrls = new ArrayList<>(); //上传成功的图片路径
    private List<LocalMedia> selectedMedia = new ArrayList<>();//用户选择的图片


    @Override
    public int getContentViewId() {
        return R.layout.module_mine_activity_feed;
    }

    @Override
    public void initView() {
        resetScreenOrientation(); //初始化截图列表
        // Registers the activity itself as the watcher, so afterTextChanged below keeps the count
        // label current.
        etMineFeedBack.addTextChangedListener(this);
    }

    /**
     * 初始化截图列表，末尾放一个空项作为添加按钮
     */
    private void resetScreenOrientation() {
        // Horizontal list. Picked photos are inserted before the null item, so that item stays
        // last and acts as the add button.
        rvFeedPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new FeedBackPhotoAdapter();
        rvFeedPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        // The cast selects the single-item addData overload. A null entry is what onItemClick
        // treats as the add button.
        photoAdapter.addData((LocalMedia) null);
    }


    @Override
    public BaseMvpPresent ProvidePresent() {
        // No presenter; this screen calls ApiUtils directly.
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts the raw text, including any surrounding spaces that the submit path later trims.
        tvInputFeedNums.setText(String.valueOf(s.length()));
    }

    @OnClick({R2.id.btnFeedSUbmit, R2.id.btnContinue})
    public void onViewClicked(View view) {
        String inputFeedBack;
        if (view.getId() == R.id.btnFeedSUbmit) {
            // The text is trimmed before validation and before sending. When CheckUtils rejects
            // it, nothing is sent.
            inputFeedBack = etMineFeedBack.getText().toString().trim();
            if (!CheckUtils.checkFeedBack(inputFeedBack)) {
                return;
            }
            // Without photos the upload step is skipped and an empty image string is posted. The
            // button is disabled here for this path, while the photo path disables it only once
            // the token arrives.
            if (selectedMedia.size() == 0) {
                btnFeedSUbmit.setEnabled(false);
                submitFeedback(inputFeedBack, "");
            } else {
                requestUploadToken(inputFeedBack);
            }
        } else if (view.getId() == R.id.btnContinue) {
            resetForm(); //清理所有数据，继续反馈
            // Restores the form and hides the completion panel that a successful submitFeedback
            // showed.
            feedScrollView.setVisibility(View.VISIBLE);
            btnFeedSUbmit.setVisibility(View.VISIBLE);
            llFeedComplete.setVisibility(View.GONE);
        }
    }

    /**
     * 选择图片的点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the null placeholder opens the picker; taps on already selected photos do nothing.
        LocalMedia localMedia = photoAdapter.getItem(position);
        if (localMedia == null) {
            isTranslucentActivity();
        }
    }


    /**
     * 打开相册选择图片
     */
    private void isTranslucentActivity() {
        // 进入相册
        PictureSelectionModel model = PictureSelector.create(FeedBackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(remainingPhotoCount) //剩余可选的图片数量
                .minSelectNum(1)
                .imageSpanCount(4)
                .setPictureStyle(PictureStyleUtils.getWhiteStyle(this))
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .loadImageEngine(GlideEngine.createGlideEngine());
        // maxSelectNum uses remainingPhotoCount, so with three photos already chosen only one more
        // can be picked. Crop and compress are enabled, which decides the path getCoverPath later
        // returns.
        model.cutOutQuality(90);
        model.minimumCompressSize(100);
        // 188 is the request code that onActivityResult matches to read the picked images.
        model.forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: //相册选择结果
                    List<LocalMedia> itemMedias = new ArrayList<>();
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        selectedMedia.add(media); //记录选的图片
                        itemMedias.add(media);  //显示的数据
                    }
                    // For example, one earlier photo plus two new ones gives 4 - 3 = 1 slot left
                    // for the next pick.
                    remainingPhotoCount = maxPhotoCount - selectedMedia.size();  //剩余的图片数量
                    // At four photos the list is replaced by selectedMedia alone, which drops the
                    // null add item so nothing more can be picked. Below four, new items are
                    // inserted at index 0, which keeps the add item at the end.
                    if (selectedMedia.size() == 4) {
                        photoAdapter.replaceData(selectedMedia);
                    } else {
                        photoAdapter.addData(0, itemMedias);
                    }
                    tvFeedPhotoNum.setText(String.format("截图（%s/%s）", selectedMedia.size(), maxPhotoCount));
                    break;
            }
        }
    }

    /**
     * 请求七牛的tokne
     */
    private void requestUploadToken(final String inputFeedBack) {
        // Asks the server for an upload token. The loading dialog and the disabled button only
        // appear once this succeeds, and then uploadMedia takes over.
        ApiUtils.qiniuToken(this, "2", null, new DefaultObserver<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(BaseResponse<TokenEntity> response) {
                showLoadingDialog("");
                btnFeedSUbmit.setEnabled(false);
                uploadMedia(response.getData(), inputFeedBack);
            }
        });
    }

    /**
     * 上传多个图片到七牛服务器
     */
    private void uploadMedia(final TokenEntity tokenEntity, final String inputFeedBack) {
        UploadManager uploadManager = new UploadManager(HostSetting.qiniu());
        // Counters and the URL list are reset for each attempt, because the completions of this
        // batch are counted against selectedMedia.size().
        successCount = 0;
        failCount = 0;
        imageUrls.clear();
        for (LocalMedia media : selectedMedia) {
            // The key is "pm", then the current milliseconds, then the file name; the stored URL
            // is urlPrefix followed by this key.
            String referenceKey = "pm" + System.currentTimeMillis() + media.getFileName();
            uploadManager.put(getCoverPath(media), referenceKey, tokenEntity.token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // imageUrls is appended in the order the uploads complete, not in selection
                    // order.
                    if (info.isOK()) {
                        String fileUrl = tokenEntity.urlPrefix + key;
                        imageUrls.add(fileUrl);
                        successCount++;
                    } else {
                        failCount++;
                    }
                    // Once every photo has reported, whether it succeeded or failed, the feedback
                    // is posted with the URLs that succeeded. For example, three photos with two
                    // successes and one failure post two URLs.
                    if ((successCount + failCount) == selectedMedia.size()) {
                        submitFeedback(inputFeedBack, joinUrls(imageUrls));
                    }
                }
            }, null);
        }
    }

    /**
     * list 转String，以"|"分隔
     */
    private String joinUrls(List<String> urls) {
        // An empty list yields an empty string, the same value sent when no photos are chosen.
        if (urls.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String url : urls) {
            // Appends "|" after every URL, and the substring then strips the trailing one: [a, b]
            // becomes "a|b".
            sb.append(url).append("|");
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }


    /**
     * 获取最终的路径
     */
    public String getCoverPath(LocalMedia media) {
        // Chooses which file to upload. A compressed image uses its compress path, a cropped-only
        // image uses its crop path, and one neither cropped nor compressed uses its original path.
        // A null media gives an empty string.
        String finnalyPath = "";
        if (media != null) {
            if (media.isCut() && !media.isCompressed()) {
                finnalyPath = media.getCutPath();
            } else if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                finnalyPath = media.getPath();
            } else {
                finnalyPath = media.getCompressPath();
            }
        }
        return finnalyPath;
    }

    /**
     * 提交反馈操作
     */
    private void submitFeedback(String feedBack, String images) {
        ApiUtils.feedback(this, feedBack, images, new DefaultObserver<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the form and button are hidden and the completion animation plays;
                // the continue button reverses this.
                feedScrollView.setVisibility(View.GONE);
                btnFeedSUbmit.setVisibility(View.GONE);
                llFeedComplete.setVisibility(View.VISIBLE);
                animationView.playAnimation();
            }

            @Override
            public void onCompleteRequest() {
                // Re-enables the button that was disabled before the request, whether the request
                // came from the photo path or the text-only path.
                btnFeedSUbmit.setEnabled(true);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 清理表单所有项目
     */
    private void resetForm() {
        etMineFeedBack.setText("");
        selectedMedia.clear();
        // With the selection cleared, remaining returns to the full 4.
        remainingPhotoCount = maxPhotoCount - selectedMedia.size();
        // Empties the list, then re-adds the null item so the add button comes back.
        photoAdapter.replaceData(selectedMedia);
        photoAdapter.addData((LocalMedia) null);
        tvFeedPhotoNum.setText(String.format("截图（%s/%s）", selectedMedia.size(), maxPhotoCount));
        successCount = 0;
        failCount = 0;
        imageUrls.clear();
    }

    @Override
    public CharSequence getBarTitle() {
        return "反馈建议&意见";
    }

}
