package com.belraren.net.http.response;

import com.belraren.net.http.response.entity.H5BaseResponse;

/**
 * H5 调起 APP 相机拍照后的回传：上传后的图片地址和宽高比
 */
public class CallupAppCameraResponse extends H5BaseResponse {

    private String picUrl;
    private String imgRatio;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getImgRatio() {
        return imgRatio;
    }

    public void setImgRatio(String imgRatio) {
        this.imgRatio = imgRatio;
    }
}
