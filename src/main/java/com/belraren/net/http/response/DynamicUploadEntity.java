package com.belraren.net.http.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布动态的参数，由发布页填好后经 Intent 交给上传服务（DynamicUploadService）
 */
public class DynamicUploadEntity implements Parcelable {

    private String dynamicType; //"1" 图文，"2" 视频
    private String content;
    private String title;
    private String tags;        //主题id
    private String visibility;  //可见范围
    private double latitude;
    private double longitude;
    private String city;
    private String position;
    private String token;       //七牛上传token
    private String urlPrefix;   //上传后地址前缀

    public DynamicUploadEntity() {
    }

    protected DynamicUploadEntity(Parcel in) {
        dynamicType = in.readString();
        content = in.readString();
        title = in.readString();
        tags = in.readString();
        visibility = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        city = in.readString();
        position = in.readString();
        token = in.readString();
        urlPrefix = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dynamicType);
        dest.writeString(content);
        dest.writeString(title);
        dest.writeString(tags);
        dest.writeString(visibility);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(city);
        dest.writeString(position);
        dest.writeString(token);
        dest.writeString(urlPrefix);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DynamicUploadEntity> CREATOR = new Creator<DynamicUploadEntity>() {
        @Override
        public DynamicUploadEntity createFromParcel(Parcel in) {
            return new DynamicUploadEntity(in);
        }

        @Override
        public DynamicUploadEntity[] newArray(int size) {
            return new DynamicUploadEntity[size];
        }
    };

    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }
}
