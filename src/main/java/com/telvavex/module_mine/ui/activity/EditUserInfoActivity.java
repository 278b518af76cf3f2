package com.telvavex.module_mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.telvavex.module_mine.R;
import com.telvavex.module_mine.contract.EditUserInfoContract;
import com.telvavex.module_mine.present.EditUserInfoPresent;
import com.belraren.common.basemvp.activity.BaseUIActivity;
import com.belraren.common.event.BaseEvent;
import com.belraren.custom.widget.textview.SuperTextView;
import com.belraren.net.http.response.UserInfoResponse;
import com.belraren.net.http.response.entity.TokenEntity;

import java.util.ArrayList;

/**
 * 编辑资料：封面与6张照片、昵称、签名、性别、生日、地区、标签。
 * 照片有改动时先取七牛token逐张上传（已是网络地址的照片原样保留），再提交资料。
 */
public class EditUserInfoActivity extends BaseUIActivity<EditUserInfoPresent> implements EditUserInfoContract.IUserInfoView {

    /**
     * 照片选择的请求码，与EditUserInfoPresent.openPhotoCamera一致
     */
    private static final int REQUEST_PHOTO = 188;

    ImageView ivUserInfoCover;
    SuperTextView tvUserInfoName;
    SuperTextView tvUserInfoDesc;
    SuperTextView tvUserInfoGender;
    SuperTextView tvUserInfoBrithday;
    SuperTextView tvUserInfoArea;
    SuperTextView tvUserTags;
    Button btnModifySubmit;
    ImageView userPic1;
    ImageView userPic2;
    ImageView userPic3;
    ImageView userPic4;
    ImageView userPic5;
    ImageView userPic6;

    private String nickName;
    private String signature;
    private int sex;
    private String birth;
    private String location;
    private String city;
    private String tags;
    private String headPic;
    /**
     * 6个照片位：网络地址或本地路径，第0位即封面
     */
    private final String[] photos = new String[6];
    private boolean hasEditPic;
    /**
     * 正在选图的照片位
     */
    private int pickSlot;

