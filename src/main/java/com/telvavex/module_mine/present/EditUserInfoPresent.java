/*
 * Presenter behind the profile edit screen. It opens the image picker and the birth, sex, address
 * and free-text dialogs, and passes each dialog's choice straight back to the view through the
 * listener methods at the end. Picture uploads go to Qiniu storage and need a TokenEntity, which
 * getQINiuToken fetches and hands to the view via queryTokenSuccess. Either uploadCoverPic
 * overload then reports the resulting URL string through uploadSuccess. The multi-picture path
 * uploads files one at a time, keeping uploadedUrls and uploadIndex across callbacks. editUserInfo
 * sends the assembled JSON and, on success, stores the new profile, posts a refresh event and
 * closes the view.
 */
package com.telvavex.module_mine.present;

import com.belraren.net.http.manager.HostSetting;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureStyleUtils;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.contract.EditUserInfoContract;
import com.telvavex.module_mine.dialog.EditUserInfoDialog;
import com.telvavex.module_mine.dialog.SelectAddressDialog;
import com.telvavex.module_mine.dialog.SelectBrithDialog;
import com.telvavex.module_mine.dialog.SelectSexDialog;
import com.belraren.common.api.ApiUtils;
import com.belraren.common.api.DefaultObserver;
import com.belraren.common.basemvp.present.BaseMvpPresent;
import com.belraren.common.event.FreshEvent;
import com.belraren.common.picselector.GlideEngine;
import com.belraren.common.utils.UserInfoUtil;
import com.belraren.net.http.BaseResponse;
import com.belraren.net.http.response.UserInfoResponse;
import com.belraren.net.http.response.entity.TokenEntity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class EditUserInfoPresent extends BaseMvpPresent<EditUserInfoContract.IUserInfoView>
        implements EditUserInfoContract.IUserInfoPresent, EditUserInfoDialog.inputOverListener,
        SelectAddressDialog.SetSelectAddressCallBackListener, SelectBrithDialog.SelectTimeCallBackListener,
        SelectSexDialog.SelectSexCallBackListener{
    private RxAppCompatActivity activity;
    /**
     * Result URLs of the current multi-picture batch, in upload order; cleared when a batch starts
     * and read by joinUploadedUrls.
     */
    private ArrayList uploadedUrls=new ArrayList();
    /**
     * Index into photoList of the file now uploading; reset to 0 per batch and advanced in each
     * completion callback, so only one batch should run at a time.
     */
    private int uploadIndex;
    /**
     * The address, birth and sex dialogs are built on first use and reused afterwards, keeping
     * their last state; the text dialog is rebuilt on every call.
     */
    private SelectAddressDialog addressDialog;
    private EditUserInfoDialog editInfoDialog;
    private SelectBrithDialog birthDialog;
    private SelectSexDialog sexDialog;
    private PictureParameterStyle pictureStyle;

    public EditUserInfoPresent(EditUserInfoContract.IUserInfoView iUserInfoView,RxAppCompatActivity activity){
        super(iUserInfoView);
        this.activity=activity;
    }

    @Override
    public void openPhotoCamera() {
        // Opens the gallery for exactly one image, with a camera button, a 1:1 circular crop and
        // compression for files of 100 KB and up. The result returns to the activity under request
        // code 188, where getCoverPath can pick the final file path.
        pictureStyle= PictureStyleUtils.getWhiteStyle(activity);
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_white_style)
                .setPictureStyle(pictureStyle)
                .maxSelectNum(1)// 可选择图片的数量
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .forResult(188);
    }

    @Override
    public void showSelectBrithDialog(){
        if(birthDialog==null){
            birthDialog=new SelectBrithDialog(activity);
            birthDialog.setSelectTimeCallBackListener(this);
        }
        birthDialog.show();
    }

    @Override
    public void showSelectSexDialog(int mSex){
        if(sexDialog==null){
            sexDialog=new SelectSexDialog(activity);
            sexDialog.setSelectTimeCallBackListener(this);
            sexDialog.setSelectSex(mSex);
        }
        sexDialog.show();
    }

    @Override
    public void showSelectAddressDialog(){
        if(addressDialog==null){
            addressDialog=new SelectAddressDialog(activity);
            addressDialog.setSetSelectAddressCallBackListener(this);
        }
        addressDialog.show();
    }

    @Override
    public void showInputDialog(int type,String content){
        // A new dialog is built each time so that the type and content of this call are always the
        // ones shown.
        editInfoDialog=new EditUserInfoDialog(activity,type,content);
        editInfoDialog.setOverListener(this);
        editInfoDialog.show();
    }

    /**
     * 获取封面图
     * @param localMediaList
     * @return
     */
    @Override
    public String getCoverPath(List<LocalMedia> localMediaList){
        // Returns "" for an empty list, and otherwise looks only at the first item. A compressed
        // path wins over a cropped one, and a cropped one wins over the original.
        String imagePath="";
        if(localMediaList.size()>0){
            LocalMedia media = localMediaList.get(0);
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                imagePath = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                imagePath = media.getCompressPath();
            } else {
                // 原图
                imagePath = media.getPath();
            }
        }
        return imagePath;
    }



    /**
     * Pads to two digits for date text, for example 7 gives "07" and 12 gives "12".
     */
    public String modifyNum(int num){
        if(num<10){
            return "0"+num;
        }else{
            return String.valueOf(num);
        }
    }
    @Override
    public void queryUserInfo() {
        // Loads the profile page of the user id stored in UserInfoUtil, which is the signed-in
        // user.
        ApiUtils.queryMainPage(activity, UserInfoUtil.getUserId(),new DefaultObserver<BaseResponse<UserInfoResponse>>(){
            @Override
            public void onSuccess(BaseResponse<UserInfoResponse> response) {
                if(mvpView!=null)
                    mvpView.querySuccessUserInfo(response.getData());
            }
        });
    }

    /**
     * 编辑用户信息
     */
    @Override
    public void editUserInfo(boolean hasEditPic, String nickName, String signature, int sex, String birth,
                             String location, String photos, String city, String tags) {
        // hasEditPic is not read. Every field except location and city is always sent, so the
        // server receives the full editable profile each time.
        JSONObject object=new JSONObject();
        try {
            object.put("nickName",nickName);
            object.put("signature",signature);
            object.put("sex",sex);
            object.put("birth",birth);
            object.put("tags",tags);
            // Location and city are sent only as a pair; if either is empty, neither key is added.
            if(!TextUtils.isEmpty(location)&&!TextUtils.isEmpty(city)){
                object.put("location",location);
                object.put("city",city);
            }
            // The photos key is always present, with "" when no photos were given.
            if(!TextUtils.isEmpty(photos)){
                object.put("photos",photos);
            }else{
                object.put("photos","");
            }
            String userInfo =object.toString();
            // The JSON text is sent as it is.
            ApiUtils.modifyUserInfo(activity, userInfo, new DefaultObserver<BaseResponse<UserInfoResponse>>(){
                @Override
                public void onSuccess(BaseResponse<UserInfoResponse> response) {
                    // Success path: confirm to the user, save the returned profile, post
                    // FreshEvent(7) so other screens reload, then close this screen.
                    ToastUtils.showShort("编辑成功");
                    UserInfoUtil.setUserInfo(response.getData(),false);
                    EventBus.getDefault().post(new FreshEvent(7));

                    if(mvpView!=null)
                        mvpView.finishMe();
                }

                @Override
                public void onCompleteRequest() {
                    super.onCompleteRequest();
                    if(mvpView!=null){
                        mvpView.dismissLoadingDialog();
                        mvpView.setSubBtnEnable(true);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取七牛token
    @Override
    public void getQINiuToken() {
        // The token is not kept here; the view receives it through queryTokenSuccess and must pass
        // it back into an uploadCoverPic call.
        ApiUtils.qiniuToken(activity, "2", null,new DefaultObserver<BaseResponse<TokenEntity>>(){
            @Override
            public void onSuccess(BaseResponse<TokenEntity> response) {
                if(mvpView!=null)
                    mvpView.queryTokenSuccess(response.getData());
            }
        });
    }

    //上传单张封面
    @Override
    public void uploadCoverPic(TokenEntity token, String PicPath, String fileName) {
        // Shows loading and disables submit until the upload finishes; both are undone on failure
        // here, or by editUserInfo's completion hook after a later save.
        mvpView.showLoadingDialog("正在上传...");
        mvpView.setSubBtnEnable(false);
        UploadManager uploadManager = new UploadManager(HostSetting.qiniu());
        // Object key is "pm", then the current time in milliseconds, then fileName: a time of 123
        // and ".jpg" give "pm123.jpg", so repeated uploads of one file get distinct keys.
        String key = "pm" + System.currentTimeMillis() + fileName;
        uploadManager.put(PicPath, key, token.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    // The public URL is the token's urlPrefix with the key appended; this single
                    // URL is what uploadSuccess receives.
                    String fileUrl = token.urlPrefix+key;
                    if(mvpView!=null)
                        mvpView.uploadSuccess(fileUrl);

                }else{
                    if(mvpView!=null){
                        mvpView.dismissLoadingDialog();
                        mvpView.setSubBtnEnable(true);
                    }
                }

            }
        }, null);
    }

    //上传多张图片
    @Override
    public void uploadCoverPic(TokenEntity token, final ArrayList<String> photoList, String fileName) {
        mvpView.showLoadingDialog("正在上传...");
        mvpView.setSubBtnEnable(false);
        // Batch state is reset before the first upload, because the upload chain appends to
        // uploadedUrls and advances uploadIndex.
        uploadedUrls.clear();
        uploadIndex=0;
        // An empty fileName is passed, so each batch key is just "pm" plus the time in
        // milliseconds.
        uploadPicList(token, photoList,  "");
    }

    private void uploadPicList(final TokenEntity token,final ArrayList<String> photoList,String fileName) {
        UploadManager uploadManager = new UploadManager(HostSetting.qiniu());
        String key = "pm" + System.currentTimeMillis() + fileName;
        // photoList must hold at least one path, since the entry is read before any size check.
        final String currentPath=photoList.get(uploadIndex);
        uploadManager.put(currentPath, key, token.token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // A successful upload adds its new URL to uploadedUrls.
                        if (info.isOK()) {
                            uploadedUrls.add(token.urlPrefix+key);
                        }
                        // When the status code is -6 and the path already starts with "http", the
                        // path itself is kept instead of a new URL.
                        if (info.statusCode==-6&&currentPath.startsWith("http")) {
                            uploadedUrls.add(currentPath);
                        }
                        // Uploads run one after another: each completion advances the index and
                        // starts the next file. With two files the index goes 0, 1, 2, and at 2
                        // the batch ends.
                        uploadIndex++;
                        if(uploadIndex<photoList.size()){
                            uploadPicList(token,photoList,fileName);
                        }else{
                            // The final outcome is decided from the last file's result only.
                            // Earlier files that failed are simply missing from the joined string.
                            if(info.isOK()||info.statusCode==-6){
                                String uploadResult= joinUploadedUrls();
                                if(mvpView!=null)
                                    mvpView.uploadSuccess(uploadResult);
                            }else {
                                if(mvpView!=null){
                                    mvpView.dismissLoadingDialog();
                                    mvpView.setSubBtnEnable(true);
                                }
                            }

                        }
                    }
                }, null);
    }

    private String joinUploadedUrls(){
        // Joins the URLs with "|", for example [a, b, c] gives "a|b|c", and a single URL gets no
        // separator.
        StringBuilder builder=new StringBuilder();
        System.out.println(uploadedUrls.toString());
        for (int i = 0; i < uploadedUrls.size(); i++) {
            builder.append(uploadedUrls.get(i));
            if(i!=uploadedUrls.size()-1){
                builder.append("|");
            }
        }
        String result=builder.toString();
        // An empty batch yields null rather than "", so uploadSuccess receives null when no URL
        // was collected.
        if(!"".equals(result)){
            return result;
        }else{
            return null;
        }
    }



    /**
     * The dialog listener methods below forward each choice to the view unchanged; the view owns
     * how it is shown.
     */
    @Override
    public void selectTime(int year, int month, int day) {
        mvpView.selectTime(year,month,day);
    }

    @Override
    public void selectSex(int sex) {
        mvpView.selectSex(sex);
    }

    @Override
    public void selectAddress(String province, String city, String area, int provinceIndex, int cityIndex) {
        mvpView.selectAddress(province,city,area,provinceIndex,cityIndex);
    }

    @Override
    public void inputSureClick(String content, int tag) {
        mvpView.inputSureClick(content,tag);
    }


}
