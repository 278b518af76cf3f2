/*
 * Uploads the selected images to Qiniu one at a time and then drives a template render job.
 * getToken fetches an upload token and starts uploadImg. uploadImg chains itself from each
 * completion callback, using successCount plus failCount as the index of the next file, and hands
 * the collected URLs to the view once every file is done. generateVideo sends a signed form
 * request; if a task id comes back, a three-second interval calls queryTask, which sends the
 * rendered video to the view. Both requests are signed by getSign over keys in sorted order.
 */
package com.telvavex.module_square.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.telvavex.module_square.R;
import com.telvavex.module_square.mvp.contract.GenerateContract;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.api.RxHelper;
import com.belraren.common.api.TuObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.entity.RenderEntity;
import com.belraren.net.http.response.entity.RenderResult;
import com.belraren.net.http.response.entity.TokenEntity;
import com.belraren.net.http.utils.MD5Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;

import org.json.JSONObject;

/**
 * 视频上传七牛
 */

public class GeneratePresent extends BaseMvpPresent<GenerateContract.IGenerateView> implements GenerateContract.IGeneratePresent {
    /**
     * Full URLs of uploaded files, in upload order; failed files add nothing, so this list can be
     * shorter than the selection.
     */
    List<String> resultUrls = new ArrayList<>();
    private Context context;
    /**
     * Together these counters index the next file and decide when uploading ends; they live on the
     * presenter, not per call.
     */
    private int successCount, failCount;

    public GeneratePresent(GenerateContract.IGenerateView mvpView, Context activity) {
        super(mvpView);
        this.context = activity;
    }


    @Override
    public void getToken(List<LocalMedia> selectList) {
        ApiUtils.qiniuToken(context, "2", null, new DefaultObserver<BaseResponse<TokenEntity>>() {
            @Override
            public void onSuccess(BaseResponse<TokenEntity> result) {
                if (mvpView != null) {
                    // Loading is shown only after the token arrives, and uploading starts right
                    // after.
                    mvpView.showLoading(true);
                }
                uploadImg(result.getData(), selectList);
            }
        });
    }