    @Override
    public EditUserInfoPresent ProvidePresent() {
        return new EditUserInfoPresent(this, this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public CharSequence getBarTitle() {
        return "编辑资料";
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        getPresent().queryUserInfo();
    }

    @Override
    public void querySuccessUserInfo(UserInfoResponse data) {
        if (data == null) return;
        nickName = data.nickName;
        signature = data.signature;
        sex = data.sex;
        birth = data.birth;
        location = data.location;
        city = data.city;
        tags = data.tags;
        headPic = data.headPic;
        tvUserInfoName.setRightString(nickName);
        tvUserInfoDesc.setRightString(signature);
        tvUserInfoGender.setRightString(sexText(sex));
        tvUserInfoBrithday.setRightString(birth);
        tvUserInfoArea.setRightString(location);
        tvUserTags.setRightString(data.tagNames);
        if (!TextUtils.isEmpty(data.photos)) {
            String[] arr = data.photos.split("[|]");
            for (int i = 0; i < photos.length && i < arr.length; i++) {
                photos[i] = arr[i];
            }
        }
        showPhotos();
    }

    private String sexText(int sex) {
        return sex == 1 ? "男" : (sex == 2 ? "女" : "");
    }

    private void showPhotos() {
        ImageView[] views = {userPic1, userPic2, userPic3, userPic4, userPic5, userPic6};
        for (int i = 0; i < views.length; i++) {
            if (!TextUtils.isEmpty(photos[i])) {
                Glide.with(this).load(photos[i]).into(views[i]);
            }
        }
        String cover = TextUtils.isEmpty(photos[0]) ? headPic : photos[0];
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(this).load(cover).into(ivUserInfoCover);
        }
    }

    public void onUserPicClicked(View view) {
        int id = view.getId();
        if (id == R.id.userPic1) {
            pickSlot = 0;
        } else if (id == R.id.userPic2) {
            pickSlot = 1;
        } else if (id == R.id.userPic3) {
            pickSlot = 2;
        } else if (id == R.id.userPic4) {
            pickSlot = 3;
        } else if (id == R.id.userPic5) {
            pickSlot = 4;
        } else {
            pickSlot = 5;
        }
        getPresent().openPhotoCamera();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rlEditCover) {
            pickSlot = 0;
            getPresent().openPhotoCamera();
        } else if (id == R.id.tvUserInfoName) {
            getPresent().showInputDialog(1, nickName);
        } else if (id == R.id.tvUserInfoDesc) {
            getPresent().showInputDialog(2, signature);
        } else if (id == R.id.tvUserInfoGender) {
            getPresent().showSelectSexDialog(sex);
        } else if (id == R.id.tvUserInfoBrithday) {
            getPresent().showSelectBrithDialog();
        } else if (id == R.id.tvUserInfoArea) {
            getPresent().showSelectAddressDialog();
        } else if (id == R.id.tvUserTags) {
            startActivity(new Intent(this, SetUserTagActivity.class));
        } else if (id == R.id.btnModifySubmit) {
            if (hasEditPic) {
                getPresent().getQINiuToken();
            } else {
                submit(joinPhotos());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            String path = getPresent().getCoverPath(PictureSelector.obtainMultipleResult(data));
            if (!TextUtils.isEmpty(path)) {
                photos[pickSlot] = path;
                hasEditPic = true;
                showPhotos();
            }
        }
    }

    private ArrayList<String> photoList() {
        ArrayList<String> list = new ArrayList<>();
        for (String photo : photos) {
            if (!TextUtils.isEmpty(photo)) {
                list.add(photo);
            }
        }
        return list;
    }

    private String joinPhotos() {
        return TextUtils.join("|", photoList());
    }

    private void submit(String photoUrls) {
        showLoadingDialog("正在提交...");
        setSubBtnEnable(false);
        getPresent().editUserInfo(hasEditPic, nickName, signature, sex, birth, location, photoUrls, city, tags);
    }

    @Override
    public void queryTokenSuccess(TokenEntity data) {
        ArrayList<String> list = photoList();
        if (data == null || list.isEmpty()) {
            submit("");
            return;
        }
        getPresent().uploadCoverPic(data, list, "");
    }

    @Override
    public void uploadSuccess(String address) {
        submit(address == null ? "" : address);
    }

    @Override
    public void finishMe() {
        finish();
    }

    @Override
    public void inputSureClick(String content, int type) {
        if (type == 1) {
            nickName = content;
            tvUserInfoName.setRightString(content);
        } else {
            signature = content;
            tvUserInfoDesc.setRightString(content);
        }
    }

    @Override
    public void selectSex(int sex) {
        this.sex = sex;
        tvUserInfoGender.setRightString(sexText(sex));
    }

    @Override
    public void selectTime(int year, int month, int day) {
        birth = year + "-" + getPresent().modifyNum(month) + "-" + getPresent().modifyNum(day);
        tvUserInfoBrithday.setRightString(birth);
    }

    @Override
    public void selectAddress(String provicnce, String city, String county, int memberProvince, int memberCity) {
        this.city = city;
        location = TextUtils.equals(provicnce, city) ? city : provicnce + city;
        tvUserInfoArea.setRightString(location);
    }

    @Override
    public void setSubBtnEnable(boolean subEnable) {
        btnModifySubmit.setEnabled(subEnable);
    }

    /**
     * SetUserTagActivity返回时的标签："名称|名称===id|id"
     */
    @Override
    public void onEvent(BaseEvent event) {
        super.onEvent(event);
        if (event.getKey() == 24 && event.getData() instanceof String) {
            String[] parts = ((String) event.getData()).split("===");
            if (parts.length == 2) {
                tvUserTags.setRightString(parts[0].replace("|", ","));
                tags = parts[1].replace("|", ",");
            } else {
                tvUserTags.setRightString("");
                tags = "";
            }
        }
    }
}