    @Override
    public void uploadImg(final TokenEntity token, final List<LocalMedia> selectList) {
        // Guard for an empty selection or a call after every file is done: it reports the current
        // URLs and does not upload.
        if (successCount + failCount >= selectList.size()) {
            if (mvpView != null) {
                mvpView.showLoading(false);
                mvpView.uploadResult(resultUrls);
            }
            return;
        }
        UploadManager uploadManager = new UploadManager(com.belraren.net.http.manager.HostSetting.qiniu());
        String key;
        // With 3 files, after one success and one failure the index is 2, the third file.
        LocalMedia media = selectList.get(successCount + failCount);
        // The key prefixes the current millis to the file name, so the same file uploaded twice
        // gets different keys.
        key = "pm" + System.currentTimeMillis() + media.getFileName();
        uploadManager.put(getCoverPath(media), key, token.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                        // The key reported back by the upload is appended to the token's urlPrefix
                        // to form the stored URL.
                        if (responseInfo.isOK()) {
                            String realKey = token.urlPrefix + s;
                            resultUrls.add(realKey);
                            successCount++;
                        } else {
                            failCount++;
                        }

                        // Exactly at the total the view gets the result; below it the next file is
                        // uploaded with the same token, keeping uploads strictly one after
                        // another.
                        if (successCount + failCount == selectList.size()) {
                            if (mvpView != null) {
                                mvpView.showLoading(false);
                                mvpView.uploadResult(resultUrls);
                            }
                        } else if (successCount + failCount < selectList.size()) {
                            uploadImg(token, selectList);
                        }
                        if (mvpView != null) {
                            // Progress is sent after each file and counts successes only, so
                            // failed files do not move it.
                            mvpView.uploadProgres(successCount);
                        }

                    }
                }, null);
    }

    public String getCoverPath(LocalMedia media) {
        String result="";
        if (media!=null){
            // Cut only gives the cut path, any compressed file gives the compressed path, anything
            // else gives the original path, and a null media gives an empty string.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                result = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                result = media.getCompressPath();
            } else {
                // 原图
                result = media.getPath();
            }

        }
        return result;

    }

    @Override
    public void generateVideo(String tpl_id, String tpl_versio, String assets) {
        // TreeMap keeps the keys sorted, which both the signature and the form fields depend on.
        TreeMap<String, String> jsonMap = new TreeMap<>();
        jsonMap.put("tpl_id", tpl_id);
        jsonMap.put("tpl_version", tpl_versio);
        jsonMap.put("assets", assets);
        jsonMap.put("api_key", "YOUR_API_KEY");
        // The sign is computed before the sign key is added, so it covers only the other four
        // fields.
        jsonMap.put("sign", getSign(jsonMap));
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : jsonMap.keySet()) {
            builder.addFormDataPart(key, jsonMap.get(key));
        }
        ApiUtils.render(context, builder.build(), new TuObserver<BaseResponse<RenderEntity>>() {
            @Override
            public void onSuccess(BaseResponse<RenderEntity> renderEntityBaseResponse) {
                // Polling starts only for a non-empty task id; the view's rending(false, "") is
                // called in either case.
                if (!TextUtils.isEmpty(renderEntityBaseResponse.getData().taskId)) {
                    startPolling(renderEntityBaseResponse.getData().taskId);
                }
                if (mvpView != null) {
                    mvpView.rending(false, "");
                }
            }

            @Override
            public void onFail(BaseResponse<RenderEntity> response) {
                ToastUtils.showShort("合成失败");
            }
        });
    }

    /**
     * 查询任务
     *
     * @param taskId
     */
    @Override
    public void queryTask(String taskId) {
        TreeMap<String, String> jsonMap = new TreeMap<>();
        jsonMap.put("task_id", taskId);
        jsonMap.put("api_key", "YOUR_API_KEY");
        // Signed the same way as generateVideo, over task_id and api_key.
        jsonMap.put("sign", getSign(jsonMap));
        ApiUtils.quetyTask(context, jsonMap, new TuObserver<BaseResponse<RenderResult>>() {
            @Override
            public void onSuccess(BaseResponse<RenderResult> renderResultBaseResponse) {
                // Each poll that returns data sends rending(true, video); polling itself keeps
                // going.
                if (mvpView != null&&renderResultBaseResponse.getData()!=null) {
                    mvpView.rending(true, renderResultBaseResponse.getData().video);
                }
            }
            @Override
            public void onFail(BaseResponse<RenderResult> response) {
            }
        });
    }

    /**
     * 按键排序拼接键值对和密钥后取MD5(小写)
     */
    @Override
    public String getSign(Map<String, String> jsonMap) {
        // Iterates the TreeMap in key order and joins each key directly to its value, with no
        // separators.
        StringBuilder builder = new StringBuilder();
        for (String key : jsonMap.keySet()) {
            builder.append(key).append(jsonMap.get(key));
        }
        builder.append("YOUR_API_SECRET");
        // The secret is appended last, and the MD5 hex is lower-cased before it is returned.
        String sign = MD5Util.Md5(builder.toString());
        return sign.toLowerCase();
    }

    @Override
    public void showGuide(Activity activity) {
        // alwaysShow(false) tells the library to show the page only until the "videoGuide" label
        // has been shown once.
        NewbieGuide.with(activity)
                .setLabel("videoGuide")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.module_square_createvideo_guide)
                        .setBackgroundColor(1))
                .alwaysShow(false)
                .build().show();
    }

    /**
     * 定时查询渲染任务
     */
    private void startPolling(String taskId) {
        // The first query runs 3 seconds after start and then every 3 seconds; the subscription is
        // registered through add, and errors go to onPollError.
        add(Observable.interval(3, 3, TimeUnit.SECONDS)
                .compose(RxHelper.observableIO2Main(context))
                .subscribe(aLong -> pollQueryTask(taskId, aLong), throwable -> onPollError(throwable)));
    }

    private void pollQueryTask(String taskId, Long aLong) throws Exception {
        // The tick count is unused; each tick simply repeats the query.
        queryTask(taskId);
    }

    private static void onPollError(Throwable throwable) throws Exception {
    }
}
